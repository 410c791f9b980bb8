package dorvaza.util;

/**
 * Constants shared by the library.
 */
public class Constants {
    /**
     * The line separator of the system.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
