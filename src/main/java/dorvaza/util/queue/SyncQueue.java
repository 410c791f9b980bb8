package dorvaza.util.queue;

import dorvaza.util.Queue;

/**
 * A Queue shared by threads: removeFront waits for an object while the queue is open.
 */
public class SyncQueue extends Queue {
    /**
     * Adds an object at the end and wakes the waiting consumers.
     */
    public synchronized void addElement(Object o) {
        super.addElement(o);
        notifyAll();
    }

    /**
     * Waits while the queue is empty and open; interrupts are ignored.
     * @return true when an object is queued, false once the queue is closed and empty.
     */
    public synchronized boolean waitElement() {
        while (isEmpty() && !closed) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }
        return !isEmpty();
    }

    /**
     * Waits while the queue is empty and open; interrupts are ignored.
     * @return the first object, or null once the queue is closed and empty.
     */
    public synchronized Object removeFront() {
        waitElement();
        return super.removeFront();
    }

    /**
     * Closes the queue: the objects still queued are handed out, then removeFront gives null.
     */
    public synchronized void close() {
        closed = true;
        notifyAll();
    }

    private boolean closed;
}
