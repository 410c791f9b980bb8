package dorvaza.util.task;

/**
 * Esta interfaz expresa que la clase que la implementa es capaz de proporcionar
 * (un TaskMonitor)
 */
public interface Monitorable {
    /**
     * Monitor asks the current thread for this. Returning null means events go only to the global
     * Log.
     */
    public TaskMonitor getTaskMonitor();
}
