package dorvaza.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The global log of the application. Each method builds a LogEvent of its kind and sends it to
 * the global listeners; without listeners nothing is printed.
 */
public class Log {
	/**
	 * Adds a listener to the global log.
	 */
	public static void addLogListener(LogListener l) {
		listeners.addLogListener(l);
	}
	/**
	 * Sends the event to every global listener.
	 */
	public static void fireLogEvent(LogEvent e) {
		listeners.log(e);
	}
	/**
	 * @return the description of a kind, "Panic" (0) to "Debug" (6), or the number itself for
	 *         another kind.
	 */
	public static String getKindDescr(int kind) {
		return (kind >= 0 && kind < KIND_DESCR.length) ? KIND_DESCR[kind] : String.valueOf(kind);
	}
	/**
	 * Logs a debug message.
	 */
	public static void debug(String msg) {
		fireLogEvent(new LogEvent(6, msg));
	}
	/**
	 * Logs the stack trace of a throwable as a debug message.
	 */
	public static void debug(Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		debug(trace.toString());
	}
	/**
	 * Logs a trace message.
	 */
	public static void trace(String msg) {
		fireLogEvent(new LogEvent(5, msg));
	}
	/**
	 * Logs a notice.
	 */
	public static void notice(String msg) {
		fireLogEvent(new LogEvent(3, msg));
	}
	/**
	 * Logs a warning.
	 */
	public static void warning(String msg) {
		fireLogEvent(new LogEvent(2, msg));
	}
	/**
	 * Logs an error.
	 */
	public static void error(String msg) {
		fireLogEvent(new LogEvent(1, msg));
	}

	private static final String[] KIND_DESCR =
		{"Panic", "Error", "Warning", "Notice", "Phase", "Trace", "Debug"};
	private static final LogListenerContainer listeners = new LogListenerContainer();
}
