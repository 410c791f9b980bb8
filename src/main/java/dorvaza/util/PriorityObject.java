package dorvaza.util;

/**
 * An object kept in order by a PriorityQueue.
 */
public interface PriorityObject {
    /**
     * @return a negative number when this object goes before o, 0 when both go at the same
     *         place, and a positive number when this goes after o.
     */
    public int compare(Object o);
}
