/*
 * Runs tasks under a TaskContainer that is started in each test and closed after it, and that
 * keeps the pending deadlines in timeOutTasks with the nearest at the front. Each task from task()
 * sleeps for a given time under a given time-out and records its finish event, so the tests can
 * tell a finish in time from a TaskTimeOutEvent or a kill at close, and check that tasks leave
 * both the container and its deadline queue once they end.
 */
package dorvaza.util.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * A TaskContainer times out its tasks.
 */
public class TaskContainerTest {
	TaskContainer container = new TaskContainer();
	Vector finishes = new Vector();

	/**
	 * Interrupting the sleep just ends the runnable early, so a stopped task finishes at once and
	 * its finish event is recorded.
	 */
	Task task(long timeOut, long runMillis) {
		final long millis = runMillis;
		Task task = new Task(timeOut, true);
		task.setRunnableObject(new Runnable() {
			public void run() {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
				}
			}
		});
		task.addTaskFinishListener(new TaskFinishListener() {
			public void finished(TaskFinishEvent e) {
				finishes.addElement(e);
			}
		});
		task.setContainer(container);
		return task;
	}

	/**
	 * Closing after every test stops the container even when an assertion has failed midway.
	 */
	@After
	public void close() {
		container.close();
	}

	@Test
	public void taskPastItsDeadlineGetsTimeOutAndIsStopped() throws Exception {
		container.start();
		// A 200 ms time-out against a 30 s sleep, so only the time-out can end the task within the
		// 10 s join.
		Task slow = task(200, 30000);
		slow.start();
		slow.join(10000);

		assertFalse(slow.thread.isAlive());
		assertEquals(1, finishes.size());
		assertTrue(finishes.elementAt(0) instanceof TaskTimeOutEvent);
		assertEquals("TimeOut", ((TaskFinishEvent) finishes.elementAt(0)).getMessage());
		assertEquals(0, container.numTasks());
	}

	@Test
	public void taskFinishedInTimeLeavesTheContainerAndItsDeadlines() throws Exception {
		container.start();
		Task fast = task(5000, 0);
		fast.start();
		fast.join();

		assertEquals(0, container.numTasks());
		assertEquals(0, container.timeOutTasks.getCount());
		assertEquals(1, finishes.size());
		assertTrue(((TaskFinishEvent) finishes.elementAt(0)).getCompleted());
	}

	@Test
	public void setTimeOutReordersDeadlinesAndCloseKillsRunningTasks() throws Exception {
		container.start();
		Task first = task(60000, 30000);
		Task second = task(60000, 30000);
		first.start();
		second.start();

		// Shortening the second task's time-out moves it ahead of the first in the deadline queue.
		second.setTimeOut(200);
		assertSame(second, ((TaskContainer.PriorityTask) container.timeOutTasks.front()).task);
		second.join(10000);
		assertTrue(finishes.elementAt(0) instanceof TaskTimeOutEvent);

		// -1 removes the first task's deadline, leaving the queue empty, so only close can stop
		// it, and its finish message is "Killed".
		first.setTimeOut(-1);
		assertEquals(0, container.timeOutTasks.getCount());
		container.close();
		first.join(10000);
		assertFalse(first.thread.isAlive());
		assertEquals("Killed", ((TaskFinishEvent) finishes.elementAt(1)).getMessage());
	}

	@Test
	public void taskInTheCallersThreadIsStoppedAtItsDeadlineAndLaterTasksStillTimeOut() throws Exception {
		container.start();
		final Task own = task(300, 1500);
		// The task runs in the thread that calls start, here a helper thread; its 300 ms time-out
		// must stop it well before its 1500 ms sleep ends, checked by an elapsed bound of 1200 ms.
		own.setNewThread(false);
		Thread caller = new Thread() {
			public void run() {
				own.start();
			}
		};
		long begin = System.currentTimeMillis();
		caller.start();
		caller.join(5000);
		assertTrue(System.currentTimeMillis() - begin < 1200);
		assertTrue(finishes.elementAt(0) instanceof TaskTimeOutEvent);

		// A later task must still time out, showing the container keeps working after stopping a
		// task in a caller's thread.
		Task later = task(200, 30000);
		later.start();
		later.join(10000);
		assertTrue(finishes.elementAt(1) instanceof TaskTimeOutEvent);
	}
}
