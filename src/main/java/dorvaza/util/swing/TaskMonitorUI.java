package dorvaza.util.swing;

import dorvaza.util.Constants;
import dorvaza.util.I18N;
import dorvaza.util.log.Log;
import dorvaza.util.log.LogEvent;
import dorvaza.util.task.ProgressEndEvent;
import dorvaza.util.task.ProgressEvent;
import dorvaza.util.task.ProgressStartEvent;
import dorvaza.util.task.ProgressStatusEvent;
import dorvaza.util.task.RunnableTask;
import dorvaza.util.task.TaskFinishEvent;
import dorvaza.util.task.TaskFinishListener;
import dorvaza.util.task.TaskMonitorListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * This UI includes a task monitor to visualize task status.
 * 
 */

public class TaskMonitorUI implements
    TaskFinishListener, TaskMonitorListener {

  public static final String BLANK_STRING = " ";

  /**
   * Contructor.
   * 
   * @param controler Controlable to over which have some connection with this
   *          component.
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   */
  public TaskMonitorUI(Controlable controler, RunnableTask task) {
    this.controler = controler;
    this.setTask(task);
    this.firstEnter = true;
  }

  /**
   * Indicates the task to monitor.
   * 
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   */

  public void setTask(RunnableTask task) {
    // Detaching from the previous task before switching means at most one task is followed.
    this.removeTaskListeners();
    this.task = task;
    this.setTaskListeners();
  }

  /**
   * Sets the label to show a general status from the task execution.
   */
  public void setGeneralLabel(JLabel generalLabel) {
    this.generalLabel = generalLabel;
  }

  /**
   * Sets the label to show a specific status from the task execution.
   */

  public void setPhaseLabel(JLabel phaseLabel) {
    this.phaseLabel = phaseLabel;
  }

  /**
   * Sets the progress bar.
   */

  public void setProgressBar(JProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  /**
   * Sets the detail area.
   */

  public void setDetailsArea(JTextArea details) {
    this.details = details;
  }

  /**
   * @param cancel Button where occurs the cancel action.
   */

  public void setCancelButton(JButton cancel) {
    // Each call adds another listener, so a button passed twice runs the cancel action twice.
    this.cancelButton = cancel;
    this.cancelButton.addActionListener(new ButtonListener());
  }

  /**
   * Sets the text of the general label.
   */

  public void setGeneralText(final String text) {
    if (generalLabel != null && text != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          generalLabel.setText(text);
        }
      });
    }
  }

  /**
   * Sets the text of the phase label.
   */

  public void setPhaseText(final String text) {
    if (phaseLabel != null && text != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          phaseLabel.setText(text);
        }
      });
    }
  }

  /**
   * Sets the text in the detail area.
   */

  public void setDetailsText(final String text) {
    if (details != null && text != null) {

      // Anyadir mensajes de log en la zona de detalles.

      if (firstEnter) {
        controler.firstLog();
        firstEnter = false;
      }
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          details.append(text + Constants.LINE_SEPARATOR);
        }
      });

    }
  }

  /**
   * Add a message in the details area.
   * 
   * @param kind Kind of the log.
   */

  public void setDetailsText(final int kind, final String text) {
    if (details != null && text != null) {

      // Anyadir mensajes de log en la zona de detalles.

      if (firstEnter) {
        controler.firstLog();
        firstEnter = false;
      }
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          details.append(Log.getKindDescr(kind) + ": " + text
              + Constants.LINE_SEPARATOR);
        }
      });

    }
  }

  /**
   * Sets the maximal state value of the progress bar.
   */

  public void setMaxValue(int maxValue) {
    // Negative maximums become 0.
    this.maxValue = maxValue < 0 ? 0 : maxValue;
    if (progressBar != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          progressBar.setMaximum(TaskMonitorUI.this.maxValue);
        }
      });
    }
  }

  /**
   * Sets the actual state value of the progress bar.
   */

  public void setActualValue(final int value) {
    if (progressBar != null && value >= 0) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Values above the maximum are shown as the maximum. maxValue is read when this runs on
          // the event thread, not when the call is made.
          progressBar.setValue(value > maxValue ? maxValue : value);
        }
      });
    }
  }

  /**
   * Enables the button cancel.
   * 
   * @param enabled Indicates if the button will enable or not.
   */

  public void setCancelEnabled(final boolean enabled) {
    if (cancelButton != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          cancelButton.setEnabled(enabled);
        }
      });

    }
  }

  // TaskFinishListener implementation

  /**
   * Stop the user interface with this finished task.
   * 
   */

  public void finished(TaskFinishEvent e) {
    setPhaseText(BLANK_STRING);
    setCancelEnabled(false);

    // A finish that follows a press of Cancel is not reported to the controller. The flag is
    // cleared so that the next finish is reported.
    if (!cancel) {
      /** Propagate the finished task action. **/

      String msg = e.getMessage();
      if (msg == null) {
        msg = Log.getKindDescr(e.getKind())
            + (e.getCompleted() ? ": Process finish OK" : ": Process failed");
      }

      setGeneralText(msg);
      // The bar is filled only when a positive maximum was set.
      if (maxValue > 0)
        setActualValue(maxValue);
      // The controller is called directly on the thread that delivered the event.
      controler.taskFinished(e);
    } else {

      /** UI was cancelled **/

      cancel = false;
    }
  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   * 
   */

  public void progressStart(ProgressStartEvent e) {
    setGeneralText(e.getMessage());
    setPhaseText(BLANK_STRING);
    setMaxValue(e.getMaxValue());
    setCancelEnabled(true);
    int kind = e.getKind();
    if (kind <= 3)
      setDetailsText(kind, e.getMessage());

  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   */

  public void progressStatus(ProgressStatusEvent e) {
    int value = e.getStatus();
    // A status of -1 leaves the bar unchanged and only updates the phase text.
    if (value != ProgressEvent.NULL_VALUE)
      setActualValue(value);
    setPhaseText(e.getMessage());
  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   */

  public void progressEnd(ProgressEndEvent e) {
    setGeneralText(e.getMessage());
    setPhaseText(BLANK_STRING);
    // One past the maximum is clamped by setActualValue, so the bar ends full: with maximum 50,
    // value 51 shows 50.
    setActualValue(maxValue + 1);
    int kind = e.getKind();
    if (kind <= 3)
      setDetailsText(kind, e.getMessage());
  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   */

  public void terminate() {
  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   */

  public void log(LogEvent e) {
    String msg = e.getMessage();
    int kind = e.getKind();

    if (kind == 4)
      setPhaseText(msg);

    // Log messages use the single-argument form with the kind description already prepended, so
    // they read the same as kinded messages.
    setDetailsText(Log.getKindDescr(kind) + ": " + e.getMessage());
  }

  /// Clase que contiene al "ButtonListener" que se ejecuta cuando se oprime el
  // boton cancelar.

  protected final class ButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {

      // This is set before task.cancel(), so a finished event that the cancel may trigger is
      // already treated as a cancellation.
      cancel = true;

      cancelButton.setEnabled(false);
      task.cancel();

      // This replaces the whole log with the cancel notice rather than appending it.
      if (details != null)
        details.setText("Process was canceled" + "\n");

      if (phaseLabel != null)
        phaseLabel.setText("Process was canceled" + "\n");

      controler.taskCanceled();
    }
  }

  protected void setTaskListeners() {
    if (this.task != null) {
      task.addTaskFinishListener(this);
      task.addLogListener(this);
    }
  }

  protected void removeTaskListeners() {
    if (this.task != null) {
      this.task.removeTaskFinishListener(this);
      this.task.removeLogListener(this);
    }
  }

  protected static final I18N resources = new I18N(
      "dorvaza.util.swing.utilswing");
  protected static final String PHASE_TITLE = "Phase: ";

  protected JLabel phaseLabel;
  protected JLabel generalLabel;
  protected JProgressBar progressBar;
  protected JButton cancelButton;
  protected JTextArea details;
  protected RunnableTask task;
  protected Controlable controler;
  protected boolean firstEnter;
  protected boolean cancel = false;
  protected int maxValue;

  /**
   * Proveer de un interface al usuario de la UI de forma de establecer una
   * interaccion entre los pedidos de la UI y el contenedor que lo contiene.
   * 
   */

  public interface Controlable {
    /**
     * Notifies that the task has finished.
     */

    void taskFinished(TaskFinishEvent e);

    /**
     * Cancel the task running.
     */

    void taskCanceled();

    /**
     * Action to do when arrive the first log message.
     */

    void firstLog();
  }

}
