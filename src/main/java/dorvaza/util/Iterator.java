package dorvaza.util;

/**
 * Walks a sequence of objects:
 * while ( iterator.next() ) { Object o = iterator.actual(); }
 */
public interface Iterator {
    /**
     * Moves to the next object.
     * @return true if there is one, false at the end.
     */
    public boolean next();

    /**
     * @return the object reached by the last call to next.
     */
    public Object actual();
}
