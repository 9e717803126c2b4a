package unnamed;

import java.awt.Rectangle;

import javax.swing.JComboBox;

/**
 * A drop-down setting of the face (function page, angle unit or number format). It fires an
 * action event on every choice; {@link #reset()} restores its default choice.
 */
public class Tile extends JComboBox {

	/** The code of this tile: 67 page, 79 angle unit, 81 number format. */
	final int mode;

	/** Index chosen at start and by reset(). */
	final int defaultIndex;

	/** Area of the row of tiles on the face. */
	final Rectangle bounds;

	/** GridBagConstraints anchor of this tile in its row. */
	final int anchor;

	/**
	 * @param labels       the texts of the choices
	 * @param mode         the code of the tile
	 * @param defaultIndex the choice made at start and by reset()
	 * @param bounds       area of the row of tiles
	 * @param anchor       GridBagConstraints anchor
	 */
	public Tile(String[] labels, int mode, int defaultIndex, Rectangle bounds, int anchor) {
		// each label is wrapped so that equal (blank) labels remain distinct choices
		for (int i = 0; i < labels.length; i++)
			addItem(new StringBuilder(labels[i]));
		this.mode = mode;
		this.defaultIndex = defaultIndex;
		this.bounds = bounds;
		this.anchor = anchor;
		setSelectedIndex(defaultIndex);
	}

	/** Restores the default choice (and tells the listeners). */
	void reset() {
		setSelectedIndex(defaultIndex);
	}
}
