package dorvaza.util.swing;

import dorvaza.util.Constants;
import dorvaza.util.log.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * This class is like a normal JTextPane with default color settings, with
 * the afortunate posibility of append texts in color, using the appendText
 * method.
 * <p>
 * <b>Note:</b> this component has the positive posibility of grwo his width whan
 * included in a JScrollPane, i.e., when his scrollable container has enough space here.
 */
public class FormattedTextPane extends JTextPane {
	/**
	 * Styles constants
	 */
	public static final int DEFAULT = 0;
	/**
	 * These values index DEFAULT_STYLES, so appendText only accepts 0 to 2; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	
	public FormattedTextPane() {
		super();
		setEditable(false);
		setBorder(BorderFactory.createEmptyBorder());
		// The field initializer has already run after super(), so document is set here even though
		// it is declared at the end of the class.
		setDocument(document);
		// Must follow setDocument, because addStyle stores styles in the current StyledDocument;
		// styles added earlier would stay with the replaced one.
		initStyles();
	}
	
	/**
	 * Overwrites this methos to garantee scrolling of this component in an
	 * afortunate posible JScrollPane.
	 */
	public boolean getScrollableTracksViewportWidth() {
		// Fills the viewport width while it is at least the text's preferred width. Below that it
		// returns false so the scroll pane scrolls horizontally. Outside a viewport it always
		// tracks.
		if (getParent() instanceof JViewport) {
			JViewport port = (JViewport)getParent();
			TextUI ui = getUI();
			int w = port.getWidth();
			Dimension preferred = ui.getPreferredSize(this);
			if( w >= preferred.width )
			{
				return true;
			}
			return false;
		}
		return true;
	}	

	/**
	 * Initializes the text style for this component.
	 */
	protected void initStyles(){
		Style def;
		Style s;

		// Sets default style
		def = addStyle(DEFAULT_STYLES[DEFAULT], getLogicalStyle());
		StyleConstants.setFontSize(def, 12);
		StyleConstants.setFontFamily(def, "SansSerif");

		// Sets Error style
		s = addStyle(DEFAULT_STYLES[ERROR], def);
		StyleConstants.setForeground(s, Color.red);
		StyleConstants.setFontSize(s, 12);
		
		// Sets Warning style
		s = addStyle(DEFAULT_STYLES[WARNING], def);
		StyleConstants.setForeground(s, Color.blue.darker());
		StyleConstants.setFontSize(s, 12);
	}

	/**
	 * Append a given text to the end of this Document. Sets the associated
	 * Style.
	 * 
	 * @param msg
	 *          String to be apend to this document.
	 * @param style
	 *          Associated style.
	 */
	public void appendText(String msg, int style) {
		try {
			// Each call adds one line, since the separator is appended after msg.
			document.insertString(document.getLength(), msg + Constants.LINE_SEPARATOR,
					getStyle(DEFAULT_STYLES[style]));
		}
		catch (BadLocationException e) {
			// should not happen
			Log.debug(e);
		}
	}
	
	/**
	 * Main entry point to this class.
	 * 
	 * @param args
	 *          Arguments by command line.
	 */
	public static void main(String[] args) {
		// The dialog is non-modal, so setVisible returns at once. The JFrame only serves as the
		// owner and is never shown.
		JDialog dialog = new JDialog( new JFrame(), "TextArea", false );
		JPanel panel = new JPanel( new BorderLayout() );
		final FormattedTextPane textpane = new FormattedTextPane();

		JPanel pnlButtons = new JPanel( new FlowLayout() );

		JButton cmdError, cmdWarning, cmdDefault;		
		pnlButtons.add( cmdError = new JButton( "Error message" ) );
		pnlButtons.add( cmdWarning = new JButton( "Warning message" ) );
		pnlButtons.add( cmdDefault = new JButton( "Default message" ) );

		ActionListener listener = new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				Object o = e.getSource();
				if( o == cmdError )
					textpane.appendText( "Error: mensaje de error", ERROR );
				else if( o == cmdWarning )
					textpane.appendText( "Warning: mensaje de advertencia", WARNING );
				else if( o == cmdDefault )
					textpane.appendText( "Debug: mensaje de log", DEFAULT );
			}
		};

		cmdError.addActionListener( listener );
		cmdWarning.addActionListener( listener );
		cmdDefault.addActionListener( listener );

		panel.add( new JScrollPane( textpane ), BorderLayout.CENTER );
		panel.add( pnlButtons, BorderLayout.SOUTH );

		dialog.getContentPane().add( panel );		
		dialog.setSize(500, 300);
		dialog.setVisible(true);	
	}
	
	/**
	 * These Strings are used for naming styles.
	 */
	protected static final String[] DEFAULT_STYLES = {"default", "error", "warning"};

	/**
	 * This Document is used for send Strings to.
	 */
	private DefaultStyledDocument document = new DefaultStyledDocument();
}
