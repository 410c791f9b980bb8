package dorvaza.util.io;

import java.io.File;
import java.io.IOException;

/**
 *  Interfaz que permite definir el comportamiento cuando encontramos un fichero
 *  a copiar.
 */
public interface CopyHandler {
	/**
	 *  Que hacer con el fichero
	 *
	 *@param  file                 El fichero encontrado
	 *@exception  java.io.IOException  Cualquier excepcion de E/S
	 */
	public void copyFile(File file) throws IOException;
}
