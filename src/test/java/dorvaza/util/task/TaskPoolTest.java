/*
 * Tests TaskPool, which runs runnables on a bounded set of reused threads, and RunnableExecutor,
 * which runs queued runnables in order on one thread. Runnables from recorder note their thread,
 * count down a latch and then wait on a release latch, so a test can keep workers busy;
 * assignedTasks is polled to see when they are handed back. The executor tests collect what ran
 * and the errors reported to the global Log.
 */
package dorvaza.util.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dorvaza.util.log.Log;
import dorvaza.util.log.LogEvent;
import dorvaza.util.log.LogListener;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A pool of reusable threads, and queued runnables on one thread.
 */
public class TaskPoolTest {
	final Vector threads = new Vector();

	/**
	 * Records the thread before counting down done, so once done opens, the thread list is
	 * complete for that batch.
	 */
	Runnable recorder(final CountDownLatch done, final CountDownLatch release) {
		return new Runnable() {
			public void run() {
				threads.addElement(Thread.currentThread());
				done.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			}
		};
	}

	/**
	 * Polls every 10 ms for up to five seconds until the pool's count of busy tasks equals count,
	 * then asserts it.
	 */
	void waitAssigned(TaskPool pool, int count) throws InterruptedException {
		for (int i = 0; i < 500 && pool.assignedTasks != count; i++) {
			Thread.sleep(10);
		}
		assertEquals(count, pool.assignedTasks);
	}

	@Test
	public void poolReusesReleasedTasksRefusesPastMaxLimitAndCloses() throws Exception {
		TaskPool pool = new TaskPool(2);
		// A latch with count zero never blocks, so the first runnable ends at once and its thread
		// returns to the pool.
		CountDownLatch open = new CountDownLatch(0);
		CountDownLatch done = new CountDownLatch(1);
		assertTrue(pool.runInmediately(recorder(done, open)));
		assertTrue(done.await(5, TimeUnit.SECONDS));
		waitAssigned(pool, 0);
		// An interrupt of the idle worker leaves it waiting for the next runnable.
		Thread.sleep(100);
		((Thread) threads.elementAt(0)).interrupt();
		Thread.sleep(100);

		CountDownLatch release = new CountDownLatch(1);
		done = new CountDownLatch(2);
		assertTrue(pool.runInmediately(recorder(done, release)));
		assertTrue(pool.runInmediately(recorder(done, release)));
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// With a limit of 2 and both workers waiting on release, a third runnable is refused.
		assertFalse(pool.runInmediately(recorder(done, release)));
		// The first released thread ran the next runnable; only one new thread was made.
		assertTrue(threads.indexOf(threads.elementAt(0), 1) > 0);
		assertEquals(2, new java.util.HashSet(threads).size());

		release.countDown();
		waitAssigned(pool, 0);
		// Both workers are back, so close must end every pool thread.
		pool.close();
		for (int i = 0; i < threads.size(); i++) {
			Thread t = (Thread) threads.elementAt(i);
			t.join(5000);
			assertFalse(t.isAlive());
		}
	}

	@Test
	public void executorRunsQueuedRunnablesInOrderOnItsThreadUntilClosed() throws Exception {
		final Vector errors = new Vector();
		Log.addLogListener(new LogListener() {
			public void log(LogEvent e) {
				// Keeps events of kind 1, where the failing runnable's report is expected.
				if (e.getKind() == 1) {
					errors.addElement(e.getMessage());
				}
			}
			public void terminate() {
			}
		});
		final Vector ran = new Vector();
		RunnableExecutor executor = new RunnableExecutor("executor");
		executor.start();
		executor.execute(new Runnable() {
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				ran.addElement("first");
				threads.addElement(Thread.currentThread());
			}
		});
		executor.execute(new Runnable() {
			public void run() {
				throw new IllegalStateException("boom");
			}
		});
		executor.execute(new Runnable() {
			public void run() {
				ran.addElement("third");
			}
		});
		// close comes right after queueing, yet the first and third runnables still run before the
		// thread ends.
		executor.close();
		executor.getThread().join(5000);

		assertFalse(executor.getThread().isAlive());
		assertSame(executor.getThread(), threads.elementAt(0));
		assertEquals("[first, third]", ran.toString());
		// The second runnable's exception is logged and does not stop the thread from running the
		// third.
		assertTrue(((String) errors.elementAt(0)).startsWith("RunnableExecutor: Execution of runnable failed"));
	}

	@Test
	public void queuedNullIsConsumedAndTheExecutorGoesOn() throws Exception {
		final Vector ran = new Vector();
		RunnableExecutor executor = new RunnableExecutor("executor");
		executor.start();
		// A queued null must not stop the loop: the runnable after it still runs.
		executor.execute(null);
		executor.execute(new Runnable() {
			public void run() {
				ran.addElement("after null");
			}
		});
		executor.close();
		executor.getThread().join(5000);
		assertEquals("[after null]", ran.toString());
	}
}
