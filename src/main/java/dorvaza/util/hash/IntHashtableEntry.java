package dorvaza.util.hash;

/**
 *  Interface para definir las entradas de las Hashtables
 */
public interface IntHashtableEntry {

	/**
	 *  Obtiene la entrada siguiente que habria colisionado
	 *
	 *@return    La siguiente entrada que colisionaria
	 */
	IntHashtableEntry getNextEntry();

	/**
	 *  Establece la siguiente entrada en caso de colision
	 *
	 *@param  entry  La entrada
	 */
	void setNextEntry(IntHashtableEntry entry);
	
	/**
	 *  Obtiene el Id para la entrada
	 *
	 *@return    El Id
	 */
	int getId();
}
