package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/** An item of a key's choice list: choosing it hands its text to the list's listener. */
class StringItemAction extends JMenuItem implements ActionListener {
	final ListPopupMenu owner;
	private final String text;
	private final int index;

	StringItemAction(ListPopupMenu owner, String text, int index) {
		super(text);
		this.owner = owner;
		this.text = text;
		this.index = index;
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		StringIntCallback listener = ListPopupMenu.getListener(owner);
		if (listener != null)
			listener.onItemChosen(text, index);
	}
}
