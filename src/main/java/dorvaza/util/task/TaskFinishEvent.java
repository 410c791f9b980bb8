/*
 * A log event marking the end of a task, carrying whether the task completed and, from the
 * exception constructors, the exception behind it. The completion constructors pass one fixed kind
 * code to LogEvent and the exception constructors another, with completed always false for the
 * latter.
 */
package dorvaza.util.task;

import dorvaza.util.log.LogEvent;

import java.io.Serializable;

public class TaskFinishEvent extends LogEvent implements Serializable {
	public TaskFinishEvent(boolean completed) {
		this(completed, 4, "");
	}
	public TaskFinishEvent(boolean completed, String msg) {
		this(completed, 4, msg);
	}
	public TaskFinishEvent(Exception nestedException,String msg) {
		this(false, 1, msg);
		this.nestedException = nestedException;
	}
	public TaskFinishEvent(Exception nestedException) {
		// The exception's message becomes the event text, and getMessage may return null.
		this(nestedException, nestedException.getMessage());
	}
	public TaskFinishEvent(boolean completed, int kind, String msg) {
		super(kind, msg);
		this.completed = completed;
	}
	public boolean getCompleted() {
		return completed;
	}
	public Exception getNestedException() {
		return nestedException;
	}
	protected boolean completed;
	protected Exception nestedException;
}
