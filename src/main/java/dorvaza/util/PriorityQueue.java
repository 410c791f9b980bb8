package dorvaza.util;

import java.util.Vector;

/**
 * Queue of PriorityObjects kept in compare order; objects that compare equal keep their
 * arrival order. Lookups call the queued object's equals, so an entry may recognise objects of
 * another class.
 */
public class PriorityQueue {
    /**
     * @param size initial capacity.
     */
    public PriorityQueue(int size) {
        elements = new Vector(size);
    }

    /**
     * Adds a PriorityObject at its place.
     */
    public synchronized void addElement(Object o) {
        PriorityObject p = (PriorityObject) o;
        int i = 0;
        while (i < elements.size() && p.compare(elements.elementAt(i)) >= 0) {
            i++;
        }
        elements.insertElementAt(o, i);
    }

    /**
     * @return the first object, or null when the queue is empty.
     */
    public synchronized Object front() {
        return elements.isEmpty() ? null : elements.firstElement();
    }

    /**
     * Removes the first object.
     * @return the object, or null when the queue is empty.
     */
    public synchronized Object removeFront() {
        Object o = front();
        if (o != null) {
            elements.removeElementAt(0);
        }
        return o;
    }

    /**
     * @return true when a queued object equals o.
     */
    public synchronized boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    /**
     * Removes the first queued object that equals o.
     * @return true if one was removed.
     */
    public synchronized boolean remove(Object o) {
        int index = indexOf(o);
        if (index == -1) {
            return false;
        }
        elements.removeElementAt(index);
        return true;
    }

    /**
     * Replaces the queued object that equals o by o, at the place o's priority gives.
     */
    public synchronized void refresh(Object o) {
        remove(o);
        addElement(o);
    }

    /**
     * @return the number of queued objects.
     */
    public synchronized int getCount() {
        return elements.size();
    }

    private int indexOf(Object o) {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.elementAt(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }

    private Vector elements;
}
