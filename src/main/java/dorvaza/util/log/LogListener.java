package dorvaza.util.log;

/**
 * Receives log events.
 * @see LogListenerContainer
 */
public interface LogListener {
	/**
	 * Called for each event sent to the listener.
	 */
	public void log(LogEvent e);
	/**
	 * Called once when the source of the events is closed.
	 */
	public void terminate();
}
