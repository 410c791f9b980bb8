package dorvaza.util.log;

/**
 * Empty implementation of LogListener, so subclasses override only what they need.
 */
public class LogAdapter implements LogListener {
	/**
	 * Does nothing.
	 */
	public void log(LogEvent e) {
	}
	/**
	 * Does nothing.
	 */
	public void terminate() {
	}
}
