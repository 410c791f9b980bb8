/*
 * Checks that the readers-writer lock RW favours writers: a writer waits while a read is held and
 * is counted in waitingWriters, a reader that arrives during that wait is held back, and that
 * reader gets in only after the write has ended. Fixed sleeps give the threads time to block
 * before each check.
 */
package dorvaza.util.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The readers-writer lock.
 */
public class RWTest {
	/**
	 * Starts a thread that takes the write or read side and then sets inside[0]; it never
	 * releases, so the test releases on its behalf from the main thread.
	 */
	Thread start(final RW rw, final boolean writer, final boolean[] inside) {
		Thread t = new Thread() {
			public void run() {
				if (writer) {
					rw.beforeWrite();
				} else {
					rw.beforeRead();
				}
				inside[0] = true;
			}
		};
		t.start();
		return t;
	}

	@Test
	public void writerWaitsForReadersAndHoldsBackNewReaders() throws Exception {
		RW rw = new RW();
		rw.beforeRead();
		boolean[] writing = new boolean[1];
		Thread writer = start(rw, true, writing);
		Thread.sleep(200);
		assertFalse(writing[0]);
		assertEquals(1, rw.waitingWriters);

		boolean[] reading = new boolean[1];
		Thread reader = start(rw, false, reading);
		Thread.sleep(200);
		assertFalse(reading[0]);

		rw.afterRead();
		writer.join(5000);
		assertTrue(writing[0]);
		Thread.sleep(100);
		assertFalse(reading[0]);

		rw.afterWrite();
		reader.join(5000);
		assertTrue(reading[0]);
	}
}
