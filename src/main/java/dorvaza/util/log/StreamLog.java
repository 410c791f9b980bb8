package dorvaza.util.log;

import java.io.PrintWriter;

/**
 * Writes every log event as one line, "prefix + kind description: text", and flushes after each
 * line so the output appears as events happen.
 */
public class StreamLog implements LogListener {
	/**
	 * Writes to System.err.
	 */
	public StreamLog() {
		out = new PrintWriter(System.err);
	}
	/**
	 * Sets the text written at the start of each line.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	/**
	 * Writes the event as one line.
	 */
	public void log(LogEvent e) {
		out.println(prefix + Log.getKindDescr(e.getKind()) + ": " + e.getMessage());
		out.flush();
	}
	/**
	 * Does nothing.
	 */
	public void terminate() {
	}
	private PrintWriter out;
	private String prefix = "";
}
