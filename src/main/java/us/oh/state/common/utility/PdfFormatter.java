package us.oh.state.common.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PdfFormatter {

	/**
	 * Keys are stored lowercased, so tag lookup ignores case.
	 */
	private Properties field = null;
	private char tagDelimiter = '@';
	private char tagFill = '#';
	private String normalFont = PdfPage.FIXED;
	private String boldFont = PdfPage.FIXED_BOLD;
	private int fontSize = 12;

	/**
	 * Assigns values for template tags within the text-formatted file.
	 */
	public void setField(String identifier, String value) {
		field.put(identifier.toLowerCase(), value);
	}

	/**
	 * Gets the value assigned to the specified template tag.
	 */
	public String getField(String identifier) {
		return field.getProperty(identifier.toLowerCase());
	}

	/**
	 * Changes the delimiter which must precede tag identifiers. The default
	 * character is @.
	 */
	public void setTagDelimiter(char delimiter) {
		this.tagDelimiter = delimiter;
	}

	/**
	 * Returns the current tag delimiter.
	 */
	public char getTagDelimiter() {
		return this.tagDelimiter;
	}

	/**
	 * Determines the filler character that is used to replace tags in a
	 * text-formatted file. Since the body type does not generally appear in a
	 * monospaced format, all characters that are blank, like a space, will look
	 * strange, as if they are scooted to one side. To preserve proper
	 * alignment, it is important to use a character that is not likely to
	 * actually be contained within the data items. The default is #
	 */
	public void setTagFill(char fill) {
		this.tagFill = fill;
	}

	/**
	 * Returns the value set by setTagFill.
	 */
	public char getTagFill() {
		return this.tagFill;
	}

	/**
	 * Specifies the fonts as they should appear when they used. Normal text is
	 * drawn using the normal font, and tags starting with a character below
	 * 'a' are drawn using the bold font.
	 */
	public void fontInfo(String nrm, String bld, int size) {
		normalFont = nrm;
		boldFont = bld;
		fontSize = size;
	}

	/**
	 * This function creates the form from an input stream. The input file is
	 * assumed to be in text form; tags introduced by the tag delimiter are
	 * replaced by the assigned field values.
	 *
	 * @param in
	 *            An InputStream object where the formatted text file is
	 *            located.
	 * @param stream
	 *            The page the form is written to.
	 */
	public void compile(InputStream in, PdfPage stream) throws IOException {
		StringBuffer buf = new StringBuffer();
		int ch;

		// Input is read one byte at a time, and each byte is taken as a single char.
		while ((ch = in.read()) >= 0) {
			if (ch == '\n') {
				stream.println(buf.toString());
				buf.setLength(0);
			} else if (ch != tagDelimiter) {
				buf.append((char) ch);
			} else {
				// Text before the tag is flushed without a line break, so the substitution
				// continues the same line.
				stream.print(buf.toString());
				buf.setLength(0);

				// A delimiter that ends one tag starts the next at once, as in @a@b.
				while ((ch = substitute(in, stream)) == this.tagDelimiter)
					;

				// The character that ended the tag is kept. A newline ends the line, and any other
				// character starts the next text run.
				if (ch < 0)
					break;
				else if (ch == '\n') {
					stream.println(buf.toString());
					buf.setLength(0);
				} else
					buf.append((char) ch);
			}
		}
		// Text after the last newline is printed on a line left open.
		if (buf.length() > 0)
			stream.print(buf.toString());
	}

	/**
	 * Replaces one tag with text of the tag's exact width so that columns keep their place.
	 * Returns the character that ended the tag, or -1 at end of input.
	 */
	private int substitute(InputStream in, PdfPage stream) throws IOException {
		int ch;
		StringBuffer sb = new StringBuffer();
		StringBuffer outBuf;
		String match;

		int present = 0;
		boolean match_okay = true;
		boolean isBold = false;

		// The tag name ends at the first non-fill character after a fill character
		while ((ch = in.read()) >= 0
				&& (ch == ' ' || ch == '\t' || ch == '\n' || ch == tagDelimiter) == false) {
			if (ch == this.tagFill) {
				present++;
				match_okay = false;
			} else if (!match_okay)
				break;
			else {
				// A tag whose first character sorts below 'a', such as an uppercase letter or a
				// digit, is printed in the bold font.
				if (present == 0 && ch < 'a') {
					stream.setFont(this.boldFont, this.fontSize);
					isBold = true;
				}
				present++;
				sb.append((char) ch);
			}
		}

		match = sb.toString();
		// Adds one for the delimiter. For @name### the width is 8: Smith prints as Smith plus
		// three spaces, and a longer value is cut to its first 8 characters.
		present++;
		outBuf = new StringBuffer(present);
		if (match.length() <= 0)
			match = null;
		else
			match = field.getProperty(match.toLowerCase());

		if (match == null) {
			// An empty or unassigned tag prints as '!' across its full width.
			while (present-- > 0)
				outBuf.append('!');
		} else if (match.length() <= present) {
			outBuf.append(match);
			present -= match.length();
			while (present-- > 0)
				outBuf.append(' ');
		} else {
			outBuf.append(match.substring(0, present));
		}
		stream.print(outBuf.toString());
		// This switches to the normal font, not to whatever font was set before.
		if (isBold)
			stream.setFont(this.normalFont, this.fontSize);

		return ch;
	}

	public PdfFormatter() {
		field = new Properties();
	}
}
