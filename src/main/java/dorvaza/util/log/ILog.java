package dorvaza.util.log;

/**
 * A log that a class writes to.
 * @see ILogFactory
 */
public interface ILog {
	/**
	 * Logs a notice.
	 */
	public void notice(String msg);
	/**
	 * Logs an error.
	 */
	public void error(String msg);
	/**
	 * Logs a throwable at debug level.
	 */
	public void debug(Throwable t);
}
