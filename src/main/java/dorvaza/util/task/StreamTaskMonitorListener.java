/*
 * Writes each log and progress event as one text line, made of the prefix, the Log.getKindDescr
 * text for the event's kind and a message, and flushes after every line. Output goes to standard
 * error, a given stream or a file opened for appending. If the file cannot be opened, the
 * constructor logs the failure and falls back to standard error, leaving fd null so that terminate
 * leaves that stream open.
 */
package dorvaza.util.task;

import dorvaza.util.log.Log;
import dorvaza.util.log.LogEvent;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

public class StreamTaskMonitorListener implements TaskMonitorListener {
	public StreamTaskMonitorListener() {
		out = new PrintWriter(System.err);
	}
	public StreamTaskMonitorListener(OutputStream out) {
		this.out = new PrintWriter(out);
	}
	public StreamTaskMonitorListener(String fileName) {
		try {
			// The true argument opens the file in append mode, so lines already in the file are
			// kept.
			fd = new FileWriter(fileName, true);
		} catch (IOException e) {
			Log.error("StreamTaskMonitor: Can´t open " + fileName + ".");
			Log.notice("Log redirected to the System.err");
			out = new PrintWriter(System.err, true);
			return;
		}
		out = new PrintWriter(fd, true);
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	/**
	 * Closes the file opened by the file name constructor; other streams stay open.
	 */
	public void terminate() {
		if (fd != null) {
			out.close();
		}
	}
	public void log(LogEvent e) {
		// Because prefix starts as the empty string, lines begin directly with the kind
		// description until setPrefix is called.
		out.println(prefix + Log.getKindDescr(e.getKind())+": " + e.getMessage());
		out.flush();
	}
	public void progressStart(ProgressStartEvent e) {
		out.println(prefix + Log.getKindDescr(e.getKind())+": Starting progress until " + e.getMaxValue() + " value.");
		out.flush();
	} 
	public void progressStatus(ProgressStatusEvent e){
		out.println(prefix + Log.getKindDescr(e.getKind())+": Actual progress " + e.getStatus());
		out.flush();
	}
	public void progressEnd(ProgressEndEvent e) {
		out.println(prefix + Log.getKindDescr(e.getKind())+": Progress end.");
		out.flush();
	}
	
	private PrintWriter out;
	private FileWriter fd = null;
	private String prefix = "";
}
