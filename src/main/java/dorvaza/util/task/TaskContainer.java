/*
 * Tracks a set of Tasks and kills those that outlive their time-out. A task whose time-out is not
 * -1 is also queued as a PriorityTask in a priority queue ordered by PriorityTask.compare on its
 * absolute deadline. The Finisher thread created by start waits until the front deadline passes,
 * then logs a TaskTimeOutEvent to the task and stops its thread. timeOutTasks serves as the lock
 * and the wait/notify object shared by all callers and the Finisher, and timeOutSize mirrors its
 * count.
 */
package dorvaza.util.task;

import dorvaza.util.PriorityObject;
import dorvaza.util.PriorityQueue;
import dorvaza.util.log.Log;

import java.util.Vector;

public class TaskContainer {
    public static final int DEFAULT_SIZE = 100;
    
    public TaskContainer(int size) {
		timeOutTasks = new PriorityQueue(size);
		timeOutSize = 0;
    }
    public TaskContainer() {
		this(DEFAULT_SIZE);
    }
    
    public void start() {
		taskFinisher = new Finisher();
		// The thread name gets a suffix only if setName was called before start; for example, the
		// name io gives TaskFinisher-io.
		Thread finisherThread = new Thread(taskFinisher,"TaskFinisher" + (name == null ? "" : ("-"+name)));
		finisherThread.start();
    }
	public void setName(String name) {
		this.name = name;
	}
    public boolean isAlive() {
		if (taskFinisher == null) {
	    	return false;
		}
		else {
	    	return taskFinisher.isAlive();
		}
    }
    
    public void addTask(Task task) {
		// Setting the container first lets the task record the caller's thread when it has none
		// yet.
		if (task.container != this) {
	    	task.setContainer(this);
		}
		synchronized (tasks) {
	    	if (tasks.contains(task)) {
				return;
	    	}
	    	tasks.addElement(task);
		}
		// A task without a time-out is still tracked for numTasks and close, but is never queued
		// for the Finisher.
		if (task.timeOut == -1) {
	    	return;
		}
		insertTask(task);
	}
    
	public void removeTask(Task task) {
		synchronized (tasks) {
	    	tasks.remove(task);
		}
		synchronized (timeOutTasks) {
	    	timeOutTasks.remove(task);
	    	timeOutSize = timeOutTasks.getCount();
		}
    }
    
	public void setTimeOut(Task task, long timeOut) {
		task.timeOut = timeOut;
		PriorityTask prior = new PriorityTask(task, System.currentTimeMillis() + timeOut);
		synchronized (timeOutTasks) {
	    	// contains is given the Task itself, which PriorityTask.equals accepts, so the
	    	// existing entry is found whatever its deadline.
	    	if (timeOutTasks.contains(task)) {
				// A new time-out hands refresh an entry with the fresh deadline now plus timeOut,
				// while -1 removes the entry. notifyAll then wakes the Finisher to work out its
				// sleep again.
				if (timeOut != -1) {
		    		timeOutTasks.refresh(prior);
				}
				else {
		    		timeOutTasks.remove(prior);
		    		timeOutSize = timeOutTasks.getCount();
				}
				timeOutTasks.notifyAll();
	    	}
	    	else if (tasks.indexOf(task) != -1) {
				if (timeOut != -1) {
		    		insertTask(task);
				}
	    	}
		}
    }
    
	public int numTasks() {
		return tasks.size();
    }
    
	public Task getTask(int numberOfTask) {
		return (Task) tasks.elementAt(numberOfTask);
    }
    
	public void setRunOnlyOnce(boolean onlyOnce) {
		runOnlyOnce = onlyOnce;
    }
    
	public void close() {
		taskFinisher.close();
    }
    
    /**
     * For example, a timeOut of 5000 added at time T gives deadTime T+5000. The Finisher is woken
     * only when the new entry lands at the front, since only then can its current sleep be too
     * long.
     */
    private void insertTask(Task task) {
		synchronized (timeOutTasks) {
			long deadTime = System.currentTimeMillis() + task.timeOut;
	    	PriorityTask prior = new PriorityTask(task, deadTime);
	    	timeOutTasks.addElement(prior);
	    	timeOutSize++;
	    	if (prior == timeOutTasks.front()) {
	        	timeOutTasks.notifyAll();
	    	}
		}	
	}
    
	public class Finisher implements Runnable {
		public void run() {
	    	// A sleepTime of -1 means nothing is queued, so the thread waits without limit for an
	    	// entry or for close. A sleepTime of 0 or less means a deadline has already passed, so
	    	// there is no wait.
	    	long sleepTime = -1;
	    	while (!closed) {
				synchronized (timeOutTasks) {
		    		try {
			    		if (sleepTime == -1) {
							while (timeOutSize == 0 && !closed) {
				    			timeOutTasks.wait();
							}
			    		}
			    		else if (sleepTime > 0) {
							timeOutTasks.wait(sleepTime);
			    		}
		    		}
		    		catch (InterruptedException e) {
						Log.trace("Interrupted");
		    		}
		    		if (!closed) {
						PriorityTask p = (PriorityTask) timeOutTasks.front();
						// A wake-up may be early, caused by a new entry or by an interrupt, so the
						// deadline is checked again, and only deadlines strictly in the past
						// count.
						if (p != null && p.deadTime < System.currentTimeMillis()) {
			    			timeOutTasks.removeFront();
			    			timeOutSize--;
			    			// A task that has already finished is simply dropped. A running task
			    			// first gets a TaskTimeOutEvent, so its monitor clears running and
			    			// removes it from this container before its thread is stopped.
			    			if (p.task.isRunning()) {
				    			p.task.finish(new TaskTimeOutEvent());
								p.task.thread.stop();
								Log.trace("Killing task");
			    			}
			    			// With runOnlyOnce set, the Finisher leaves its loop after the first
			    			// expired entry.
			    			if (runOnlyOnce) {
								Log.notice("Finished TaskContainer with runOnlyOnce enabled");
								closed = true;
								continue; // while
			    			}
						}
		    		}
		    		else {
						break; // while
		    		}
		    		if (timeOutSize > 0) {
						// For example, a front deadline of T+5000 checked at T+1200 gives a sleep
						// of 3800 ms.
						sleepTime = ((PriorityTask) timeOutTasks.front()).deadTime - System.currentTimeMillis();
		    		}
		    		else {
						sleepTime = -1;
		    		}
				}	
	    	}
	    	Log.debug("TaskFinisher Thread finished");
		}
		public void close() {
	    	try {
				// Walks the tracked tasks, reporting running ones as killed and stopping their
				// threads. The finally block sets closed and wakes the Finisher even if that walk
				// throws.
				int size = tasks.size();
				for (int i = 0; i < size; i++) {
		    		Task toFinish =  (Task) tasks.elementAt(i);
		    		if (toFinish.isRunning()) {
						toFinish.finish(false, "Killed");
						if (toFinish.thread.isAlive()) {
			    			toFinish.thread.stop();
						}
		    		}
				}
	    	}
	    	finally {
				synchronized (timeOutTasks) {
		    		closed = true;
		    		timeOutTasks.notifyAll();
				}
	    	}
		}
		public boolean isAlive() {
			return !closed;
		}
		private boolean closed;
	}
    
	/**
	 * compare orders entries by deadline alone, while equals matches on the task alone, so remove
	 * and contains find an entry by its task whatever its deadline.
	 */
	public class PriorityTask implements PriorityObject {
		Task task;
		long deadTime;
	
		public PriorityTask(Task task, long deadTime) {
	    	this.task = task;
	    	this.deadTime = deadTime;
		}
	
		public int compare(Object o) {
	    	PriorityTask pt = (PriorityTask) o;
	    	return deadTime < pt.deadTime ? -1 : (deadTime == pt.deadTime ? 0 : 1);
		}
		public boolean equals(Object o) {
	    	if (o instanceof PriorityTask) {
				return task.equals(((PriorityTask) o).task);
	    	}
	    	if (o instanceof Task) {
				return task.equals(o);
	    	}
	    	return false;
		}
    
	}
    
    protected Vector tasks = new Vector();
    protected PriorityQueue timeOutTasks;
    protected int timeOutSize;
    private Finisher taskFinisher;
    private boolean runOnlyOnce;
	private String name;
}
