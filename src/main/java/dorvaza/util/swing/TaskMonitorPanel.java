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

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * This panel includes a task monitor to visualize task status.
 */

public class TaskMonitorPanel extends JPanel implements
        TaskFinishListener, TaskMonitorListener {

  /**
   * Constructor
   */

  public TaskMonitorPanel() {
    this(null, true, true, true, true, true);
  }

  /**
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   */

  public TaskMonitorPanel(RunnableTask task) {
    this(task, true, true, true, true, true);
  }

  /**
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   * @param hasDetails This task monitor allows show log messages of a task if
   *          is <CODE>true</CODE>, other case make invisible this button.
   */

  public TaskMonitorPanel(RunnableTask task, boolean hasDetails) {
    this(task, true, true, true, hasDetails, true);
  }

  /**
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   * @param hasDetails This task monitor allows show log messages of a task if
   *          is <CODE>true</CODE>, other case make invisible this button.
   * @param hasCancel This task monitor allows cancel a task if is
   *          <CODE>true</CODE>, other case make invisible this button.
   */

  public TaskMonitorPanel(RunnableTask task, boolean hasDetails,
      boolean hasCancel) {
    this(task, true, true, true, hasDetails, hasCancel);
  }

  /**
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   * @param hasProgressBar This task monitor has a progress bar if is
   *          <CODE>true</CODE>, other case make invisible this bar.
   * @param hasDetails This task monitor allows show log messages of a task if
   *          is <CODE>true</CODE>, other case make invisible this button.
   * @param hasCancel This task monitor allows cancel a task if is
   *          <CODE>true</CODE>, other case make invisible this button.
   */

  public TaskMonitorPanel(RunnableTask task, boolean hasProgressBar,
      boolean hasDetails, boolean hasCancel) {
    this(task, true, hasProgressBar, true, hasDetails, hasCancel);
  }

  /**
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   * @param hasPhaseLabel This task monitor has a label to show his phase if is
   *          <CODE>true</CODE>, other case make invisible this label.
   * @param hasGeneralLabel This task monitor has a label to show his general
   *          label if is <CODE>true</CODE>, other case make invisible this
   *          label.
   * @param hasProgressBar This task monitor has a progress bar if is
   *          <CODE>true</CODE>, other case make invisible this bar.
   * @param hasDetails This task monitor allows show log messages of a task if
   *          is <CODE>true</CODE>, other case make invisible this button.
   * @param hasCancel This task monitor allows cancel a task if is
   *          <CODE>true</CODE>, other case make invisible this button.
   */

  public TaskMonitorPanel(RunnableTask task, boolean hasPhaseLabel,
      boolean hasGeneralLabel, boolean hasProgressBar, boolean hasDetails,
      boolean hasCancel) {
    this(task, hasPhaseLabel, hasGeneralLabel, hasProgressBar, hasDetails,
        hasCancel, hasCancel);
  }

  /**
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   * @param hasPhaseLabel This task monitor has a label to show his phase if is
   *          <CODE>true</CODE>, other case make invisible this label.
   * @param hasGeneralLabel This task monitor has a label to show his general
   *          label if is <CODE>true</CODE>, other case make invisible this
   *          label.
   * @param hasProgressBar This task monitor has a progress bar if is
   *          <CODE>true</CODE>, other case make invisible this bar.
   * @param hasDetails This task monitor allows show log messages of a task if
   *          is <CODE>true</CODE>, other case make invisible this button.
   * @param hasCancel This task monitor allows cancel a task if is
   *          <CODE>true</CODE>, other case make invisible this button.
   * @param hasOk This task monitor has an OK button to close it if is
   *          <CODE>true</CODE>.
   */

  public TaskMonitorPanel(RunnableTask task, boolean hasPhaseLabel,
      boolean hasGeneralLabel, boolean hasProgressBar, boolean hasDetails,
      boolean hasCancel, boolean hasOk) {
    this.setLayout(new GridBagLayout());
    this.setTask(task);

    if (hasPhaseLabel) {
      this.setPhaseLabel(new JLabel(PHASE_TITLE));
      phaseLabel.setBorder(BorderFactory.createLoweredBevelBorder());
      // Grid rows are: general label 0, progress bar 1, phase label 3, buttons 4, and the details
      // pane 5 once shown.
      GridBagUtilities.addComponent(this, phaseLabel, 0, 3, 3, 1,
          GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0);
    }

    if (hasProgressBar) {
      this.setProgressBar(new JProgressBar());
      GridBagUtilities.addComponent(this, progressBar, 0, 1, 3, 1,
          GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
    }

    if (hasCancel || hasOk) {
      button = new JButton(hasCancel ? CANCEL : OK);
      // An OK-only button starts disabled. finished() enables it with the OK label, so it can
      // close the monitor only after the task ends.
      button.setEnabled(hasCancel);
      button.setPreferredSize(dimButton);
      button.setMinimumSize(dimButton);
      button.setMaximumSize(dimButton);
      // The Cancel and the OK variants share the CANCEL command, so ButtonListener tells them
      // apart by the button text, not by the command.
      button.setActionCommand(CANCEL);
      button.addActionListener(new ButtonListener());
      GridBagUtilities.addComponent(this, button, 0, 4, 1, 1,
          GridBagConstraints.NONE, GridBagConstraints.EAST);
    }

    if (hasGeneralLabel) {
      this.setGeneralLabel(new JLabel(PHASE_TITLE));
      generalLabel.setBorder(new EtchedBorder());
      GridBagUtilities.addComponent(this, generalLabel, 0, 0, 3, 1,
          GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0);
    }

    if (hasDetails) {
      detailsButton = new JButton(DETAILS);
      detailsButton.setPreferredSize(dimButton);
      detailsButton.setMinimumSize(dimButton);
      detailsButton.setMaximumSize(dimButton);
      detailsButton.setActionCommand(DETAILS);
      detailsButton.setEnabled(false);
      detailsButton.addActionListener(new ButtonListener());
      GridBagUtilities.addComponent(this, detailsButton, 2, 4, 1, 1,
          GridBagConstraints.NONE, GridBagConstraints.EAST);

      // The pane is built now but added to the layout only when the details button is pressed.
      detailsPanel = createDetailsPanel();
    }

    // This gives the bar the details pane's preferred width and a fixed height of 18.
    if (hasProgressBar && hasDetails) {

      /** Igualar los tamaños **/

      progressBar.setPreferredSize(new Dimension(
          detailsPanel.getPreferredSize().width, 18));
    }

    if (hasDetails) {
      this.setPreferredSize(new Dimension(450, 154));
    }

    // This must be set before setParent is called, since the window-closing hook is installed only
    // when it is true.
    this.hasCancel = hasCancel;
  }

  /**
   * Indicates the task to monitor.
   * 
   * @param task Task to over which can listen if is finished or writes a log
   *          message.
   */

  public void setTask(RunnableTask task) {
    // Detaching from the previous task first keeps the panel subscribed to at most one task. A
    // null task leaves it subscribed to none.
    removeTaskListeners();
    this.task = task;
    setTaskListeners();
  }

  /**
   * Sets the container that contains the task monitor.
   */

  public void setParent(Container parent) {
    this.parent = parent;
    // Closing the window cancels the task first, then closes the monitor. Without a cancel button
    // the window close is not hooked at all.
    if (hasCancel)
      if (parent instanceof Window)
        ((Window) parent).addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            if (task != null)
              task.cancel();
            close();
          }
        });
  }

  /**
   * If is <CODE>true</CODE>, this monitor is closed when the task ends.
   */

  public void setAutoExit(boolean autoExit) {
    this.autoExit = autoExit;
  }

  /**
   * Sets the progress bar.
   */

  public void setProgressBar(JProgressBar progressBar) {
    this.progressBar = progressBar;
    // The bar must not be null, and it starts at 0.
    progressBar.setValue(0);
  }

  /**
   * Sets the details area.
   */

  public void setDetailsArea(JComponent details) {
    this.details = details;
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
   * Sets the text of the general label.
   */

  public void setGeneralText(final String text) {
    // Updates are queued on the event thread, so these setters may be called from the task's
    // thread. Null text or a missing label is ignored.
    if (this.generalLabel != null && text != null) {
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
    if (this.phaseLabel != null && text != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          phaseLabel.setText(text);
        }
      });
    }
  }

  /**
   * Add a message in the details area.
   */

  public void setDetailsText(final String text) {
    // Messages are dropped while no details area exists, that is, when hasDetails was false and
    // setDetailsArea was never called.
    if (this.details != null && text != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          appendDetailsText(text);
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
    if (this.details != null && text != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          appendDetailsText(kind, text);
        }
      });
    }
  }

  /**
   * Sets the maximal state value of the progress bar.
   */

  public void setMaxValue(int maxValue) {
    // Negative maximums are clamped, so -5 becomes 0.
    this.maxValue = maxValue < 0 ? 0 : maxValue;
    if (progressBar != null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          progressBar.setMaximum(TaskMonitorPanel.this.maxValue);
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
          // Values above the current maximum show an empty bar rather than a full one: for maximum
          // 100, value 120 shows 0. maxValue is read when this runs on the event thread, not when
          // the call is made.
          progressBar.setValue(value > maxValue ? 0 : value);
        }
      });
    }
  }

  public void end() {
  }

  /**
   * <CODE>TaskFinishListener</CODE> implementation.
   */

  public void finished(TaskFinishEvent e) {
    // Without a message of its own, the event shows the completed or failed text.
    setPhaseText(" ");
    setGeneralText(getFinishedMessage(e));

    // With autoExit the window closes at once. Otherwise the button becomes an OK button that
    // closes it.
    if (autoExit)
      close();
    else if (button != null)
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          button.setEnabled(true);
          button.setText(OK);
        }
      });
  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   */

  public void progressStart(ProgressStartEvent e) {
    setGeneralText(e.getMessage());
    setPhaseText(" ");
    // The value is reset to 0 before the new maximum is applied, and both updates are queued on
    // the event thread in this order.
    setActualValue(0);
    setMaxValue(e.getMaxValue());
    int kind = e.getKind();
    // Only kinds up to 3 reach the details area, each preceded by a blank line that separates one
    // progress run from the next.
    if (kind <= 3) {
      appendBlankDetailsLine();
      setDetailsText(kind, e.getMessage());
    }
  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   */

  public void progressStatus(ProgressStatusEvent e) {
    int value = e.getStatus();
    // A status of -1 leaves the bar where it is and only updates the phase text.
    if (value != ProgressEvent.NULL_VALUE)
      setActualValue(value);
    setPhaseText(e.getMessage());
  }

  /**
   * <CODE>TaskMonitorListener</CODE> implementation.
   */

  public void progressEnd(ProgressEndEvent e) {
    setGeneralText(e.getMessage());
    setPhaseText(" ");
    // This fills the bar to the maximum recorded by the last progressStart.
    setActualValue(this.maxValue);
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
    int kind = e.getKind();
    // Kind 4 also goes to the phase label, while every kind goes to the details area.
    if (kind == 4)
      setPhaseText(e.getMessage());
    setDetailsText(kind, e.getMessage());
    // The details button stays disabled until the first log message arrives.
    if (detailsButton != null)
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          detailsButton.setEnabled(true);
        }
      });
  }

  /**
   * The dialog is modal, so setVisible blocks and this returns only after the dialog has been
   * closed.
   */
  public static JDialog createTaskMonitorDialog(RunnableTask task, String title) {
    JDialog dialog = new JDialog((JFrame) null, title);
    dialog.setModal(true);
    dialog.getContentPane().setLayout(new BorderLayout());
    TaskMonitorPanel monitor = new TaskMonitorPanel(task);
    monitor.setParent(dialog);
    dialog.getContentPane().add("Center", monitor);
    dialog.setLocation(200, 200);
    dialog.pack();
    dialog.setVisible(true);
    return dialog;
  }

  /**
   * These cast to JTextArea, so any component given to setDetailsArea must be one for details to
   * be written here.
   */
  protected void appendDetailsText(int kind, String msg) {
    ((JTextArea) details).append(Log.getKindDescr(kind) + ": " + msg
        + Constants.LINE_SEPARATOR);
  }

  protected void appendDetailsText(String msg) {
    ((JTextArea) details).append(msg + Constants.LINE_SEPARATOR);
  }

  protected void appendBlankDetailsLine() {
    setDetailsText(" ");
  }

  protected String getFinishedMessage(TaskFinishEvent e) {
    String msg = e.getMessage();
    if (msg == null) {
      msg = i18n.getString(e.getCompleted() ? "TaskMonitor.taskFinishOK"
          : "TaskMonitor.taskFailed");
    }
    return msg;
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

  protected final class ButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      String action = e.getActionCommand();

      if (action.equals(CANCEL)) {
        // The label reads CANCEL only until the first press. Cancelling swaps it to OK, so the
        // next press takes the close branch instead of cancelling again.
        if (button.getText() == CANCEL) {
          if (task != null) {
            task.cancel();
            button.setText(OK);
          }
        } else
          close();
      } else if (action.equals(DETAILS)) {
        // Hiding removes the scroll pane and restores the compact 450x154 size. Showing puts the
        // pane in row 5 with both weights 1.0, so it takes all extra space, and grows the panel to
        // 450x300. The window is repacked in both cases.
        detailsVisible = !detailsVisible;
        if (!detailsVisible) {
          TaskMonitorPanel.this.remove(detailsPanel);
          TaskMonitorPanel.this.setPreferredSize(new Dimension(450, 154));
          TaskMonitorPanel.this.validate();
          updateParent();
          TaskMonitorPanel.this.repaint();
        } else {
          detailsPanel.setViewportView(details);
          GridBagUtilities.addComponent(TaskMonitorPanel.this, detailsPanel, 0,
              5, 3, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0,
              1.0);
          TaskMonitorPanel.this.setPreferredSize(new Dimension(450, 300));
          updateParent();
          validate();
          detailsPanel.repaint();
          detailsPanel.createHorizontalScrollBar();
        }
      }
    }
  }

  /**
   * The text area is kept in details and is attached as the viewport only when details are shown.
   */
  protected JScrollPane createDetailsPanel() {
    final JTextArea area = new JTextArea(null, DETAILS_HEIGHT, DETAILS_WIDTH);
    area.setEditable(false);
    setDetailsArea(area);
    return new JScrollPane();
  }

  protected void updateParent() {
    if (parent instanceof Window)
      ((Window) parent).pack();

  }

  protected void close() {
    // Listeners are removed first so no later event reaches a panel whose window is going away.
    // Disposal runs on the event thread, and parent is cleared there so a second close does
    // nothing.
    removeTaskListeners();
    if (parent instanceof Window) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          if (parent != null) {
            ((Window) parent).dispose();
            parent = null;
          }
        }
      });
    }
  }

  protected Dimension dimButton = new Dimension(85, 24);
  protected JLabel phaseLabel;
  protected JLabel generalLabel;
  protected JProgressBar progressBar;
  protected JScrollPane detailsPanel;
  protected JButton detailsButton;
  protected JButton button;
  protected JComponent details;
  protected boolean autoExit = false;
  protected boolean detailsVisible = false;
  protected RunnableTask task;
  protected Container parent;
  protected int maxValue;
  protected boolean hasCancel;
  protected static transient I18N i18n = FormatDialog.rBundle;

  protected static final String PHASE_TITLE = Log.getKindDescr(3);
  protected static final String CANCEL = i18n.getString("cancel");
  protected static final String OK = i18n.getString("ok");
  protected static final String DETAILS = i18n.getString("details");
  protected static final int DETAILS_HEIGHT = 9;
  protected static final int DETAILS_WIDTH = 50;
  protected static final int HEIGHT = 140;
  protected static final int WIDTH_OFFSET = 30;
}
