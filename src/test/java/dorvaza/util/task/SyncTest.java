/*
 * Covers BusyFlag in its re-entrant and global modes, and the counting Semaphore. Ownership is
 * probed from a second thread with tryGet, which succeeds only when the flag is free, and
 * semaphore waiters run on threads whose liveness shows whether p has returned.
 */
package dorvaza.util.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The re-entrant busy flag and the counting semaphore.
 */
public class SyncTest {
	/**
	 * Runs tryGet on a fresh thread and gives the flag back if it was taken, so the probe leaves
	 * the flag as it found it.
	 */
	boolean triedFromOtherThread(final BusyFlag flag) throws InterruptedException {
		final boolean[] got = new boolean[1];
		Thread other = new Thread() {
			public void run() {
				got[0] = flag.tryGet();
				if (got[0]) {
					flag.free();
				}
			}
		};
		other.start();
		other.join();
		return got[0];
	}

	@Test
	public void busyFlagIsReentrantForItsOwnerAndBlocksOthersUntilFreedAsOftenAsTaken() throws Exception {
		BusyFlag flag = new BusyFlag();
		// Taken twice by the owner, so it must be freed twice: after one free other threads are
		// still refused, and after the second the owner is null.
		flag.get();
		flag.get();
		assertSame(Thread.currentThread(), flag.getOwner());
		assertFalse(triedFromOtherThread(flag));
		flag.free();
		assertFalse(triedFromOtherThread(flag));
		flag.free();
		assertNull(flag.getOwner());
		assertTrue(triedFromOtherThread(flag));
	}

	@Test
	public void globalBusyFlagIsNotReentrantAndAnyThreadFreesIt() throws Exception {
		// With true the flag is not re-entrant, so even its holder is refused a second time, and a
		// thread other than the taker may free it.
		final BusyFlag flag = new BusyFlag(true);
		assertTrue(flag.tryGet());
		assertFalse(flag.tryGet());
		Thread other = new Thread() {
			public void run() {
				flag.free();
			}
		};
		other.start();
		other.join();
		assertTrue(flag.tryGet());
	}

	@Test
	public void semaphoreRefusesAtZeroAndWakesAWaiter() throws Exception {
		final Semaphore semaphore = new Semaphore(1);
		assertTrue(semaphore.tryP());
		assertFalse(semaphore.tryP());
		Thread waiter = new Thread() {
			public void run() {
				semaphore.p();
			}
		};
		waiter.start();
		Thread.sleep(100);
		assertTrue(waiter.isAlive());
		semaphore.v();
		waiter.join(5000);
		assertFalse(waiter.isAlive());
		// The waiter consumed the v, so the count is back to zero.
		assertFalse(semaphore.tryP());
	}

	@Test
	public void interruptedWaiterNoLongerCountsAsWaiting() throws Exception {
		final Semaphore semaphore = new Semaphore(0);
		Thread waiter = new Thread() {
			public void run() {
				semaphore.p();
			}
		};
		waiter.start();
		Thread.sleep(100);
		// The interrupted waiter must stop counting as waiting: after the first v lets it end and
		// a second v, tryP has to succeed.
		waiter.interrupt();
		Thread.sleep(100);
		semaphore.v();
		waiter.join(5000);
		assertFalse(waiter.isAlive());
		semaphore.v();
		assertTrue(semaphore.tryP());
	}
}
