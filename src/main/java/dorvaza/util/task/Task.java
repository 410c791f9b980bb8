/*
 * Runs a Runnable either inline on the caller's thread or on a new MonitorableThread, and reports
 * the result to a TaskMonitor as a TaskFinishEvent. The monitor is created on first need by start,
 * addLogListener or setDefaultTaskFinish. When the monitor accepts a finish event it calls back
 * finish(TaskMonitor), which clears running and detaches the task from its TaskContainer. Every
 * finish report checks running, so once the task's own monitor has taken one finish event, later
 * ones are dropped until start runs again.
 */
package dorvaza.util.task;

import com.dorvaza.app.ContextUtils;

import dorvaza.util.log.Log;
import dorvaza.util.log.LogListener;

public class Task implements RunnableTask, Runnable {
    
    /**
     * A timeOut of -1 means no time-out, and TaskContainer.addTask then keeps the task out of its
     * deadline queue.
     */
    public Task(long timeOut, boolean newThread) {
        this.timeOut = timeOut;
        this.newThread = newThread;
		thread = null;
		container = null;
    }
    
    public Task(boolean newThread) {
		this(-1,newThread);
    }
    
    public Task() {
		this(-1,false);
    }	
	
    public Task(Runnable runnableObject) {
		setRunnableObject(runnableObject);
    }
	
    /**
     * While running inside a container, the new value goes through the container so that its
     * deadline entry is updated. Otherwise the value is only stored, and start applies it when it
     * adds the task.
     */
    public void setTimeOut(long timeOut) {
		if (running && container != null) {
	    	container.setTimeOut(this, timeOut);
		}
		else {
	    	this.timeOut = timeOut;
		}
    }

	public void setRunnableObject(Runnable runnableObject) {
		runnable = true;
		this.runnableObject = runnableObject;
	}
   
	public void setNewThread(boolean newThread){
		this.newThread = newThread;
	}

	public void setTaskFinishListenerContainer(TaskFinishListenerContainer taskFinish) {
		this.taskFinish = taskFinish;
	}
	public void setDefaultTaskMonitor() {
		setTaskMonitor(new TaskMonitor());
	}
	/**
	 * The finish container is registered as a log listener on the monitor, so TaskFinishEvents
	 * logged there reach the TaskFinishListeners added through addTaskFinishListener.
	 */
	public void setDefaultTaskFinish() {
		if (taskMonitor == null) {
			setDefaultTaskMonitor();
		}
		taskFinish = new TaskFinishListenerContainer();
		taskMonitor.addLogListener(taskFinish);
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		// When no name was set, the name of the thread recorded by start or setContainer is
		// returned, or null if neither has run yet.
		return (name != null ? name : (thread != null ? thread.getName() : null));
	}
	public void start() {
		if (taskMonitor == null) {
			setDefaultTaskMonitor();
		}
		// running is set before the container is told and before the body runs; otherwise a finish
		// logged by the body would be dropped by the running check.
		running = true;
		if (container != null) {
	    	container.addTask(this);
		}	
		if (newThread) {
			if (name != null) {
		    	thread = new MonitorableThread(this, name, taskMonitor);
			}
			else {
		    	thread = new MonitorableThread(this, taskMonitor);
			}
			// The property value replaces the priority given to setPriority and is clamped to the
			// valid range. For example, 15 becomes Thread.MAX_PRIORITY (10) and 0 becomes
			// Thread.MIN_PRIORITY (1).
			int property = ContextUtils.getIntegerProperty("dorvaza.TaskPriority", threadPriority);
			thread.setPriority(property > Thread.MAX_PRIORITY ? Thread.MAX_PRIORITY
					: (property < Thread.MIN_PRIORITY ? Thread.MIN_PRIORITY : property));
	    	thread.start();
		}
		else {
			// Inline mode records the caller's thread so that getName and a container's kill can
			// reach it. start returns only after run has returned.
			thread = Thread.currentThread();
			run();
		}
    }
	public void run() {
		// Nothing runs unless setRunnableObject has been called, because only that method sets the
		// runnable flag.
		if (runnable) {
			try {
	    		// Any Throwable, including errors, is logged and reported as an unsuccessful
	    		// finish whose message is its string form.
	    		runnableObject.run();
	    		finish(true);
			}
			catch (Throwable exc) {
				Log.error("Exception on task execution: " + exc);
				Log.debug(exc);
	    		finish(false, String.valueOf(exc));			
			}
		}
	}
	public void cancel() {
		// Only a task on its own thread is stopped; for an inline task, cancel does nothing.
		if (newThread) {
			thread.stop();
			running = false;
		}	
	}
    public void setContainer(TaskContainer container) {
		this.container = container;
		if (thread == null) {
	    	thread = Thread.currentThread();
		}
    }
    public boolean isRunning() {
		return running;
    }
	public void addLogListener(LogListener logListener) {
		if (taskMonitor == null) {
			setDefaultTaskMonitor();
		}
		taskMonitor.addLogListener(logListener);
	}
    public void join() throws InterruptedException {
		// join returns at once for inline tasks, since their body has already finished by the time
		// start returns.
		if (newThread) {
	    	thread.join();
		}
    }
    public void join(long millis) throws InterruptedException {
		if (newThread) {
	    	thread.join(millis);
		}
    }
	public void setPriority(int priority) {
		threadPriority = priority;
		if (thread != null) {
			thread.setPriority(priority);
		}
	}
	public void setTaskMonitor(TaskMonitor monitor) {
		taskMonitor = monitor;
		monitor.setTask(this);
	}
	public void removeLogListener(LogListener logListener) {
		if (taskMonitor != null) {
			taskMonitor.removeLogListener(logListener);
		}
	}	
	public void addTaskFinishListener(TaskFinishListener listener) {
		if (taskFinish == null) {
			setDefaultTaskFinish();
		}
		taskFinish.addTaskFinishListener(listener);
	}
	public void removeTaskFinishListener(TaskFinishListener listener) {
		if (taskFinish != null) {
			taskFinish.removeTaskFinishListener(listener);
		}
	}
	
	protected void finish(TaskFinishEvent event) {
		if (running) {
	    	taskMonitor.log(event);
		}
	}
	protected void finish(boolean completed) {
		if (running) {
	    	taskMonitor.log(new TaskFinishEvent(completed));
		}	
	}
	protected void finish(boolean completed, String msg) {
		if (running) {
	    	taskMonitor.log(new TaskFinishEvent(completed, msg));
		}
	}
	
	/**
	 * TaskMonitor calls this when it sees a finish event. The identity check ignores any monitor
	 * that is not the current one, and container.removeTask drops the task from both of the
	 * container's lists.
	 */
	final void finish(TaskMonitor monitor) {
		if (monitor == taskMonitor) {
			running = false;
			if (container != null) {
				container.removeTask(this);
				container = null;
			}
		}
	}
	  
    protected boolean newThread;
    protected Thread thread;
    protected long timeOut;
    protected TaskContainer container;
	protected boolean runnable;
	protected Runnable runnableObject;
	protected TaskMonitor taskMonitor;
	protected TaskFinishListenerContainer taskFinish;
	protected boolean running;
	protected String name;
	protected int threadPriority = Thread.NORM_PRIORITY;
}
