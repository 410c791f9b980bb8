package dorvaza.util.task;

import java.io.Serializable;

/**
 * Evento en el procesamiento de una tarea especificando que el procesamiento
 * de la misma ha concluido.
 *
 */
public class ProgressEndEvent extends ProgressEvent implements
		Serializable {

	/**
	 * Path to Task beeing monitored (if applcable) 
	 */
	private String taskPath;
	
    /**
	 * Construye un evento de fin de monitoreo.
	 * 
	 */
	public ProgressEndEvent() {
		// Kind 4 matches Monitor.phase, so with the default verbose level these events reach the
		// task monitor. The message is null.
		this(4, null);
	}

	/**
	 * Construye un evento de fin de monitoreo.
	 * 
	 * @param message
	 *            String mensaje informativo del evento.
	 */
	public ProgressEndEvent(String message) {
		this(4, message);
	}

	/**
	 * Construye un evento de fin de monitoreo.
	 * 
	 * @param message
	 *            String mensaje informativo del evento.
	 * @param taskPath
	 *            Path to Task beeing monitored (if applcable) 
	 */
	public ProgressEndEvent(String message, String taskPath) {
		this(4, message, taskPath);
	}

	/**
	 * Construye un evento de fin de monitoreo.
	 * 
	 * @param kind
	 *            LogEvent tipo al que pertenece el evento.
	 * @param message
	 *            String mensaje informativo del evento.
	 */
	public ProgressEndEvent(int kind, String message) {
		// taskPath stays null with this constructor.
		super(kind, message);
	}
	
	/**
	 * Construye un evento de fin de monitoreo.
	 * 
	 * @param kind
	 *            LogEvent tipo al que pertenece el evento.
	 * @param message
	 *            String mensaje informativo del evento.
	 * @param taskPath
	 *            Path to Task beeing monitored (if applcable) 
	 */
	public ProgressEndEvent(int kind, String message, String taskPath) {
		super(kind, message);
		// Assigned after super because taskPath is not part of ProgressEvent.
		this.taskPath = taskPath;
	}
	
	/**
	 * Gets Path to Task beeing monitored (if applcable)
	 * 
	 */
	public String getTaskPath() {
		// Null unless a constructor that takes taskPath was used.
		return taskPath;
	}

}
