package dorvaza.util.value;

import dorvaza.util.Iterator;

/**
 * This class is used to parse an input text and construct tokens.
 * Implements an Iterator interface and returns Token objects that can be used to obtain
 * the correspondent CmpValue object.
 *
 */
public class Tokenizer implements Iterator {

	public static final char DEFAULT_DELIMITER = ',';
	public static final char QUOTE_CHAR = '"';

	private String text; // input text
	private int index;   // actual index in the text
	private Token token; // last token read
	private char delimiter; // delimiter character for the tokens
	/**
	 * 0 means not started, 1 means a token is available, 2 means the end was reached, and 3 means
	 * next was called again after the end.
	 */
	private int status; // actual status
	private boolean supportQuotes;

	/**
	 *
	 *  Creates a new Tokenizer from a string that will be parsed later to get out
	 *  the tokens and convert it in CmpValue objects using the DEFAULT_DELIMITER, supporting
	 *  quotes.
	 *
	 *  @param text The string with the input text
	 */
	public Tokenizer(String text) {
		this(text, DEFAULT_DELIMITER, true);
	} // Tokenizer

	/**
	 *
	 *  Creates a new Tokenizer from a string that will be parsed later to get out
	 *  the tokens and convert it in CmpValue objects using the DEFAULT_DELIMITER.
	 *
	 *  @param text The string with the input text
	 *  @param supportQuotes If true allows the quotes. False otherwise.
	 */
	public Tokenizer(String text, boolean supportQuotes) {
		this(text, DEFAULT_DELIMITER, supportQuotes);
	} // Tokenizer

	/**
	 *
	 *  Creates a new Tokenizer from a string that will be parsed later to get out
	 *  the tokens and convert it in CmpValue objects using the delimiter specified as charDelimiter and
	 *	SupportingQuotes.
	 *
	 *  @param text The string with the input text
	 *  @param charDelimiter An character that represents the delimiter in a tokens list.
	 */
	public Tokenizer(String text, char charDelimiter) {
		this(text, charDelimiter, true);
	} // Tokenizer

	/**
	 *
	 *  Creates a new Tokenizer from a string that will be parsed later to get out
	 *  the tokens and convert it in CmpValue objects using the delimiter specified as charDelimiter.
	 *
	 *  @param text The string with the input text
	 *  @param charDelimiter An character that represents the delimiter in a tokens list.
	 *  @param supportQuotes If true allows the quotes. False otherwise.
	 */
	public Tokenizer(String text, char charDelimiter, boolean supportQuotes) {
		this.text = new String(text);
		// Holds the index of the last delimiter consumed; starting at -1 makes the first field
		// begin at 0.
		this.index = -1;
		this.delimiter = charDelimiter;
		this.supportQuotes = supportQuotes;
		this.status = 0;
	} // Tokenizer

	/**
	 *
	 *  Reads the next Token available in the input string
	 *
	 *  @return True if next token exists and false otherwise.
	 */
	public boolean next() {

		if (this.status != 2 && this.status != 3) {
			if ((this.index+1) < this.text.length()) {
				int delimiterIndex = this.text.indexOf(this.delimiter, this.index+1);
				int quoteIndex = 0;
				boolean quoteFound = false;
				// if the first character next to the delimiter is a quote... then there is
				// a quote up to the end of that field
				if (this.supportQuotes && this.text.charAt(this.index+1) == QUOTE_CHAR && (this.index + 2) < this.text.length()) {
				 	// For "a,b",c the closing quote is found at 4 and the comma at 2 is skipped,
				 	// so the token is a,b and index moves to 5.
				 	quoteIndex = this.text.indexOf(QUOTE_CHAR, this.index+2);
					// find delimiter index inside the quote area
					while (delimiterIndex < quoteIndex && delimiterIndex != -1) {
						// Steps past every delimiter that lies before the closing quote, since
						// those delimiters belong to the quoted field.
						delimiterIndex = this.text.indexOf(this.delimiter, delimiterIndex+1);
					} // while
					
					if (quoteIndex != -1)
						quoteFound = true;		
					
				} // if
				
				if (delimiterIndex != -1){
					// A quoted field drops its first char and the char just before the delimiter,
					// which assumes the closing quote sits right before the delimiter.
					if (quoteFound)
						token = new Token(this.text.substring(this.index+2, delimiterIndex-1));
					else {
						// Adjacent delimiters give an empty token, e.g. a,,b yields "a", "" and
						// "b".
						token = new Token(this.text.substring(this.index+1, delimiterIndex));
					} // else
					this.index = delimiterIndex;
				}
				else{
					// The last field runs to the end of the text; here a quoted field keeps its
					// quotes.
					token = new Token(this.text.substring(this.index+1, this.text.length()));
					this.index = this.text.length();
				}
				this.status = 1;
				return true;
			}
			// A trailing delimiter yields no empty final token, and empty text yields no tokens at
			// all.
			this.status = 2;
			return false;
		}
		this.status = 3;
		return false;
	} // next

	/**
	 *
	 *  Returns last token read.
	 *
	 *  @return The last token read.
	 */
	public Object actual() {
		// Returns null unless the last call to next returned true.
		return (this.status == 1) ? token : null;
	} // actual

	/**
	 *
	 *  Returns last token read.
	 *
	 *  @return The last token read.
	 */
	public Token getToken() {
		return (Token) actual();
	} // getToken

	/**
	 *
	 *  Gets a new text for internal process. This is used when there is a 
	 *	previous tokenizer allocated (and no more used) and it is set again as default
	 *	ending the actual parsing of the old text.
	 *
	 *  @param text The string with the input text
	 */
	public void setText(String text) {
		this.text = new String(text);
		// Resets both status and index, so parsing starts over even after the end was reached.
		this.status = 0;
		this.index = -1;
	} // setText
}
