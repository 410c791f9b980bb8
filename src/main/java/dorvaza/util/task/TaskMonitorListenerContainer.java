/*
 * Sends each event to every registered listener, calling the matching progress method when the
 * event is a ProgressEvent and the listener is a TaskMonitorListener, and log in all other cases.
 */
package dorvaza.util.task;

import dorvaza.util.log.LogEvent;
import dorvaza.util.log.LogListener;
import dorvaza.util.log.LogListenerContainer;

/** container of loglisteners  */
public class TaskMonitorListenerContainer extends LogListenerContainer {
	public void log(LogEvent e) {
		LogListener listeners[];
		int size;
		// The listeners are copied under the lock and called outside it, so a listener can add or
		// remove listeners without blocking or disturbing this pass.
		synchronized (myListeners) {
	    	size = myListeners.size();
	    	listeners = new LogListener[size];
	    	for (int i = 0; i < size; i++) {
				listeners[i] = (LogListener) myListeners.elementAt(i);
	    	}
		}
		for (int i = 0; i < size; i++) {
	    	LogListener l = listeners[i];
	    	// A ProgressEvent that is neither a start nor a status event is cast to
	    	// ProgressEndEvent.
	    	if (e instanceof ProgressEvent && l instanceof TaskMonitorListener) {
				if (e instanceof ProgressStartEvent) {
		    		((TaskMonitorListener) l).progressStart((ProgressStartEvent) e);
				}
				else if (e instanceof ProgressStatusEvent) {
		    		((TaskMonitorListener) l).progressStatus((ProgressStatusEvent) e);
				}
				else {
		    		((TaskMonitorListener) l).progressEnd((ProgressEndEvent) e);
				}
	    	}
	    	else {
				l.log(e);
			}
		}
	}
}
