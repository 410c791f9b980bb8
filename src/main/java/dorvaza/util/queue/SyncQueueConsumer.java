package dorvaza.util.queue;

/**
 * Takes the objects of a SyncQueue one at a time and consumes them, until the queue is closed
 * and empty. Run it in a thread of its own.
 */
public abstract class SyncQueueConsumer implements Runnable {
    /**
     * @param queue the queue to consume.
     */
    public SyncQueueConsumer(SyncQueue queue) {
        this.queue = queue;
    }

    /**
     * Hands each object of the queue to consume, in order, null ones too.
     */
    public void run() {
        while (queue.waitElement()) {
            consume(queue.removeFront());
        }
    }

    /**
     * Does the work for one object of the queue.
     */
    protected abstract void consume(Object o);

    protected SyncQueue queue;
}
