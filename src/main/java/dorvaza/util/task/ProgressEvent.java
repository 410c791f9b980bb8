package dorvaza.util.task;

import dorvaza.util.log.LogEvent;

import java.io.Serializable;

/**
 * Estructura básica de un evento de un progreso.
 *
 */
public class ProgressEvent extends LogEvent implements
		Serializable {

	/**
	 * Marks an unknown value, for example the total of a progress whose length is unknown.
	 */
	public final static int NULL_VALUE = -1;
	
	/**
	 * Construye un evento.
	 * @param kind
	 *            Tipo de evento.
	 * @param message
	 *            Descripcion del evento.
	 */
	public ProgressEvent(int kind, String message) {
		super(kind, message);
	}

}
