package dorvaza.util.log;

import java.io.Serializable;

/**
 * A message of a given kind, sent to log listeners. Kinds are 0 panic, 1 error, 2 warning,
 * 3 notice, 4 phase, 5 trace and 6 debug.
 * @see Log
 */
public class LogEvent implements Serializable {
	/**
	 * Builds an event.
	 * @param kind kind of the event, 0 (panic) to 6 (debug).
	 * @param message text of the event, may be null.
	 */
	public LogEvent(int kind, String message) {
		this.kind = kind;
		this.message = message;
	}
	/**
	 * @return the kind of the event.
	 */
	public int getKind() {
		return kind;
	}
	/**
	 * @return the text of the event.
	 */
	public String getMessage() {
		return message;
	}
	protected int kind;
	protected String message;
}
