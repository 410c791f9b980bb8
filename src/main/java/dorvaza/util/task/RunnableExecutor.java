/*
 * Runs queued Runnable objects on one thread of its own: execute adds each one to the queue, start
 * creates and starts the named thread, and each element is run in consume.
 */
package dorvaza.util.task;

import dorvaza.util.log.ILog;
import dorvaza.util.log.ILogFactory;
import dorvaza.util.queue.SyncQueue;
import dorvaza.util.queue.SyncQueueConsumer;

/**
 * Ejecuta en un thread propio los Runnable encolados.
 */
public class RunnableExecutor extends SyncQueueConsumer {
    
    public RunnableExecutor(String name) {
        super(new SyncQueue());
        this.name = name;
    }
    
    public void execute(Runnable r) {
        queue.addElement(r);
    }
    
    public void start() {
        // The thread is created only here, so getThread returns null until start has been called.
        thread = new Thread(this, name);
        thread.start();
    }
    
    public Thread getThread() {
        return thread;
    }

    /**
     * An Exception from one runnable is logged and swallowed, so later queued runnables still run.
     */
    protected void consume(Object o) {
        try {
            ((Runnable) o).run();
        } catch (Exception exc) {
            log.debug(exc);
                log.error("Execution of runnable failed, runnable: " + o + ". Exception: " + exc);
        }
    }
    
    public void close() {
        queue.close();
    }
   
    private String name;
    private Thread thread;
    private static ILog log = ILogFactory.getILog(RunnableExecutor.class);
}
