/*
 * Runs a text-entry tool: a wrapped text area in a scroll pane sits along the bottom of the
 * group's inner bounds, and the text in it is committed into a history list of entries. Commits go
 * through commitText, which parses the text and fills in names from the answer name, the history
 * or EntryRegistry, then hands off to classifier.resolve. stop() redraws the group's history
 * panels from that shared history. The visibleEntries counter limits how many of those panels are
 * filled. handleCell turns button presses into keystrokes, snippets, commits or popup menus.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectionTool extends EditorState {
	
	private PanelGroup group;
	private IconPanel[] cells;
	private Tile[] tiles;
	private JPanel panel;
	private AutoCompleteTextArea textArea;
	private JScrollPane scrollPane;
	/**
	 * Counts committed inputs since the last clear of empty input, including failed ones; stop
	 * fills only history panels whose offset is at most this count.
	 */
	private int visibleEntries;
	
	/**
	 * Decoded once at class load; commitText replaces this name with the last result, and
	 * insertAnswerAtStart inserts it.
	 */
	private static final String answerName = decode("");
	
	// XOR-decodes an obfuscated string literal
	private static String decode(String str) {
		
		char[] chars = str.toCharArray();
		
		for (int index = 0; index < chars.length; index++) {
			
			int key;
			
			// The key cycles with period seven over the character index, so index 9 uses the same
			// key as index 2.
			switch (index % 7) {
			case 0:
				key = 67;
				break;
			case 1:
				key = 56;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 71;
				break;
			case 4:
				key = 55;
				break;
			case 5:
				key = 11;
				break;
			default:
				key = 27;
				break;
			}
			
			// XOR with the same mask is self-inverse, so applying decode twice returns the input
			// unchanged.
			chars[index] = (char) (chars[index] ^ (29 ^ key));
			
		}
		
		return new String(chars).intern();
		
	}
	
	public SelectionTool(JPanel panel, PanelGroup group, IconPanel[] cells, Tile[] tiles) {
		
		visibleEntries = 0;
		
		this.group = group;
		
		this.cells = cells;
		this.tiles = tiles;
		this.panel = panel;
		
		// history and clickAdapter are assigned here but declared in EditorState.
		history = new CircularEntryList(100);
		clickAdapter = new ToolPressHandler(this);
		
		textArea = new AutoCompleteTextArea(FlaggedOptions.DEFAULT);		
		textArea.setFont(group.getFont());
		textArea.setLineWrap(true);
		textArea.setBackground(group.fillColor);
		textArea.setCaretColor(group.textColor);
		textArea.setForeground(group.textColor);
		textArea.addKeyListener(new KeyHandler(this));
		
		FontMetrics fm = group.getFontMetrics(group.getFont());
		Rectangle bounds = group.getInnerBounds();
		
		int pad = 2;
		// One line height per group.gap rows plus 2 px; e.g. a 15 px line height with gap 3 gives
		// 47 px.
		int height = (fm.getHeight() * group.gap) + pad;
		
		// The pane is a child of group, so its position is relative to group.bounds; e.g. inner y
		// 40, group y 10, inner height 200 and height 47 give y = 30 + 153 = 183, flush with the
		// inner bottom.
		int xCoord = bounds.x - group.bounds.x;
		int yCoord = bounds.y - group.bounds.y + (bounds.height - height);
		
		Dimension dim = new Dimension(bounds.width, height);
		
		scrollPane = new JScrollPane(textArea);
		scrollPane.setPreferredSize(dim);
		scrollPane.setSize(dim);
		scrollPane.setVisible(true);
		scrollPane.setLocation(xCoord, yCoord);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		group.add(scrollPane);
		
		// Wrapping must come before stop, because stop casts mode 61, 62 and 85 children to
		// Scroller.
		wrapCells(group, group.children);
		wrapCells(this.panel, this.cells);
		
		// history is empty and visibleEntries is 0, so every history panel with a positive offset
		// ends up hidden.
		stop();
		
	}
	
	@Override
	public void start() {
		
		textArea.setText(null);
		
		for (int i = 0; i < tiles.length; i++) {
			
			tiles[i].reset();
			
		}
		
		history.clear();
		
		stop();
		
		panel.repaint();
		
	}
	
	@Override
	public void stop() {
		
		IconPanel[] children = group.children;
		
		// Returns before touching any child while history is unset.
		if (history == null)
			return;
		
		for (int i = 0; i < children.length; i++) {
			
			int mode = children[i].mode;
			
			if (mode == 63)
				continue;
			
			// Shows "M" only if the flag is enabled and cell 0 exists and is either not type 3 or
			// nonzero; an exception from the cell leaves the text blank.
			if (mode == 85) {
				
				Scroller scroller = (Scroller)children[i];
				
				boolean nonZero = false;
				
				CellValue cell = ButtonPicker.getCell(0);
				
				try {
					
					if (FlaggedOptions.enabled && cell != null) {
						
						nonZero = cell.getType() != 3 || cell.getValue() != 0.0;
						
					}
					
				} catch (BaseAppException exc) { }
				
				scroller.setText(nonZero ? "M" : "");
				
				children[i].repaint();
				
				continue;
				
			}
			
			// Hidden first; in this method only mode 64 sets visibility back, and only when a name
			// exists.
			children[i].setVisible(false);
			
			// only panels whose offset lies within the stored history are filled
			if (history.size() < children[i].modeCodes[0])
				continue;
			
			if (children[i].modeCodes[0] > visibleEntries)
				continue;
			
			// modeCodes[0] counts back from the newest entry; e.g. with 5 entries, offset 1 reads
			// index 4 and offset 2 reads index 3.
			int historyIndex = history.size() - children[i].modeCodes[0];
			
			switch (children[i].mode) {
			
			case 61: {
				
				CellValue item = history.getCell(historyIndex);
				Exception failure = history.getError(historyIndex);
				
				// The label comes from the error message if there is no cell, a formatted number
				// for type 3 (precision argument 1 when verbose, else 0), or else toString; a
				// formatting failure leaves it null.
				String label = null;
				
				if (item == null) {
					
					if (failure != null)
						label = failure.getMessage();
					
				} else if (item.getType() == 3) {
					
					try {
						
						double value = item.getValue();
						
						label = NumberFormatter
								.formatNumber(value, FlaggedOptions.verbose ? 1 : 0, -1, -1, null, 0);
						
					} catch (Exception exc) { }
					
				} else {
					
					label = item.toString();
					
				}
				
				((Scroller)children[i]).setText(label);
				
				break;
				
			}
			
			case 62:
				
				((Scroller)children[i]).setText(history.getDescription(historyIndex));
				
				break;
				
			case 64: {
				
				String name = history.getName(historyIndex);
				
				children[i].setLabel(name, 0);
				children[i].setVisible(name != null);
				
				break;
				
			}
			
			default:
				break;
				
			}
			
			children[i].repaint();
			
		}
	}
	
	@Override
	public int size() {
		
		// The tool always reports a size of 1.
		return 1;
		
	}
	
	@Override
	public void setAttributes(CellValue value) {
		
		setText(value.toString());
		
	}
	
	@Override
	public void setText(String str) {
		
		textArea.insertSnippet(str);
		textArea.grabFocus();
		
	}
	
	@Override
	public void setItem(NamedItem entry) {

		textArea.insertSnippet(entry.getName());
		textArea.grabFocus();
		
	}
	
	@Override
	public CellValue getAttributes() {
		
		if (textArea.getText().length() > 0) {
			
			// With no text, the value falls back to the newest history result, which may be null.
			return EntryRegistry.parse(textArea.getText(), FlaggedOptions.DEFAULT);
			
		}
		
		return history.getLast();
		
	}
	
	@Override
	public void refresh() {
		
		textArea.grabFocus();
		
	}
	
	@Override
	public Font getFont() {
		
		return textArea.getFont();
		
	}
	
	/**
	 * Replaces each matching cell with a Scroller in the same array slot, so holders of the array
	 * see the wrapper. The remove and re-add moves the cell to the end of the panel's child order.
	 */
	private void wrapCells(JPanel panel, IconPanel[] cells) {
		
		for (int i = 0; i < cells.length; i++) {
			
			if ((cells[i].codes[0] & 1) == 0)
				continue;
			
			int mode = cells[i].mode;
			
			if (mode != 61 && mode != 62 && mode != 85)
				continue;
			
			panel.remove(cells[i]);
			
			cells[i] = new Scroller(cells[i], 1);
			
			panel.add(cells[i]);
			
		}
	}
	
	private void commitText() {
		
		String str = textArea.getText();
		
		CharClass classifier = new CharClass(FlaggedOptions.DEFAULT);
		
		if (str.length() == 0)
			return;
		
		// Incremented before parsing, so failed inputs also gain a visible history row.
		visibleEntries++;
		
		try {
			
			classifier.parse(str);
			
		} catch (BaseAppException exc) {
			
			// A parse failure is stored as an entry holding only the text and exception, and the
			// caret jumps to the error position.
			history.addEntry(str, null, null, exc);
			
			textArea.setCaretPosition(classifier.getErrorPosition());
			
			stop();
			
			return;
			
		}
		
		try {
			
			Vector entries = classifier.getEntries();
			
			for (int i = 0; i < entries.size(); i++) {
				
				NamedItem entry = (NamedItem)entries.get(i);
				
				// Only entries whose value is type 0 are filled, in priority order: the answer
				// name (last result or 0.0), then a named history entry, then a registry item.
				if (entry.getValue().getType() != 0)
					continue;
				
				if (entry.getName().compareTo(answerName) == 0) {
					
					CellValue lastResult = history.getLast();
					
					if (lastResult == null) {
						
						entry.setValue(new CellValue(0.0));
						
					} else {
						
						entry.setValue(new CellValue(lastResult));
						
					}
					
					continue;
					
				}
				
				int index = history.indexOfName(entry.getName());
				
				if (index != -1) {
					
					entry.setValue(new CellValue(history.getCell(index)));
					
					continue;
					
				}
				
				NamedItem namedEntry = EntryRegistry.find(entry.getName());
				
				if (namedEntry != null) {
					
					entry.setValue(new CellValue(namedEntry.getValue()));
					
				}
				
			}
			
			// On success nothing is added to history here; the text and classifier go to a
			// LoadCallback instead.
			classifier.resolve(panel, new LoadCallback(this, str, classifier));
			
			return;
			
		} catch (BaseAppException exc) {
			
			history.addEntry(str, null, null, exc);
			
			textArea.setCaretPosition(classifier.getErrorPosition());
			
			stop();
			
		}
		
	}
	
	/**
	 * Returns true only when a popup menu was opened. Every other path returns false.
	 */
	private boolean handleCell(IconPanel cell) {
		
		int mode = cell.getModeCode();
		
		switch (mode) {
		
		case 15:
			
			textArea.grabFocus();
			
			// A synthetic KEY_TYPED event goes through the text area's listeners just like real
			// typing.
			textArea.dispatchEvent(new KeyEvent(textArea, KeyEvent.KEY_TYPED, 0L, 0, 
					KeyEvent.VK_UNDEFINED, '('));
			
			return false;
			
		case 16:
			
			textArea.grabFocus();
			
			textArea.dispatchEvent(new KeyEvent(textArea, KeyEvent.KEY_TYPED, 0L, 0, 
					KeyEvent.VK_UNDEFINED, ')'));
			
			return false;
			
		case 17:
			
			textArea.grabFocus();
			
			textArea.dispatchEvent(new KeyEvent(textArea, KeyEvent.KEY_TYPED, 0L, 0, 
					KeyEvent.VK_UNDEFINED, ';'));
			
			return false;
			
		case 19:
			
			textArea.grabFocus();
			
			// Backspace is sent as a press followed by a typed '\b', so handlers for either event
			// type see it.
			textArea.dispatchEvent(new KeyEvent(textArea, KeyEvent.KEY_PRESSED, 0L, 0,
					KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED));
			
			textArea.dispatchEvent(new KeyEvent(textArea, KeyEvent.KEY_TYPED, 0L, 0, 
					KeyEvent.VK_UNDEFINED, '\b'));
			
			return false;
			
		case 20:
			
			// clearing an already empty input also resets the history view
			if (textArea.getText().length() == 0) {
				
				visibleEntries = 0;
				stop();
				
			}
			
			textArea.setText(null);
			
			return false;
			
		case 21:
		case 22:
		case 23:
		case 24:
		case 33:
		case 34:
		case 38:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 66:
			
			textArea.grabFocus();
			
			// These modes prepend the answer name when the selection starts at 0, then fall
			// through to the choice lookup below.
			insertAnswerAtStart();
			
			break;
			
		case 25:
		case 26:
			
			commitText();
			
			return false;
			
		case 27:
		case 28:
			
			return false;
			
		case 61:
		case 62:
		case 64:
			
			// Copies the history panel's first label into the input, replacing any selection.
			textArea.replaceSelection(cell.getLabels()[0]);
			
			return false;
			
		case 65:
			
			return false;
			
		default:
			break;
			
		}
		
		textArea.grabFocus();
		
		String[] options = ChoiceData.getChoices(mode);
		
		// A single choice is inserted directly; several open a popup whose selection reaches this
		// tool through PanelCallback.
		if (options != null && options.length == 1) {
			
			textArea.insertSnippet(options[0]);
			
			return false;
			
		}
		
		if (options != null) {
			
			ListPopupMenu menu = new ListPopupMenu(cell, cell.getLocation(), options);
			
			menu.setListener(new PanelCallback(this));
			
			return true;
			
		}
		
		return false;
		
	}
	
	private void insertAnswerAtStart() {
		
		if (textArea.getSelectionStart() != 0)
			return;
		
		textArea.insertSnippet(answerName);
		
	}
	
	/**
	 * These static accessors give other classes in the package access to private fields and
	 * methods.
	 */
	static AutoCompleteTextArea getTextField(SelectionTool tool) {
		return tool.textArea;
	}
	
	static JPanel getPanel(SelectionTool tool) {
		return tool.panel;
	}
	
	static IconPanel[] getCells(SelectionTool tool) {
		return tool.cells;
	}
	
	static boolean handleCell(SelectionTool tool, IconPanel cell) {
		return tool.handleCell(cell);
	}
	
	static void commitText(SelectionTool tool) {
		tool.commitText();
	}
	
}
