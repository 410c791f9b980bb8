package dorvaza.util.task;

import dorvaza.util.log.LogListener;

/**
 * Listener for task events monitoring.
 * @see Task
 * @see TaskMonitor
 */
public interface TaskMonitorListener extends LogListener {
	/**
	 * TaskMonitorListenerContainer delivers progress events here instead of through log.
	 */
	public void progressStart(ProgressStartEvent e);
	public void progressStatus(ProgressStatusEvent e);
	public void progressEnd(ProgressEndEvent e);
}
