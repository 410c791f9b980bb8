package dorvaza.util.task;

import dorvaza.util.log.Log;
import dorvaza.util.log.LogEvent;

/**
 * Clase de concolidación de los monitores de la aplicación.
 * Clase con métodos de clase que permiten distribuir a todos
 * los monitores dependientes de un TaskMonitor. En caso de
 * no existir TaskMonitor especifico (valor a null) entonces
 * el evento es enviado únicamente al Log de Log.
 */
public class Monitor {
    public static void log(TaskMonitor mon, LogEvent ev) {
        fireEvent(mon, ev);
    }

    public static void log(LogEvent ev) {
        log(getTaskMonitor(), ev);
    }

    public static void panic(TaskMonitor mon, String msg) {
        LogEvent ev = new LogEvent(0, msg);
        fireEvent(mon, ev);
    }

    public static void panic(String msg) {
        panic(getTaskMonitor(), msg);
    }

    public static void error(TaskMonitor mon, String msg) {
        LogEvent ev = new LogEvent(1, msg);
        fireEvent(mon, ev);
    }

    public static void error(String msg) {
        error(getTaskMonitor(), msg);
    }

    public static void warning(TaskMonitor mon, String msg) {
        LogEvent ev = new LogEvent(2, msg);
        fireEvent(mon, ev);
    }

    public static void warning(String msg) {
        warning(getTaskMonitor(), msg);
    }

    public static void notice(TaskMonitor mon, String msg) {
        LogEvent ev = new LogEvent(3, msg);
        fireEvent(mon, ev);
    }

    public static void notice(String msg) {
        notice(getTaskMonitor(), msg);
    }

    public static void phase(TaskMonitor mon, String msg) {
        LogEvent ev = new LogEvent(4, msg);
        fireEvent(mon, ev);
    }

    public static void phase(String msg) {
        phase(getTaskMonitor(), msg);
    }

    public static void trace(TaskMonitor mon, String msg) {
        LogEvent ev = new LogEvent(5, msg);
        fireEvent(mon, ev);
    }

    public static void trace(String msg) {
        trace(getTaskMonitor(), msg);
    }

    public static void fireEvent(TaskMonitor mon, LogEvent ev) {
        // Every event goes to the global Log regardless of verboseLevel. Only the task monitor is
        // filtered.
        Log.fireLogEvent(ev);
        if (mon != null &&
                ev.getKind() <= verboseLevel) {
            mon.log(ev);
        }
    }

    private static int verboseLevel = 4;
    private static TaskMonitor getTaskMonitor() {
        Thread t = Thread.currentThread();
        // Monitorable threads supply their own monitor. Other threads fall back to the value set
        // by setThreadMonitor on that same thread, which may be null.
        if (t instanceof Monitorable) {
            return ((Monitorable) t).getTaskMonitor();
        } else {
            return (TaskMonitor) threadLocal.get();
        }
    }

    public static void setVerboseLevel(int verboseLevelIn) {
        // Static, so it is shared by all threads.
        verboseLevel = verboseLevelIn;
    }

    //permite monitorear threads que no son Monitorable
    public static void setThreadMonitor(TaskMonitor taskMonitor) {
        // Affects only the calling thread.
        threadLocal.set(taskMonitor);
    }

    private static final ThreadLocal threadLocal = new ThreadLocal();
}
