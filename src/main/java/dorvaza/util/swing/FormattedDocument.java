package dorvaza.util.swing;

import java.awt.Toolkit;
import java.text.Format;
import java.text.ParseException;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

/**
 * This Class is a PlainDocument in which text can be inserted only if the
 * resulting String parses correctly under the associated Format object. The
 * Format can be obtained using <code>getFormat()</code>. If a removal
 * results in an empty string, no parsing is attempted, and the removal is
 * considered valid.
 * <p>
 * It's posible for the user to enter a string which is not in the allowable
 * set. If this happens, an error beep is issued.
 */
public class FormattedDocument extends PlainDocument {
	/**
	 * Never null in practice: every insert and remove calls parseObject and format on it.
	 */
	private Format format;

	/**
	 * Constructs a FormattedDocument.
	 * @param f The Format used to parse Strings.
	 */
	public FormattedDocument( Format f ) {
		format = f;
	}

	/**
	 * Returns the Format associated with this Document.
	 * @return the Format.
	 */
	public Format getFormat() {
		return format;
	}

	/**
	 * Inserts a String into this Document. The String that results from the
	 * insertion is checked against the associated Format. If the resulting
	 * String cannot be parsed with Format.parseObject(), the insertion is
	 * disallowed; otherwise the whole text is replaced by its formatted form.
	 * @param offs The position at which to insert the string.
	 * @param str The string to insert.
	 * @param a The attribute set to insert the String with.
	 * @throws BadLocationException if the location has an invalid offset.
	 */
	public void insertString( int offs, String str, AttributeSet a )
			throws BadLocationException {
		// Build the resulting String and try parsing it through the Format
		// object. If it fails, beep, otherwise replace the text with the
		// formatted result.

		// Query the original text.
		int len = getLength();
		String currentText = getText( 0, len );

		// Substrings from original text.
		String beforeOffset = currentText.substring( 0, offs );
		String afterOffset = currentText.substring( offs,
				currentText.length() );

		// Create resultant String
		String proposedResult = beforeOffset + str + afterOffset;

		// Format.parseObject(String) fails only when nothing at the start parses, so trailing text
		// is dropped on reformatting. With a NumberFormat, "12a" is kept as "12", and grouping
		// turns "1234" into "1,234".
		try {
			// Parse Proposed String.
			Object result = format.parseObject( proposedResult );
			// If you got this far, proposed String is vàlid
			super.remove( 0, len );
			// Calls the super methods so the new text skips this class's own checks. The
			// overridden remove would otherwise parse the text being replaced.
			super.insertString( 0, format.format( result ), a );
		} catch( ParseException e ) {
			// This is very very important, so tell humans via sound.
			Toolkit.getDefaultToolkit().beep();
			// Fire document changed event to update caret position.
			fireRemoveUpdate( new FormattedDocumentEvent( this, false ) );
			// The content is unchanged, but a REMOVE then INSERT event over the whole text makes
			// listeners such as the caret refresh their position.
			fireInsertUpdate( new FormattedDocumentEvent( this, true ) );
		}
	}

	/**
	 * Removes the specified length of text at the specified location. If 
	 * removing the given length of text at the specified offset is invalid
	 * under the associated format, the operation is disallowed. Otherwise
	 * the whole text is replaced by the formatted result.
	 * @param offs The location of text to remove.
	 * @param len the length of text to remove.
	 * @throws BadLocationException if the offset or length is invalid.
	 */
	public void remove(int offs, int len) throws BadLocationException
	{
		int length = getLength();
		String currentText = getText( 0, length );

		// Substrings from original text.
		String beforeOffset = currentText.substring( 0, offs );
		String afterOffset = currentText.substring( len + offs, currentText.length() );

		// Create resultant String
		String proposedResult = beforeOffset + afterOffset;

		try
		{
			// Text should be parseable if is scheduled to be empty or if it parses under format.
			Object result = null;
			// An empty result skips parsing, so clearing the field is always accepted, even when
			// the Format rejects "".
			if ( proposedResult.length() != 0 )
			{
				result = format.parseObject( proposedResult );
			}
			
			super.remove( 0, length );
			// Reinserted without attributes, unlike insertString, which passes its AttributeSet.
			if ( proposedResult.length() != 0 )
				super.insertString( 0, format.format( result ), null );
		}
		catch( ParseException e )
		{
			// This is very very important, so tell humans via sound.
			Toolkit.getDefaultToolkit().beep();
			// Fire document changed event to update caret position.
			fireRemoveUpdate( new FormattedDocumentEvent( this, false ) );
			fireInsertUpdate( new FormattedDocumentEvent( this, true ) );
		}
	}
	/**
	 * Synthetic event that spans the whole document and reports no element changes.
	 */
	class FormattedDocumentEvent implements DocumentEvent {
		Document source;
		boolean	insert;
		public FormattedDocumentEvent( Document source, boolean insert ) {
			this.source = source;
			this.insert = insert;
		}

		public int getOffset() {
			return 0;
		}

		public int getLength() {
			// Read from the document when called, not taken when the event was built.
			return source.getLength();
		}

		public Document getDocument() {
			return source;
		}        

		public javax.swing.event.DocumentEvent.EventType getType() {
			return ( insert ? javax.swing.event.DocumentEvent.EventType.INSERT :
				javax.swing.event.DocumentEvent.EventType.REMOVE );
		}

		public javax.swing.event.DocumentEvent.ElementChange getChange(
				Element elem ) {
			return null;
		}

	}
}
