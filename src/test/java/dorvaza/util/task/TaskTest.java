/*
 * Runs tasks and watches three outputs: a TaskAdapter monitor and a finish listener added by
 * listen, and a global Log listener, registered once for the class, that stores each event as its
 * kind description and message. Monitor calls made inside a runnable reach the running task's
 * listeners, and events sent after a finish are dropped. The global list is cleared before each
 * test because its listener is static and outlives test instances. SleepTask is checked through
 * the exact text its stream listeners print.
 */
package dorvaza.util.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dorvaza.util.log.Log;
import dorvaza.util.log.LogEvent;
import dorvaza.util.log.LogListener;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Tasks with monitors, progress events, finish listeners and the global Log, and SleepTask.
 */
public class TaskTest {
	/**
	 * Filled by a listener that the static initializer adds once, so it collects across tests;
	 * clear empties it before each one.
	 */
	static final Vector global = new Vector();
	static {
		Log.addLogListener(new LogListener() {
			public void log(LogEvent e) {
				global.addElement(Log.getKindDescr(e.getKind()) + ": " + e.getMessage());
			}
			public void terminate() {
			}
		});
	}

	Vector monitored = new Vector();
	Vector finishes = new Vector();

	@Before
	public void clear() {
		global.clear();
	}

	/**
	 * Records monitor callbacks as short strings and finish events in the order they arrive.
	 */
	void listen(Task task) {
		task.addLogListener(new TaskAdapter() {
			public void progressStart(ProgressStartEvent e) {
				monitored.addElement("start " + e.getMessage() + " " + e.getMaxValue());
			}
			public void progressStatus(ProgressStatusEvent e) {
				monitored.addElement("status " + e.getStatus());
			}
			public void progressEnd(ProgressEndEvent e) {
				monitored.addElement("end " + e.getMessage());
			}
			public void log(LogEvent e) {
				monitored.addElement("log " + e.getMessage());
			}
		});
		task.addTaskFinishListener(new TaskFinishListener() {
			public void finished(TaskFinishEvent e) {
				finishes.addElement(e);
			}
		});
	}

	@Test
	public void taskInItsOwnThreadReportsToMonitorFinishListenersAndGlobalLog() throws Exception {
		final Thread[] runner = new Thread[1];
		Task task = new Task(new Runnable() {
			public void run() {
				runner[0] = Thread.currentThread();
				Monitor.log(new ProgressStartEvent("copy", 2));
				Monitor.log(new ProgressStatusEvent(1));
				Monitor.trace("only global");
				Monitor.log(new ProgressEndEvent("copied"));
			}
		});
		task.setNewThread(true);
		listen(task);
		task.start();
		task.join();

		// The runnable ran on a MonitorableThread because the task was set to use its own thread.
		assertTrue(runner[0] instanceof MonitorableThread);
		// The trace is above the verbose level: the global Log gets it, the monitor does not.
		assertEquals("[start copy 2, status 1, end copied, log ]", monitored.toString());
		assertEquals(1, finishes.size());
		assertTrue(((TaskFinishEvent) finishes.elementAt(0)).getCompleted());
		assertTrue(global.contains("Phase: copy"));
		assertTrue(global.contains("Trace: only global"));
		assertFalse(task.isRunning());
	}

	@Test
	public void failingRunnableFinishesNotCompletedWithTheExceptionText() throws Exception {
		Task task = new Task(new Runnable() {
			public void run() {
				throw new IllegalStateException("boom");
			}
		});
		listen(task);
		// Without setNewThread the runnable runs during start, so the finish event can be read
		// right after it returns, with no join.
		task.start();

		TaskFinishEvent e = (TaskFinishEvent) finishes.elementAt(0);
		assertFalse(e.getCompleted());
		// The finish message is the exception's toString, and the same text is logged globally as
		// an error.
		assertEquals("java.lang.IllegalStateException: boom", e.getMessage());
		assertTrue(global.contains("Error: Exception on task execution: java.lang.IllegalStateException: boom"));
	}

	@Test
	public void eventsAfterTheFinishAreDropped() throws Exception {
		Task task = new Task(new Runnable() {
			public void run() {
				// A finish sent from inside the runnable ends the task: only this finish is
				// delivered, the monitor sees it as a log line with "early", and the later status
				// is dropped.
				Monitor.log(new TaskFinishEvent(true, "early"));
				Monitor.log(new ProgressStatusEvent(5));
			}
		});
		task.setNewThread(true);
		listen(task);
		task.start();
		task.join();

		assertEquals(1, finishes.size());
		assertEquals("early", ((TaskFinishEvent) finishes.elementAt(0)).getMessage());
		assertEquals("[log early]", monitored.toString());
	}

	@Test
	public void sleepTaskPrintsProgressAndFinishThroughStreamListeners() throws Exception {
		ByteArrayOutputStream monitorOut = new ByteArrayOutputStream();
		ByteArrayOutputStream finishOut = new ByteArrayOutputStream();
		// With a maximum of 1 the progress lines are the start, one status of 0, the end and the
		// final "All Ok".
		Task task = new SleepTask(1);
		StreamTaskMonitorListener sm = new StreamTaskMonitorListener(monitorOut);
		sm.setPrefix("TaskMonitor -> ");
		task.addLogListener(sm);
		StreamTaskFinishListener sf = new StreamTaskFinishListener(finishOut);
		sf.setPrefix("TaskFinish -> ");
		task.addTaskFinishListener(sf);
		task.start();
		task.join();

		String nl = System.getProperty("line.separator");
		assertEquals("TaskMonitor -> Phase: Starting progress until 1 value." + nl
				+ "TaskMonitor -> Phase: Actual progress 0" + nl
				+ "TaskMonitor -> Phase: Progress end." + nl
				+ "TaskMonitor -> Phase: All Ok" + nl, monitorOut.toString());
		assertEquals("TaskFinish -> Completed:true  Phase: All Ok" + nl, finishOut.toString());

		// Each line is flushed as it is written, the end of the progress too.
		monitorOut.reset();
		// Read right after reset, the end line must already be in the stream, so the listener
		// writes it through at once.
		sm.progressEnd(new ProgressEndEvent());
		assertEquals("TaskMonitor -> Phase: Progress end." + nl, monitorOut.toString());
	}
}
