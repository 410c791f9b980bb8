package dorvaza.util.sync;

import java.util.Random;

/** RW es una clase que maneja el acceso de estilo lectores-escritor:
 * Si hay al menos un Lector activo, pueden entrar nuevos lectores
 * mientras no haya escritores esperando, pero no escritores
 * Si hay al menos un Escritor activo se espera hasta que este libere
 * el recurso para continuar.
 */
public class RW {
    /**Método que se utiliza al comienzo de la operación reader*/
    public synchronized void beforeRead() {
        // Passes -1 as the id, so the waiting message reads "R-1".
        beforeRead(-1);
    }

    /**
     * Método que se utiliza al comienzo de la operación reader
     * @param id Un id para la operación reader (para debug)
     */
    public synchronized void beforeRead(int id) {
        // The caller is counted as waiting before the first check. allowReader looks only at
        // writers, so this count never holds back another reader.
        waitingReaders++;
        // The condition is rechecked after every wakeup, because notifyAll wakes readers and
        // writers alike. An interrupt is swallowed and the thread waits again.
        while (!allowReader()) {
            try {
                System.out.println("R" + id + " Waiting to read...");
                wait();
            } catch (InterruptedException e) {
            }
        }
        // The caller moves from waiting to active under the same lock, so no other thread sees it
        // counted twice or not at all.
        waitingReaders--;
        activeReaders++;
    }

    /**Método que se utiliza al finalizar la operación reader
     */
    public synchronized void afterRead() {
        activeReaders--;
        // Uses notifyAll, since several waiting readers and writers may all need to recheck.
        notifyAll();
    }

    /**
    * Método que se utiliza al comienzo de la operación writer
    */
    public synchronized void beforeWrite() {
        beforeWrite(-1);
    }

    /**
     * Método que se utiliza al comienzo de la operación writer
     * @param id Un id para la operación writer (para debug)
     */
    public synchronized void beforeWrite(int id) {
        // Registering as waiting before the check blocks new readers at once, because allowReader
        // requires waitingWriters == 0. This keeps a stream of readers from starving the writer.
        waitingWriters++;
        while (!allowWriter()) {
            try {
                System.out.println("W" + id + " Waiting to write...");
                wait();
            } catch (InterruptedException e) {
            }
        }
        waitingWriters--;
        activeWriters++;
    }

    /**Método que se utiliza al finalizar la operación writer
     */
    public synchronized void afterWrite() {
        activeWriters--;
        notifyAll();
    }

    /**No implementa un esquema justo;
     * Los escritores en espera tienen prioridad sobre los nuevos lectores
     * @return true si hay permiso para entrar como lector
     */
    protected boolean allowReader() {
        // Waiting writers take priority. Once waitingWriters > 0, new readers block even while
        // other readers are active.
        return waitingWriters == 0 &&
            activeWriters == 0;
    }

    /** No implementa un esquema justo
     * @return true si hay permiso para entrar como escritor
     */
    protected boolean allowWriter() {
        // A writer needs exclusive access: no active readers and no other active writer.
        return activeReaders == 0 &&
            activeWriters == 0;
    }

    /** Testeando un mecanismo de syncronizacion
     * @param argv ignorado
     */
    public static void main(String argv[]) {
        Random rdm = new Random();
        final RW rw = new RW();

        //Readers:
        int readersCount = 3;
        Thread[] readers = new Thread[readersCount];
        System.out.println("Starting the readers...");
        for (int i = 0; i < readersCount; i++) {
            Runnable readerRun = new Runnable() {
                    // The id is taken on the main thread when the Runnable is created, so readers
                    // get 0, 1, 2 in loop order.
                    int id = nextRID++;

                    public void run() {
                        // The threads loop forever, so the program never ends on its own.
                        while (true) {
                            read(rw, rdm.nextInt(5), id);
                            pause(rdm.nextInt(3));
                        }
                    }
                };

            readers[i] = new Thread(readerRun);
            readers[i].start();
        }

        //Writers:
        int writersCount = 2;
        Thread[] writers = new Thread[writersCount];
        System.out.println("Starting the writers...");
        for (int i = 0; i < writersCount; i++) {
            Runnable writerRun = new Runnable() {
                    public void run() {
                        // Here the id is taken when each writer thread starts running, so the
                        // numbering follows thread start order.
                        int id;
                        synchronized (RW.class) {
                            id = nextWID++;
                        }
                        while (true) {
                            write(rw, rdm.nextInt(5), id);
                            pause(rdm.nextInt(3));
                        }
                    }
                };

            writers[i] = new Thread(writerRun);
            writers[i].start();
        }
    }

    private static void read(RW rw, int readTime, int id) {
        rw.beforeRead(id);
        System.out.println("R" + id + "- Reading...");
        pause(readTime);
        System.out.println("R" + id + "- Reading finished...");
        rw.afterRead();
    }

    private static void write(RW rw, int writeTime, int id) {
        rw.beforeWrite(id);
        System.out.println("W" + id + "- Writing...");
        pause(writeTime);
        System.out.println("W" + id + "- Writing finished...");
        rw.afterWrite();
    }

    private static void pause(int sec)  {
        try {
            // sec is in seconds. For example, 3 becomes 3000 ms, and nextInt(5) gives pauses of 0
            // to 4 seconds.
            Thread.sleep(sec *1000);
        } catch (InterruptedException e)  {
            e.printStackTrace();
        }
    }

    static int nextRID = 0;
    static int nextWID = 0;
    protected int activeReaders = 0;
    protected int activeWriters = 0;
    protected int waitingReaders = 0;
    protected int waitingWriters = 0;
}
