package dorvaza.util.task;

import dorvaza.util.log.Log;

/**
 * Un ReusableTask puede ser una task con interfaz de objeto de dominio.
 */

public class ReusableTask extends Task {

    public ReusableTask(Runnable runnable, long timeOut) {
        super(runnable);
        setTimeOut(timeOut);
    }

    public ReusableTask(Runnable runnable) {
        this(runnable, -1L);
    }
    public ReusableTask() {
        super(true);
        // This form creates a pooled worker that idles in ST_FREE until setRunnableObject gives it
        // a job.
        runnable = true;
    }
    public void setTaskPool(TaskPool pool) {
        this.pool = pool;
    }
    public synchronized void run() {
        // A new task starts in ST_FREE, the byte default 0. It sleeps until setRunnableObject or
        // close changes the state; an interrupt or a spurious wakeup sends it back to sleep.
        while (state == ST_FREE) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }

        // Runs one job per pass and leaves only when the state is no longer ST_RUNNING.
        while (state == ST_RUNNING) {

            //Puede ser null si se cancelo antes de irse a dormir el RT
            if (runnableObject != null) super.run();

            // The task is handed back to the pool only after a job actually ran.
            if (pool != null && runnableObject != null) {
                pool.releaseTask(this);
            }

            runnableObject = null;
            // close may have run during the job. In that case the thread leaves the loop instead
            // of going back to sleep.
            if (state == ST_RUNNING) {
                //No cerrado por otro thread ...
                state = ST_FREE;
                while (state == ST_FREE) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        Log.debug("Reusable Task finished");
    }

    public synchronized void setRunnableObject(Runnable runnable) {
        // Only an idle task accepts a job. A closed or busy one throws.
        if (state != ST_FREE) {
            throw new IllegalStateException("Reusable task closed or used, state: " + state);
        }
        super.runnable = true; //indica que la clase implementa el metodo run
        runnableObject = runnable;
        state = ST_RUNNING; //el RT correra hasta recibir un close
        notify(); // Para el pool de threads ...

    }

    public synchronized void close() {
        // Closing during a job lets the job finish before the loop exits.
        state = ST_CLOSED;
        Log.debug("Closing ReusableTask ...");
        notify();
    }

    protected TaskPool pool;
    protected byte state;
    protected static final byte ST_FREE = 0;
    protected static final byte ST_RUNNING = 1;
    protected static final byte ST_CLOSED = 2;
}
