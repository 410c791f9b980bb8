/*
 * Drives the Swing helpers with real components, so a display is required. Tasks run on their own
 * threads and report through Monitor, while widget updates happen on the event dispatch thread;
 * each test therefore waits on a latch or joins the task, then flushes the event queue with an
 * empty invokeAndWait before reading widget state, and button clicks go through that same thread.
 * The shared task() helper pauses after its first progress, status and notice until release is
 * counted down, so tests can inspect the mid-run state and then either cancel the task or let it
 * finish. FormattedDocument and FormattedTextPane are checked directly on their documents.
 */
package dorvaza.util.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dorvaza.util.task.Monitor;
import dorvaza.util.task.ProgressEndEvent;
import dorvaza.util.task.ProgressStartEvent;
import dorvaza.util.task.ProgressStatusEvent;
import dorvaza.util.task.Task;
import dorvaza.util.task.TaskFinishEvent;

import java.awt.Color;
import java.awt.Window;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

/**
 * FormattedDocument, FormattedTextPane, TaskMonitorPanel and TaskMonitorUI.
 * Needs a display.
 */
public class SwingTest {
	/**
	 * reached opens once the task has logged its start, status and notice; release lets it go on
	 * to log the end. Both are one-shot and fresh for each test instance.
	 */
	final CountDownLatch reached = new CountDownLatch(1);
	final CountDownLatch release = new CountDownLatch(1);

	/** A task in its own thread that reports progress and a notice, then waits for release. */
	Task task() {
		Task task = new Task(new Runnable() {
			public void run() {
				Monitor.log(new ProgressStartEvent("Copying", 10));
				Monitor.log(new ProgressStatusEvent("file a", 4));
				Monitor.notice("a detail");
				reached.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
				Monitor.log(new ProgressEndEvent("Copied"));
			}
		});
		// On its own thread, start returns at once while the runnable blocks on release, which is
		// what lets the tests look at the paused task.
		task.setNewThread(true);
		return task;
	}

	/**
	 * Events run in order on the dispatch thread, so once this empty runnable has run, every
	 * update posted before it has been applied.
	 */
	static void flushEvents() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	static void click(final JButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	@Test
	public void formattedDocumentKeepsOnlyTextItsFormatParses() throws Exception {
		FormattedDocument document = new FormattedDocument(NumberFormat.getIntegerInstance(Locale.US));
		// The US integer format reformats the inserted "1234" as "1,234".
		document.insertString(0, "1234", null);
		assertEquals("1,234", document.getText(0, document.getLength()));
		// Prefixing "x" would make unparsable text, so the insert is refused and the text stays
		// the same.
		document.insertString(0, "x", null);
		assertEquals("1,234", document.getText(0, document.getLength()));
		// Removing "1," leaves "234", which still parses and is kept; removing the rest leaves an
		// empty document.
		document.remove(0, 2);
		assertEquals("234", document.getText(0, document.getLength()));
		document.remove(0, 3);
		assertEquals(0, document.getLength());
	}

	@Test
	public void formattedTextPaneAppendsColouredLines() throws Exception {
		FormattedTextPane pane = new FormattedTextPane();
		// Each appendText call adds a line separator, so three calls give three lines, each in its
		// own colour.
		pane.appendText("bad", FormattedTextPane.ERROR);
		pane.appendText("careful", FormattedTextPane.WARNING);
		pane.appendText("plain", FormattedTextPane.DEFAULT);
		StyledDocument document = pane.getStyledDocument();
		String nl = System.getProperty("line.separator");
		assertEquals("bad" + nl + "careful" + nl + "plain" + nl, document.getText(0, document.getLength()));
		assertEquals(Color.red, foreground(document, 0));
		// The warning colour is compared by value with blue.darker(), at the offset where
		// "careful" starts.
		assertEquals(Color.blue.darker(), foreground(document, document.getText(0, document.getLength()).indexOf("careful")));
		// The last appended text is in the default style, which uses the pane's own foreground.
		assertEquals(pane.getForeground(), foreground(document, document.getLength() - 2));
	}

	static Color foreground(StyledDocument document, int offset) {
		return StyleConstants.getForeground(document.getCharacterElement(offset).getAttributes());
	}

	@Test
	public void taskMonitorPanelShowsProgressDetailsAndCancelsThenCloses() throws Exception {
		Task task = task();
		TaskMonitorPanel panel = new TaskMonitorPanel(task);
		JDialog dialog = new JDialog();
		dialog.getContentPane().add(panel);
		// setParent gives the panel the window that its OK button later disposes.
		panel.setParent(dialog);
		task.start();
		// Waits until the task is paused in release.await, so all its events have been posted
		// before the flush.
		assertTrue(reached.await(5, TimeUnit.SECONDS));
		flushEvents();

		assertEquals("Copying", panel.generalLabel.getText());
		assertEquals("file a", panel.phaseLabel.getText());
		assertEquals(10, panel.progressBar.getMaximum());
		assertEquals(4, panel.progressBar.getValue());
		assertTrue(panel.detailsButton.isEnabled());
		// The notice reaches the details area with a "Notice: " prefix; the area is checked after
		// the details button has been clicked.
		click(panel.detailsButton);
		assertTrue(((JTextArea) panel.details).getText().contains("Notice: a detail"));

		assertEquals("Cancel", panel.button.getText());
		// release is never counted down in this test, so only the cancel ends the task; afterwards
		// the button reads OK, and clicking it disposes the dialog.
		click(panel.button);
		task.join(5000);
		flushEvents();
		assertFalse(task.isRunning());
		assertEquals("OK", panel.button.getText());
		click(panel.button);
		flushEvents();
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void taskMonitorPanelInAnInnerPanelShowsTheFallbackFinishAndDetails() throws Exception {
		// Finishing with a TaskFinishEvent built from an exception makes the panel show its
		// fallback text "Task failed".
		Task task = new Task(new Runnable() {
			public void run() {
				Monitor.log(new ProgressStartEvent("Copying", 10));
				Monitor.notice("a detail");
				Monitor.log(new TaskFinishEvent(new Exception()));
			}
		});
		task.setNewThread(true);
		TaskMonitorPanel panel = new TaskMonitorPanel(task);
		JDialog dialog = new JDialog();
		JPanel inner = new JPanel();
		inner.add(panel);
		dialog.getContentPane().add(inner);
		panel.setParent(dialog);
		dialog.pack();
		task.start();
		task.join(5000);
		flushEvents();
		assertEquals("Task failed", panel.generalLabel.getText());
		int height = dialog.getHeight();
		click(panel.detailsButton);
		// Opening the details must grow the packed dialog even though the panel sits inside an
		// inner panel.
		assertTrue(dialog.getHeight() > height);
		dialog.dispose();
	}

	@Test
	public void taskMonitorPanelWithAutoExitDisposesItsDialogAtTheFinish() throws Exception {
		Task task = task();
		TaskMonitorPanel panel = new TaskMonitorPanel(task);
		panel.setAutoExit(true);
		JDialog dialog = new JDialog();
		dialog.getContentPane().add(panel);
		panel.setParent(dialog);
		dialog.pack();
		dialog.setVisible(true);
		task.start();
		release.countDown();
		task.join(5000);
		flushEvents();
		// A second flush lets events queued while the first one ran be processed too, before the
		// dialog is checked.
		flushEvents();
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void createTaskMonitorDialogOpensAModalDialogHoldingThePanel() throws Exception {
		// The modal dialog is expected to block the caller while it shows, so this thread polls
		// the open windows every 10 ms, up to 500 times, and disposes the showing dialog titled
		// "Monitor".
		Thread closer = new Thread() {
			public void run() {
				for (int i = 0; i < 500; i++) {
					Window[] windows = Window.getWindows();
					for (int w = 0; w < windows.length; w++) {
						if (windows[w] instanceof JDialog && "Monitor".equals(((JDialog) windows[w]).getTitle())
								&& windows[w].isShowing()) {
							windows[w].dispose();
							return;
						}
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}
			}
		};
		closer.start();
		JDialog dialog = TaskMonitorPanel.createTaskMonitorDialog(task(), "Monitor");
		assertTrue(dialog.isModal());
		assertTrue(dialog.getContentPane().getComponent(0) instanceof TaskMonitorPanel);
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void taskMonitorUIBindsTheEventsToTheCallersWidgetsAndCancels() throws Exception {
		final Vector calls = new Vector();
		// Records each callback in call order so the test can check that firstLog precedes the
		// finish and the cancel comes last.
		TaskMonitorUI.Controlable controler = new TaskMonitorUI.Controlable() {
			public void taskFinished(TaskFinishEvent e) {
				calls.addElement("finished " + e.getCompleted());
			}
			public void taskCanceled() {
				calls.addElement("canceled");
			}
			public void firstLog() {
				calls.addElement("firstLog");
			}
		};
		Task task = task();
		TaskMonitorUI ui = new TaskMonitorUI(controler, task);
		JLabel general = new JLabel();
		JLabel phase = new JLabel();
		JProgressBar bar = new JProgressBar();
		JTextArea details = new JTextArea();
		JButton cancel = new JButton();
		// The UI writes only into the widgets it is handed, so the test creates each one and reads
		// them afterwards.
		ui.setGeneralLabel(general);
		ui.setPhaseLabel(phase);
		ui.setProgressBar(bar);
		ui.setDetailsArea(details);
		ui.setCancelButton(cancel);
		task.start();
		assertTrue(reached.await(5, TimeUnit.SECONDS));
		flushEvents();
		assertEquals("Copying", general.getText());
		assertEquals("file a", phase.getText());
		assertEquals(4, bar.getValue());
		assertTrue(details.getText().contains("Notice: a detail"));
		assertTrue(cancel.isEnabled());
		release.countDown();
		task.join(5000);
		flushEvents();
		// The end of progress brings the bar to its maximum of 10, and the finish is reported as
		// completed.
		assertEquals(10, bar.getValue());
		assertEquals("[firstLog, finished true]", calls.toString());

		final CountDownLatch started = new CountDownLatch(1);
		// This task sleeps for 30 seconds, so within the five-second join only the cancel button
		// can end it; setTask points the same UI and widgets at it.
		Task second = new Task(new Runnable() {
			public void run() {
				Monitor.log(new ProgressStartEvent("Waiting", 1));
				started.countDown();
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e) {
				}
			}
		});
		second.setNewThread(true);
		ui.setTask(second);
		second.start();
		assertTrue(started.await(5, TimeUnit.SECONDS));
		flushEvents();
		click(cancel);
		second.join(5000);
		assertFalse(second.isRunning());
		// After the cancel, the details area starts with the cancel message, and the controller's
		// taskCanceled was called once.
		assertTrue(details.getText().startsWith("Process was canceled\n"));
		assertEquals("[firstLog, finished true, canceled]", calls.toString());
	}
}
