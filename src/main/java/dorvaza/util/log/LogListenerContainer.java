package dorvaza.util.log;

import java.util.Vector;

/**
 * Holds log listeners and sends each event to all of them.
 */
public class LogListenerContainer {
	/**
	 * Adds a listener.
	 */
	public void addLogListener(LogListener l) {
		myListeners.addElement(l);
	}
	/**
	 * Removes a listener.
	 */
	public void removeLogListener(LogListener l) {
		myListeners.removeElement(l);
	}
	/**
	 * Sends the event to every listener. It iterates over a copy, so listeners may add or remove
	 * themselves during the call.
	 */
	public void log(LogEvent e) {
		Vector listeners = (Vector) myListeners.clone();
		for (int i = 0; i < listeners.size(); i++) {
			((LogListener) listeners.elementAt(i)).log(e);
		}
	}
	/**
	 * Calls terminate on every listener, then drops them all.
	 */
	public void close() {
		Vector listeners = (Vector) myListeners.clone();
		for (int i = 0; i < listeners.size(); i++) {
			((LogListener) listeners.elementAt(i)).terminate();
		}
		myListeners.removeAllElements();
	}
	protected Vector myListeners = new Vector();
}
