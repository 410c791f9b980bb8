package dorvaza.util.task;

import java.io.Serializable;

/**
 * Evento de comienzo de procesamiento de una tarea.
 *
 */
public class ProgressStartEvent extends ProgressEvent implements
		Serializable {

	protected int maxValue;
	/**
	 * Path to Task beeing monitored
	 */
	private String taskPath;

	/**
	 * Construye un evento informando del comienzo del procesamiento de la tarea
	 * (con un mensaje vacio y un progreso desconocido).
	 */
	public ProgressStartEvent() {
		// Empty message, with NULL_VALUE as the maximum, meaning the total is unknown.
		this(4, "", ProgressEvent.NULL_VALUE);
	}

	/**
	 * Construye un evento informando del comienzo del procesamiento de la tarea
	 * (con un mensaje vacio pero con un progreso de maxValue).
	 * 
	 * @param maxValue
	 *            valor final del progreso.
	 */
	public ProgressStartEvent(int maxValue) {
		// Uses kind 4, the same as the other kind-less constructors.
		this(4, "", maxValue);
	}

	/**
	 * Construye un evento informando del comienzo del procesamiento de la tarea.
	 * 
	 * @param msg
	 *            String mensaje informativo del evento.
	 * @param maxValue
	 *            valor final del progreso.
	 */
	public ProgressStartEvent(String msg, int maxValue) {
		this(4, msg, maxValue);
	}

	/**
	 * Construye un evento informando del comienzo del procesamiento de una tarea.
	 * 
	 * @param msg
	 *            String mensaje informativo del evento.
	 * @param maxValue
	 *            valor final del progreso.
	 * @param taskPath  
	 *            Path to Task beeing monitored
	 */
	public ProgressStartEvent(String msg, int maxValue, String taskPath) {
		this(4, msg, maxValue);
		// Set after chaining, since this(...) must come first and the three-argument constructor
		// has no taskPath.
		this.taskPath = taskPath;		
	}

	/**
	 * Construye un evento informando del comienzo del procesamiento de la tarea
	 * (con un progreso desconocido).
	 * 
	 * @param kind
	 *            LogEvent tipo al que pertenece el evento.
	 * @param msg
	 *            String del mensaje informativo del evento.
	 */
	public ProgressStartEvent(int kind, String msg) {
		this(kind, msg, ProgressEvent.NULL_VALUE);
	}

	/**
	 * Construye un evento informando del comienzo del procesamiento de una tarea.
	 * 
	 * @param kind
	 *            LogEvent tipo al que pertenece el evento.
	 * @param message
	 *            String mensaje informativo del evento.
	 * @param maxValue
	 *            valor final del progreso.
	 */
	public ProgressStartEvent(int kind, String message, int maxValue) {
		super(kind, message);
		// The final progress value. SleepTask passes its seconds, so 10 means status values 0 to 9
		// will follow.
		this.maxValue = maxValue;
	}

	/**
	 * @return Retorna el último valor de la tarea.
	 */
	public int getMaxValue() {
		return maxValue;
	}

	
	/**
	 * @return the Path to Task beeing monitored.
	 */
	public String getTaskPath() {
		// Null for every constructor except (msg, maxValue, taskPath).
		return taskPath;
	}
	
}
