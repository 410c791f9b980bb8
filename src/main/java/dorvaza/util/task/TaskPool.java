package dorvaza.util.task;

import dorvaza.util.Queue;
import dorvaza.util.log.Log;

/**
 * Hands runnables to pooled ReusableTasks. A maxLimit of -1 means no cap, since assignedTasks
 * never equals it. A released task is closed rather than kept once lowLimit tasks remain assigned,
 * or once the pool is closed.
 */
public class TaskPool {
	public TaskPool(int lowLimit,int maxLimit) {
		this.lowLimit = lowLimit;
		this.maxLimit = maxLimit;
		this.assignedTasks = 0;
		this.waitingCount = 0;
		freeTasks = new Queue();
	}
	public TaskPool(int maxLimit) {
		this(maxLimit,maxLimit);
	}
	public TaskPool() {
		this(-1);
	}
	/**
	 * Blocks until a task is free; releaseTask wakes the waiters. Interrupts are swallowed and the
	 * loop retries.
	 */
	public void runOrWait(Runnable runnable) {
		synchronized (this) {
			while (!runInmediately(runnable)) {
				waitingCount++;
				try {
					Log.debug("Waiting for available Thread");
					wait();
				} catch (InterruptedException e) {
				}
				waitingCount--;
			}
		}
	}
	/**
	 * @param runnable
	 * @return returns true if runnable will be executed
	 */
	public boolean runInmediately(Runnable runnable) {
		return runInmediately(runnable, null);
	}	
	/**
	 * @param runnable
	 * @return returns true if runnable will be executed
	 */
	public boolean runInmediately(Runnable runnable, String taskName) {
		ReusableTask task = getAvailableTask(taskName);
		if (task == null) {
			Log.debug("Warning: Available Thread not found");
			return false;
		}
		task.setRunnableObject(runnable);
		return true;
	}
	public synchronized void close() {
		closed = true;
		ReusableTask task;
		while ((task = (ReusableTask)freeTasks.removeFront()) != null) {
			task.close();
		}
	}
	protected ReusableTask createNewTask(String taskName) {
		ReusableTask task = new ReusableTask();
		if (taskName != null) {
			task.setName(taskName);
		}
		return task;
	}	
	/**
	 * When callers are waiting, the task is always kept so one of them can take it. Otherwise,
	 * with lowLimit 2 and 2 tasks still assigned after the decrement, it is closed.
	 */
	protected synchronized void releaseTask(ReusableTask task) {
		assignedTasks--;
		if (closed) {
			task.close();
		} else if (waitingCount > 0) {
			freeTasks.addElement(task);
			notifyAll();
		} else if (lowLimit != -1 && assignedTasks >= lowLimit) {
			Log.debug("Low limit exceeded, Thread will be stopped");
			task.close();
		} else {
			freeTasks.addElement(task);
		}
	}	
	/**
	 * Reuses a free task before creating one, and a reused task keeps its earlier name.
	 */
	protected synchronized ReusableTask getAvailableTask(String taskName) {
		ReusableTask task;
		if (assignedTasks == maxLimit) {
			return null;
		}	
		if (!freeTasks.isEmpty()) {
			task = (ReusableTask) freeTasks.removeFront();
			if (taskName != null) {
				String assignedName = task.getName(); 
				if (assignedName != null && !assignedName.equals(taskName)) {
					Log.debug("Task \"" + taskName + "\" assigned to thread \"" + assignedName + "\"");
				}
			}
		} else {
			task =  createNewTask(taskName);
			task.setTaskPool(this);
			task.start();
		}
		assignedTasks++;
		return task;
	}
	protected Queue freeTasks;	
	protected int maxLimit;
	protected int lowLimit;	
	protected int assignedTasks;
	protected int waitingCount;
	protected boolean closed;
}
