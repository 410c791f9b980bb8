package dorvaza.util;

import java.util.Vector;

/**
 * First in, first out queue.
 */
public class Queue {
    /**
     * Adds an object at the end.
     */
    public synchronized void addElement(Object o) {
        elements.addElement(o);
    }

    /**
     * Removes the first object.
     * @return the object, or null when the queue is empty.
     */
    public synchronized Object removeFront() {
        if (elements.isEmpty()) {
            return null;
        }
        Object o = elements.firstElement();
        elements.removeElementAt(0);
        return o;
    }

    /**
     * @return true when the queue holds nothing.
     */
    public synchronized boolean isEmpty() {
        return elements.isEmpty();
    }

    protected Vector elements = new Vector();
}
