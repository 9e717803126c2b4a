package unnamed;

import java.awt.Point;
import java.text.ParsePosition;

import javax.swing.JTextArea;

public class AutoCompleteTextArea extends JTextArea {

	public BaseOptions options;

	private CompletionPopup popup;

	private static boolean enabled;

	static {

		if (isGlobalDisabled())
			setGlobalEnabled(true);

	}

	public AutoCompleteTextArea() {

		super();

		options = new BaseOptions(true, 10, false, false);

		addKeyListener(new InputKeyHandler(this));
	}

	public AutoCompleteTextArea(BaseOptions options) {

		super();

		this.options = options;

		addKeyListener(new InputKeyHandler(this));
	}

	/**
	 * Inserts the closing char, or steps over the one at the caret when the open
	 * and close chars of the whole text are balanced.
	 */
	public void moveToMatchingChar(char open, char close) {

		String text = getText();

		int caret = getCaretPosition();

		boolean notChecked = isGlobalEnabled();

		int depth = 0;

		if (notChecked) {

			if (caret < text.length()) {

				for (int index = 0; index < text.length(); index++) {

					char ch = text.charAt(index);

					if (ch == open) {

						depth++;
					} else if (ch == close) {

						depth--;
					}
				}

				if (depth == 0 && text.charAt(caret) == close) {

					setCaretPosition(caret + 1);
					return;
				}
			}

			insertSnippet(new Character(close).toString());
		}
	}

	/**
	 * Inserts a ';' and selects the text after it up to the next ')' or ';'.
	 */
	public void selectArgument() {

		boolean notChecked = isGlobalEnabled();

		replaceSelection(";");

		int caret = getCaretPosition();

		int closeIndex = 0;

		int semicolonIndex = 0;

		String text = getText();

		if (notChecked) {

			// skips the blanks after the caret
			while (caret < text.length() && text.charAt(caret) == ' ')
				caret++;
		} else {

			caret++;

			if (caret < text.length()) {

				setSelectionStart(caret);

				setSelectionEnd(text.charAt(caret) + ' ');
				return;
			}
		}

		closeIndex = text.indexOf(')', caret);

		semicolonIndex = text.indexOf(';', caret);

		if (!notChecked) {

			setSelectionStart(caret);

			setSelectionEnd(closeIndex - 1);
			return;
		}

		if (closeIndex == -1 && semicolonIndex == -1)
			return;

		int end;

		if (closeIndex == -1)
			end = semicolonIndex + 1;
		else if (semicolonIndex == -1)
			end = closeIndex;
		else if (semicolonIndex < closeIndex)
			end = semicolonIndex + 1;
		else
			end = closeIndex;

		setSelectionStart(caret);

		setSelectionEnd(end);
	}

	/**
	 * Replaces the selection with the snippet and selects from after its '(' up
	 * to its ';' or ')'.
	 */
	public void insertSnippet(String snippet) {

		boolean doIt = isGlobalDisabled();

		// represents the starting selection position.
		int selectionStart = getSelectionStart();

		int openIndex = snippet.indexOf('(');

		int semicolonIndex = snippet.indexOf(';');

		int pos;

		if (!doIt && semicolonIndex == -1)
			pos = snippet.indexOf(')');
		else
			pos = semicolonIndex + 1;

		replaceSelection(snippet);

		if (!doIt) {

			if (openIndex == -1)
				return;

			setSelectionStart(selectionStart + openIndex + 1);
		}

		setSelectionEnd(selectionStart + pos);

	}

	/**
	 * Completes the word before the caret: a single match is inserted directly,
	 * otherwise a popup with the matches is opened.
	 * 
	 * @return true if a single match was inserted
	 */
	private boolean showCompletion() {

		// position of cursor
		int cursor = getCaretPosition();

		boolean setIt = isGlobalEnabled();

		String text = getText();

		int pos = cursor - 1;

		if (!setIt) {

			pos--;

			if (pos < 0)
				return ((pos + 1) & 1) != 0;

			return CharClass.isWordChar(text.charAt(pos));
		}

		// walks back to the start of the word before the caret
		while (pos >= 0 && CharClass.isWordChar(text.charAt(pos)))
			pos--;

		pos++;

		if (pos >= cursor)
			return false;

		if (!CharClass.isWordStart(text.charAt(pos))) {

			// skips over whatever parses, until no more progress is made
			ParsePosition position = new ParsePosition(pos);

			do {

				pos = position.getIndex();

				try {
					NumberFormatter.parseRadixInteger(this.options, text, position);
				} catch (InvalidNumberException e) {
					return false;
				}

				if (position.getIndex() == pos) {

					try {
						NumberFormatter.parseDouble(text, position);
					} catch (InvalidNumberException e) {
						return false;
					}
				}
			} while (pos != position.getIndex());
		}

		if (pos == cursor)
			return false;

		String word = text.substring(pos, cursor);

		String[] matches = ChoiceData.findMatches(word);

		if (matches != null && matches.length == 1) {

			String match = matches[0];

			setSelectionStart(getCaretPosition());

			setSelectionEnd(getCaretPosition());

			// inserts the text snippet at the caret position
			insertSnippet(match.substring(match.lastIndexOf('('), match.length()));

			return true;
		}

		// the popup opens just below the text area
		this.popup = new CompletionPopup(this,
				new Point(getLocationOnScreen().x, getLocationOnScreen().y + getHeight()), matches);

		return false;
	}

	static CompletionPopup getPopup(AutoCompleteTextArea area) {

		// The value returned is the class member "popup" of the AutoCompleteTextArea
		return area.popup;
	}

	public static void setGlobalEnabled(boolean value) {
		AutoCompleteTextArea.enabled = value;
	}

	public static boolean isGlobalEnabled() {
		return AutoCompleteTextArea.enabled;
	}

	public static boolean isGlobalDisabled() {

		return !isGlobalEnabled() ? true : false;
	}

	static void setPopup(AutoCompleteTextArea area, CompletionPopup popup) {
		area.popup = popup;
	}

	static boolean runCompletion(AutoCompleteTextArea area) {
		return area.showCompletion();
	}

}
