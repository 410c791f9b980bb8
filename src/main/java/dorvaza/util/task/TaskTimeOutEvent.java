package dorvaza.util.task;

import java.io.Serializable;

/** This class represents a task time out event.
 * This event is produced when time for a task execution expires and
 * the task is destroyed
 * @see TaskMonitor
 */
public class TaskTimeOutEvent extends TaskFinishEvent implements Serializable {
	/**
	 * Not completed, with message "TimeOut". The TaskContainer finisher sends it just before
	 * stopping the thread.
	 */
	public TaskTimeOutEvent() {
		super(false,"TimeOut");
	}
}
