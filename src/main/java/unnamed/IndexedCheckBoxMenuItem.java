package unnamed;

import javax.swing.JMenuItem;

/** A menu item that knows the catalog code it stands for. */
class IndexedCheckBoxMenuItem extends JMenuItem {

	/** The catalog code (ChoiceData index). */
	protected final int index;

	IndexedCheckBoxMenuItem(String text, int index) {
		super(text);
		this.index = index;
	}
}
