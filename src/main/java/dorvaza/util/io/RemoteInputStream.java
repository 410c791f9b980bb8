package dorvaza.util.io;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *  Interface para poder enviar un objeto InputStream de forma remota.
 */
public interface RemoteInputStream extends Remote {
	/**
	 *  Lee un byte
	 *
	 *@return                      El byte leído.
	 *@exception  IOException      Error de E/S
	 *@exception  RemoteException  Error de RMI
	 */
	public int read() throws IOException, RemoteException;
	
	/**
	 *  Lee un array de bytes de longitud len
	 *
	 *@param  len                  La longitud
	 *@return                      un array de bytes envuelto en un BoundedArray
	 *      (que incluye la longitud antes citada)
	 *@exception  IOException      Error de E/S
	 *@exception  RemoteException  Error de RMI
	 */
	public BoundedArray read(int len) throws IOException, RemoteException;
	
	/**
	 *  Cierra el InputStream remoto
	 *
	 *@exception  IOException      Error de E/S
	 *@exception  RemoteException  Error de RMI
	 */
	public void close() throws IOException, RemoteException;
}
