package dorvaza.util.task;

/**
 * La clase tiene información (una refencia) de un TaskMonitor. Esto nos
 * permitirá monitorear el thread en sus diferentes etapas como cualquier
 * otra tarea.
 */
public class MonitorableThread extends Thread implements Monitorable {

    /**
     * Construye un thread a partir de un taskMonitor.
     *
     * @param taskMonitor TaskMonitor el mismo será utilizado duante todo
     *        el ciclo de vida del thread.
     */
    public MonitorableThread(TaskMonitor taskMonitor) {
        // May be null, in which case Monitor sends events only to the global Log.
        this.taskMonitor = taskMonitor;
    }


    /**
     * Construye un thread a partir de un taskMonitor, y un nombre.
     *
     * @param name String nombre del thread.
     * @param taskMonitor TaskMonitor el mismo será utilizado duante todo
     *        el ciclo de vida el thread.
     */
    public MonitorableThread(String name, TaskMonitor taskMonitor) {
        super(name);
        this.taskMonitor = taskMonitor;
    }


    /**
     * Construye un thread a partir de un Runnable, y un taskMonitor.
     *
     * @param target Runnable el objeto para cuyo metodo run será invocado.
     * @param taskMonitor TaskMonitor el mismo sera utilizado duante todo
     *        el ciclo de vida el thread.
     */
    public MonitorableThread(Runnable target, TaskMonitor taskMonitor) {
        // The target is run by super.run() inside this class's run, so the monitor stays set while
        // the target executes.
        super(target);
        this.taskMonitor = taskMonitor;
    }


    /**
     * Construye un thread a partir de un Runnable, un nombre y un taskMonitor.
     *
     * @param target Runnable el objeto para cuyo metodo run será invocado.
     * @param name String nombre del thread.
     * @param taskMonitor TaskMonitor el mismo sera utilizado duante todo
     *        el ciclo de vida el thread.
     */
    public MonitorableThread(Runnable target, String name, TaskMonitor taskMonitor) {
        super(target, name);
        this.taskMonitor = taskMonitor;
    }


    /**
     * Construye un thread a partir de un Runnable, y un taskMonitor.
     * y un TatgetGroup.
     *
     * @param group ThreadGroup en el cual el thread se mantendrá durante
     *        todo su ciclo de vida. @see getThreadGroup.
     * @param target Runnable el objeto para cuyo metodo run sera invocado.
     * @param taskMonitor TaskMonitor el mismo sera utilizado duante todo
     *        el ciclo de vida el thread.
     * @see SecurityManager.checkAccess()
     */
    public MonitorableThread(ThreadGroup group, Runnable target, TaskMonitor taskMonitor) {
        super(group, target);
        this.taskMonitor = taskMonitor;
    }


    /**
     * Construye un thread a partir de un nombre y un taskMonitor,
     * y un TatgetGroup.
     *
     * @param group ThreadGroup en el cual el thread se mantendrá durante
     *        todo su ciclo de vida. @see getThreadGroup.
     * @param name String nombre del thread.
     * @param taskMonitor TaskMonitor el mismo sera utilizado duante todo
     *        el ciclo de vida el thread.
     * @see SecurityManager.checkAccess()
     */
    public MonitorableThread(ThreadGroup group, String name, TaskMonitor taskMonitor) {
        super(group, name);
        this.taskMonitor = taskMonitor;
    }


    /**
     * Construye un thread a partir de un Runnable, un nombre y un taskMonitor,
     * y un TatgetGroup.
     *
     * @param group ThreadGroup en el cual el thread se mantendrá durante
     *        todo su ciclo de vida. @see getThreadGroup.
     * @param target Runnable el objeto para cuyo metodo run sera invocado.
     * @param name String nombre del thread.
     * @param taskMonitor TaskMonitor el mismo sera utilizado duante todo
     * @see SecurityManager.checkAccess()
     */
    public MonitorableThread(ThreadGroup group, Runnable target, String name, TaskMonitor taskMonitor) {
        // Thread's group constructors may throw SecurityException when the group's checkAccess
        // refuses.
        super(group, target, name);
        this.taskMonitor = taskMonitor;
    }


    /**
     * Devuelve el TaskMonitor proporcionado al contructor.
     * @return TaskMonitor que se asoció con el Thread.
     */
    public TaskMonitor getTaskMonitor() {
        // Returns null once run has finished.
        return taskMonitor;
    }


    /**
     * Método llamado cuando el Thread comienza la ejecución.
     */
    public void run() {
        try {
            // Runs the target Runnable if one was given. A subclass that overrides run without
            // calling this version skips the cleanup below.
            super.run();
        } finally {
            // Cleared in finally, so the reference is dropped even when run throws.
            taskMonitor = null;
        }
    }


    /**
     * TaskMoitor encargado de mantener y reportar toda la información
     * referida al thread.
     */
    protected TaskMonitor taskMonitor;

}
