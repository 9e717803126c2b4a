package unnamed;

import java.awt.Point;
import java.text.ParsePosition;

import javax.swing.JTextArea;

public class AutoCompleteTextArea extends JTextArea {

	public BaseOptions parser;

	private CompletionPopup popup;

	private static boolean enabled;

	static {

		if (isGlobalDisabled())
			setGlobalEnabled(true);

	}

	public AutoCompleteTextArea() {

		super();

		parser = new BaseOptions(true, 10, false, false);

		addKeyListener(new InputKeyHandler(this));
	}

	public AutoCompleteTextArea(BaseOptions option) {

		super();

		parser = option;

		addKeyListener(new InputKeyHandler(this));
	}

	/**
	 * Inserts the closing char, or steps over the one at the caret when the open
	 * and close chars of the whole text are balanced.
	 */
	public void moveToMatchingChar(char open, char close) {

		String context = getText();

		int caret = getCaretPosition();

		boolean notChecked = isGlobalEnabled();

		int items = 0;

		if (notChecked) {

			if (caret < context.length()) {

				for (int index = 0; index < context.length(); index++) {

					char ch = context.charAt(index);

					if (ch == open) {

						items++;
					} else if (ch == close) {

						items--;
					}
				}

				if (items == 0 && context.charAt(caret) == close) {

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

		int loop = 0;

		int actual = 0;

		String sentence = getText();

		if (notChecked) {

			// skips the blanks after the caret
			while (caret < sentence.length() && sentence.charAt(caret) == ' ')
				caret++;
		} else {

			caret++;

			if (caret < sentence.length()) {

				setSelectionStart(caret);

				setSelectionEnd(sentence.charAt(caret) + ' ');
				return;
			}
		}

		loop = sentence.indexOf(')', caret);

		actual = sentence.indexOf(';', caret);

		if (!notChecked) {

			setSelectionStart(caret);

			setSelectionEnd(loop - 1);
			return;
		}

		if (loop == -1 && actual == -1)
			return;

		int end;

		if (loop == -1)
			end = actual + 1;
		else if (actual == -1)
			end = loop;
		else if (actual < loop)
			end = actual + 1;
		else
			end = loop;

		setSelectionStart(caret);

		setSelectionEnd(end);
	}

	/**
	 * Replaces the selection with the snippet and selects from after its '(' up
	 * to its ';' or ')'.
	 */
	public void insertSnippet(String str) {

		boolean doIt = isGlobalDisabled();

		// represents the starting selection position.
		int selection = getSelectionStart();

		int params = str.indexOf('(');

		int max = str.indexOf(';');

		int pos;

		if (!doIt && max == -1)
			pos = str.indexOf(')');
		else
			pos = max + 1;

		replaceSelection(str);

		if (!doIt) {

			if (params == -1)
				return;

			setSelectionStart(selection + params + 1);
		}

		setSelectionEnd(selection + pos);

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
					NumberFormatter.parseRadixInteger(this.parser, text, position);
				} catch (ErrorCode11 e) {
					return false;
				}

				if (position.getIndex() == pos) {

					try {
						NumberFormatter.parseDouble(text, position);
					} catch (ErrorCode11 e) {
						return false;
					}
				}
			} while (pos != position.getIndex());
		}

		if (pos == cursor)
			return false;

		String seq = text.substring(pos, cursor);

		String[] values = ChoiceData.findMatches(seq);

		if (values != null && values.length == 1) {

			String contents = values[0];

			setSelectionStart(getCaretPosition());

			setSelectionEnd(getCaretPosition());

			// inserts the text snippet at the caret position
			insertSnippet(contents.substring(contents.lastIndexOf('('), contents.length()));

			return true;
		}

		// the popup opens just below the text area
		this.popup = new CompletionPopup(this,
				new Point(getLocationOnScreen().x, getLocationOnScreen().y + getHeight()), values);

		return false;
	}

	static CompletionPopup getPopup(AutoCompleteTextArea context) {

		// The value returned is the class member "popup" of the AutoCompleteTextArea
		return context.popup;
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

	static void setPopup(AutoCompleteTextArea context, CompletionPopup popup) {
		context.popup = popup;
	}

	static boolean runCompletion(AutoCompleteTextArea dw) {
		return dw.showCompletion();
	}

}
