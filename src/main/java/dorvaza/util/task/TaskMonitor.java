/*
 * Funnels the log and progress events of one task into a listener container. Once a task is
 * attached, events that arrive after it stops running are dropped. A TaskFinishEvent first calls
 * back Task.finish(TaskMonitor), which clears the running flag and detaches the task from its
 * container before any listener sees the event, so later finish events are discarded.
 */
package dorvaza.util.task;

import dorvaza.util.log.LogEvent;
import dorvaza.util.log.LogListener;
import dorvaza.util.log.LogListenerContainer;

/** Task monitor listener
 * @see Task
 */
public class TaskMonitor implements TaskMonitorListener {
	public TaskMonitor() {
		logListeners = new TaskMonitorListenerContainer();
	}
	public TaskMonitor(LogListenerContainer listeners) {
		logListeners = listeners;
	}
	public void setTask(Task task) {
		this.task = task;
	}
	public void terminate() {
	}
	public void log(LogEvent e){
		if (task != null) {
			if (!task.isRunning()) {
				return;
			}
			if (e instanceof TaskFinishEvent) {
				task.finish(this);
			}
		}
		logListeners.log(e);
	}
	public void progressStart(ProgressStartEvent e){
		log(e);
	} 
	public void progressStatus(ProgressStatusEvent e){
		log(e);
	}
	public void progressEnd(ProgressEndEvent e){
		log(e);
	}
	public void addLogListener(LogListener l){
		logListeners.addLogListener(l);
	}
	public void removeLogListener(LogListener l){
		logListeners.removeLogListener(l);
	}
	public void close() {
		logListeners.close();
	}
	
	protected LogListenerContainer logListeners;
	protected Task task;
}
