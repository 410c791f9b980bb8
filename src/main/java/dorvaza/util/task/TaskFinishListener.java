package dorvaza.util.task;

/**
 * Defines a listener for task end
 * @see TaskFinishListenerContainer
 */
public interface TaskFinishListener {
	/**
	 * Called for each TaskFinishEvent logged through a TaskFinishListenerContainer.
	 */
	public void finished(TaskFinishEvent e);
}
