package dorvaza.util.log;

/**
 * An ILog that sends each message, behind its prefix, to the global Log.
 */
public class PrefixedLog implements ILog {
	/**
	 * @param prefix text written before each message.
	 */
	public PrefixedLog(String prefix) {
		this.prefix = prefix;
	}
	/**
	 * Sends prefix + message to Log.notice.
	 */
	public void notice(String msg) {
		Log.notice(prefix + msg);
	}
	/**
	 * Sends prefix + message to Log.error.
	 */
	public void error(String msg) {
		Log.error(prefix + msg);
	}
	/**
	 * Sends prefix + the throwable's text to Log.debug.
	 */
	public void debug(Throwable t) {
		Log.debug(prefix + t);
	}
	private String prefix;
}
