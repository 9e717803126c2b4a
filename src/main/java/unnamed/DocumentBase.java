package unnamed;

import java.awt.Color;

/**
 * A face layout: the keys, the display group and the tiles a DrawingCanvas is built from.
 * Subclasses fill the fields in their constructor (from their getters).
 */
public abstract class DocumentBase {

	/** The keys. */
	public IconPanel[] keys;

	/** The display group. */
	public PanelGroup display;

	/** The tiles (page, angle unit, number format). */
	public Tile[] tiles;

	/** Background colour of the face. */
	public Color color;

	/** Layout mask (255: all parts). */
	public int layoutMask;

	/** Builds the display group. */
	public abstract PanelGroup getDisplay();

	/** Builds the keys. */
	public abstract IconPanel[] getKeys();

	/** Builds the tiles. */
	public abstract Tile[] getTiles();
}
