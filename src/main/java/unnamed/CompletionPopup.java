package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseListener;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ListModel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Popup window listing the completion candidates of an AutoCompleteTextArea.
 */
public class CompletionPopup extends JWindow {

	private JList list;

	private JScrollPane scrollPane;

	// refers to the AutoCompleteTextArea
	private AutoCompleteTextArea owner;

	// root pane container of the owner's window
	private RootPaneContainer rootContainer;

	private MouseListener glassListener;

	private static final String scrollConstraint;

	static {
		char[] chars = "".toCharArray();

		int length = chars.length;

		int i = 0;

		// the first char is decoded before the length is checked
		if (length > 0)
		do {

			int key;

			switch (i % 7) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 19;
				break;
			case 4:
				key = 87;
				break;
			case 5:
				key = 54;
				break;
			default:
				key = 87;
				break;
			}
			chars[i] = (char) (chars[i] ^ (10 ^ key));
			i++;
		} while (i < length);

		scrollConstraint = new String(chars).intern();
	}

	public CompletionPopup(AutoCompleteTextArea owner, Point location, String[] values) {

		super((Window) DialogPanelUtil.findDialog(owner));
		setFocusableWindowState(false); // keys stay with the text area, as with a pre-1.4 JWindow

		boolean disabled = AutoCompleteTextArea.isGlobalDisabled();

		this.owner = owner;

		if (!disabled) {

			if (values == null)
				return;

			getContentPane().setLayout(new BorderLayout());

			list = new JList();

			list.setFont(owner.getFont());

			list.setListData(values);

			// Sets the visibleRowCount property, which is the minimum number of rows
			// that must be displayed in a scrollpane.
			list.setVisibleRowCount(values.length);

			list.addMouseListener(new PopupMouseListener(this));

			list.setSelectedIndex(0);

			scrollPane = new JScrollPane(list);

			scrollPane.setBorder(new CompoundBorder(new SoftBevelBorder(BevelBorder.RAISED),
					new EtchedBorder(EtchedBorder.LOWERED)));
		}

		// Returns the preferred size of the viewport for a view component.
		Dimension dim = list.getPreferredScrollableViewportSize();

		dim.width += 5;

		scrollPane.setSize(dim);

		getContentPane().add(scrollPane, BorderLayout.CENTER);

		Insets insets = scrollPane.getBorder().getBorderInsets(list);

		// The window is the scroll pane's size plus its border insets.
		setSize(scrollPane.getSize().width + insets.left + insets.right,
				scrollPane.getSize().height + insets.top + insets.bottom);

		location.x -= insets.left;

		Toolkit kit = Toolkit.getDefaultToolkit();

		// Gets the size of the screen.
		Dimension screenSize = kit.getScreenSize();

		Dimension size = getSize();

		// keeps the popup within the screen
		int extent = size.width;

		int limit = screenSize.width;

		if (!disabled) {

			if (extent > limit) {

				size.width = screenSize.width;

				// the height of the horizontal scroll bar is added
				size.height += scrollPane.getHorizontalScrollBar().getUI().getPreferredSize(scrollPane).height;
			}

			extent = size.height;

			limit = screenSize.height;
		}

		if (!disabled) {

			if (extent > limit) {

				size.height = screenSize.height;
			}

			extent = location.x + size.width;

			limit = screenSize.width;
		}

		if (!disabled) {

			if (extent > limit) {

				location.x = screenSize.width - size.width;
			}

			extent = location.y + size.height;

			limit = screenSize.height;
		}

		if (extent > limit) {

			location.y = screenSize.height - size.height;
		}

		setSize(size);

		// Moves the popup window to a new position
		setLocation(location);

		setVisible(true);

		this.rootContainer = (RootPaneContainer) DialogPanelUtil.findDialog(owner);

		if (!disabled) {

			if (rootContainer != null) {

				rootContainer.getGlassPane().setVisible(true);

				glassListener = new GlassMouseListener(this);

				rootContainer.getGlassPane().addMouseListener(glassListener);
			}

			// Calls Runnable.run() on the event dispatching thread.
			SwingUtilities.invokeLater(new PopupOwnerFocusTask(this));
		}
	}

	/**
	 * Moves the selection up one element.
	 */
	public void selectPrevious() {

		boolean enabled = AutoCompleteTextArea.isGlobalEnabled();

		JList l = list;

		if (enabled) {

			if (l.getSelectedIndex() <= 0)
				return;

			l = list;
		}

		// Selects the cell at the specified index.
		l.setSelectedIndex(list.getSelectedIndex() - 1);
	}

	/**
	 * Moves the selection down one element.
	 */
	public void selectNext() {

		boolean enabled = AutoCompleteTextArea.isGlobalEnabled();
		JList l = list;

		if (enabled) {

			int index = l.getSelectedIndex() + 1;

			// gets the list data model
			ListModel lm = list.getModel();

			// Returns the length of the list.
			int length = lm.getSize();

			if (index >= length)
				return;

			l = list;
		}

		// increments the selection index
		l.setSelectedIndex(list.getSelectedIndex() + 1);
	}

	/**
	 * Inserts the selected completion into the owner.
	 */
	public void confirm() {
		applySelection();
	}

	/**
	 * Disposes the window and releases the owner's glass pane.
	 */
	public void close() {
		dispose();
		boolean enabled = AutoCompleteTextArea.isGlobalEnabled();

		RootPaneContainer container = rootContainer;

		if (enabled) {
			if (container == null)
				return;

			rootContainer.getGlassPane().setVisible(false);

			container = rootContainer;
		}

		// Removes a mouse listener.
		container.getGlassPane().removeMouseListener(glassListener);
	}

	private void applySelection() {

		String value = (String) list.getSelectedValue();

		owner.setSelectionStart(owner.getCaretPosition() - 1);

		owner.setSelectionEnd(owner.getCaretPosition());

		// the part from the last '(' on
		String text = value.substring(value.lastIndexOf('('), value.length());

		owner.insertSnippet(text);

		close();
	}

	static AutoCompleteTextArea ownerOf(CompletionPopup popup) {
		return popup.owner;
	}

	static void applySelectionOf(CompletionPopup popup) {
		popup.applySelection();
	}

}
