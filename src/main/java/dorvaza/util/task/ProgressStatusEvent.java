package dorvaza.util.task;

import java.io.Serializable;

/**
 * Evento de estado de procesamiento de una tarea.
 *
 */
public class ProgressStatusEvent extends ProgressEvent implements
		Serializable {

	protected int status;
	
	/**
	 * Path to Task beeing monitored
	 */
	private String taskPath;
	
    /**
	 * Construye un evento informando del estado del procesamiento de una tarea.
	 * 
	 * @param status
	 *            Status de la tarea (valor provisto por el usuario).
	 */                						
	public ProgressStatusEvent(int status) {
		// The message is null here, while ProgressStartEvent's defaults use an empty string.
		this(4, null, status);
	}

	/**
	 * Construye un evento informando del estado del procesamiento de una tarea.
	 * 
	 * @param msg
	 *            String mensaje informativo del evento.
	 */
	public ProgressStatusEvent(String msg) {
		// The status is NULL_VALUE, so this is a message-only update.
		this(4, msg, ProgressEvent.NULL_VALUE);
	}

	/**
	 * Construye un evento informando del estado del procesamiento de una tarea.
	 * 
	 * @param msg
	 *            String mensaje informativo del evento.
	 * @param taskPath
	 *            Path to Task beeing monitored
	 */
	public ProgressStatusEvent(String msg, String taskPath) {
		// Default kind 4, with NULL_VALUE as the status.
		this(4, msg, ProgressEvent.NULL_VALUE, taskPath);
	}

	
	/**
	 * Construye un evento informando del estado del procesamiento de la tarea.
	 * 
	 * @param msg
	 *            String mensaje informativo del evento.
	 * @param status
	 *            Status de la tarea (valor provisto por el usuario).
	 */
	public ProgressStatusEvent(String msg, int status) {
		this(4, msg, status);
	}

	/**
	 * Construye un evento informando del estado del procesamiento de una tarea.
	 * 
	 * @param msg
	 *            String mensaje informativo del evento.
	 * @param status
	 *            Status de la tarea (valor provisto por el usuario).
	 * @param taskPath
	 *            Path to Task beeing monitored
	 */
	public ProgressStatusEvent(String msg, int status, String taskPath) {
		// Same as (msg, status) with a taskPath added.
		this(4, msg, status, taskPath);
	}

		
	/**
	 * Construye un evento (de estado) del procesamiento de la tarea.
	 * 
	 * @param kind
	 *            LogEvent tipo al que pertenece el evento.
	 * @param message
	 *            String mensaje informativo del evento.
	 * @param status
	 *            Status de la tarea (valor provisto por el usuario).
	 */
	public ProgressStatusEvent(int kind, String message, int status) {
		// The meaning of status is up to the caller. SleepTask sends 0 after the first second and
		// delay-1 after the last.
		super(kind, message);
		this.status = status;
	}

	
	/**
	 * Construye un evento (de estado) del procesamiento de la tarea.
	 * 
	 * @param kind
	 *            LogEvent tipo al que pertenece el evento.
	 * @param message
	 *            String mensaje informativo del evento.
	 * @param status
	 *            Status de la tarea (valor provisto por el usuario).
	 * @param taskPath
	 *            Path to Task beeing monitored
	 */
	public ProgressStatusEvent(int kind, String message, int status, String taskPath) {
		this(kind, message, status);
		// Set after delegating, since this(...) must come first.
		this.taskPath = taskPath;
	}

	
	/**
	 * @return Retorna el status de la tarea que se encuentra en procesamiento.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the Path to Task beeing monitored.
	 */
	public String getTaskPath() {
		// Null unless a constructor that takes taskPath was used.
		return taskPath;
	}
	
}
