/*
 * Counting semaphore: p waits while the count is zero and then takes one unit, v returns one unit
 * and wakes one waiter.
 */
package dorvaza.util.task;

public class Semaphore {

    public Semaphore(int initialValue) {
        value = initialValue;
        waitingCount = 0;
    }

    public synchronized void p() {
        while (value == 0) {
            try {
                // waitingCount tracks threads sleeping in p; an interrupt is ignored and the loop
                // waits again.
                waitingCount++;
                wait();
            } catch (InterruptedException ie) {
            }
            waitingCount--;
        }

        value--;
    }

    public synchronized boolean tryP() {
        // tryP refuses while any thread waits in p.
        if (value == 0 || waitingCount > 0) {
            return false;
        }

        value--;

        return true;
    }

    public synchronized void v() {
        this.value++;

        if (waitingCount > 0) notify();
    }

    private int value;
    private int waitingCount;
}
