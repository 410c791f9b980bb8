package dorvaza.util.log;

/**
 * Gives the ILog of a class.
 */
public class ILogFactory {
	/**
	 * @return a PrefixedLog whose prefix is the class's short name and ": ".
	 */
	public static ILog getILog(Class c) {
		return new PrefixedLog(c.getSimpleName() + ": ");
	}
}
