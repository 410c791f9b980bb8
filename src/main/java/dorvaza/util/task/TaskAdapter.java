/*
 * Gives every monitor and finish callback an empty body, so a subclass overrides only the events
 * it needs.
 */
package dorvaza.util.task;

import dorvaza.util.log.LogEvent;

public class TaskAdapter implements TaskMonitorListener, TaskFinishListener {
	public void progressStart(ProgressStartEvent e) {
	}

	public void progressStatus(ProgressStatusEvent e) {
	}

	public void progressEnd(ProgressEndEvent e) {
	}

	public void log(LogEvent e) {
	}

	public void terminate() {
	}
	public void finished(TaskFinishEvent e){
	}	
}
