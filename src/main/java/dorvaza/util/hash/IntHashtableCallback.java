package dorvaza.util.hash;

/**
 *  Interface utilizado para procesar las entradas de las Hash.
 */
public interface IntHashtableCallback {
	/**
	 *  Metodo a implementar para el procesamiento de las entradas
	 *
	 *@param  ent  La entrada encontrada
	 */
	public void entryFound(IntHashtableEntry ent);
}
