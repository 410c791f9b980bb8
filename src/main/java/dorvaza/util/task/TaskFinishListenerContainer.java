/*
 * A log listener that forwards only TaskFinishEvents to its registered TaskFinishListeners,
 * ignoring null listeners on both add and remove.
 */
package dorvaza.util.task;

import dorvaza.util.log.LogAdapter;
import dorvaza.util.log.LogEvent;

import java.util.Vector;

/** Tasks container of <code>TaskFinishListener</code>
 * @see Task
 * @see TaskMonitor
 * @see TaskFinishListener
 */
public class TaskFinishListenerContainer extends LogAdapter {
	public void addTaskFinishListener(TaskFinishListener l) {
		if (l == null) {
			return;
		}
		myListeners.addElement(l);
	}
	public void removeTaskFinishListener(TaskFinishListener l) {
		if (l == null) {
			return;
		}
		myListeners.removeElement(l);
	}
	public void log(LogEvent e) {
		if (myListeners == null) {
			return;
		}
		// The loop runs over a clone, so a listener that adds or removes listeners inside finished
		// does not disturb the current pass.
		Vector listeners = (Vector) myListeners.clone();
		for (int i = 0; i < listeners.size(); i++) {
			if (e instanceof TaskFinishEvent) {
				((TaskFinishListener) listeners.elementAt(i)).finished((TaskFinishEvent) e);
			}
		}
	}
	protected Vector myListeners = new Vector();
}
