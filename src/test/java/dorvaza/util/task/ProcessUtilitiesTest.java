/*
 * Starts a shell that prints one line to standard output and one to standard error, attaches
 * consumers that log each line to an ILog named after this class, and checks that both lines reach
 * a listener on the global Log as events of kind 3, prefixed with the class's simple name.
 */
package dorvaza.util.task;

import static org.junit.Assert.assertTrue;

import dorvaza.util.log.ILogFactory;
import dorvaza.util.log.Log;
import dorvaza.util.log.LogEvent;
import dorvaza.util.log.LogListener;

import java.util.Vector;

import org.junit.Test;

/**
 * A child process's output drained into an ILog.
 */
public class ProcessUtilitiesTest {
	@Test
	public void outputAndErrorLinesReachTheGlobalLogAsNotices() throws Exception {
		final Vector notices = new Vector();
		Log.addLogListener(new LogListener() {
			public void log(LogEvent e) {
				if (e.getKind() == 3) {
					notices.addElement(e.getMessage());
				}
			}
			public void terminate() {
			}
		});
		Process proc = new ProcessBuilder("sh", "-c", "echo out; echo err 1>&2").start();
		ProcessUtilities.installProcessConsumers(proc, ILogFactory.getILog(ProcessUtilitiesTest.class));
		proc.waitFor();
		// Lines can arrive after waitFor returns, so this polls in 10 ms steps, at most 500 times,
		// until two have been collected.
		for (int i = 0; i < 500 && notices.size() < 2; i++) {
			Thread.sleep(10);
		}
		assertTrue(notices.contains("ProcessUtilitiesTest: out"));
		assertTrue(notices.contains("ProcessUtilitiesTest: err"));
	}
}
