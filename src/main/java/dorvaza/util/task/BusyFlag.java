package dorvaza.util.task;

import dorvaza.util.log.Log;

/**
 * BusyFlag es una clase para tener en forma sencilla bloqueos en el acceso a objetos
 * (o recursos).
 * El mismo thread puede "bloquear" más de una vez el mismo BusyFlag,
 * perro necesita "desbloquearlo" tantas veces como lo "boqueo".
 */
public class BusyFlag {

    /**
     * Construye un BusyFlag, el constructor por defecto bloquea el flag
     * para un thread en particular, sólo ese thread puede desbloquearlo
     * en cambio otro thread se bloqueara al invocar al metodo get().
     * ver: BusyFlag(boolean ignoreThread)
     */
    public BusyFlag() {
        ignoreThread = false;
    }

    /**
     * Construye un BusyFlag
     * @param ignoreThread si se marca true; cualquier thread puede
     * desbloquear el flag, es decir, el flag se bloquea a nivel global.
     */
    public BusyFlag(boolean ignoreThread) {
        this.ignoreThread = ignoreThread;
    }

    /**
     * Bloquea el BusyFlag. Si el flag ya estaba bloqueado por otro thread
     * el thread llamador se bloquea (a no ser que se trate de "ignoreThread")
     */
    public synchronized void get() {
        // Loops because another thread may take the flag between the notify and this thread's
        // wakeup. Interrupts are ignored.
        while (!tryGet()) {
            try {
                wait();
            } catch (InterruptedException ie) {
            }
        }
    }

    /**
     * Bloquea el BusyFlag. Si el flag ya estaba bloqueado por otro thread
     * no se intenta bloquear.
     * @return true or false, dependiendo si logro o no bloquear el flag.
     */
    public synchronized boolean tryGet() {
        // In global mode busyFlag stays null and only busyCount matters. A second tryGet from the
        // same thread fails, so this mode is not reentrant.
        if (ignoreThread) {
            if (busyCount == 0) {
                busyCount = 1;
                return true;
            }
        } else {
            // In per-thread mode, each nested get by the owner adds one to the count and needs one
            // matching free.
            if (busyFlag == null) {
                //Si el flag esta libre
                busyFlag = Thread.currentThread(); //lo bloqueamos
                busyCount = 1;
                return true;
            } else if (busyFlag == Thread.currentThread()) {
                //Si nosotros ya lo boqueamos:
                busyCount++;
                return true;
            }
        }
        return false; //si estaba bloqueado por otro
    }

    /**
     * Desbloquea el BusyFlag. Con "ignoreThread" se desbloquea
     * independientemente del thread que lo invoque.
     * Si se utiliza el constructor por defecto (sin parametros) y el
     * lock no fue tomado por el thread actual se emite un mensaje de warning
     * y no se actualiza el flag.
     */
    public synchronized void free() {
        if (ignoreThread || busyFlag == Thread.currentThread()) {
	        // In global mode, any thread may release.
	        busyCount--;
            if (busyCount == 0) {
                busyFlag = null;
                // notify wakes a single waiter, which is enough because the flag has only one
                // owner at a time.
                notify();
            } else if (busyCount < 0) {
                // The count is left negative and only logged.
                Log.warning("Intent to unlock 'busyflag' with busyCount < 0 : " + busyCount);
            }
        } else {
            Log.warning("Intent to unlock 'busyflag' from another thread");
        }
    }

    /**
     * Retorna el thread que tiene el flag bloqueado.
     */
    public synchronized Thread getOwner() {
        // Always null in global mode.
        return busyFlag;
    }

    private Thread busyFlag = null;
    private int busyCount = 0;
    private boolean ignoreThread;
}
