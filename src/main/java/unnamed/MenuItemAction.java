package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A submenu item of a DataMenu: one form (column) of a catalog code (row). */
class MenuItemAction extends IndexedCheckBoxMenuItem implements ActionListener {

	final DataMenu owner;

	/** The form chosen by this item. */
	private final int column;

	MenuItemAction(DataMenu owner, String text, int row, int column) {
		super(text, row);
		this.owner = owner;
		this.column = column;
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.handler.onCellSelected(index, column);
	}
}
