package unnamed;

import java.awt.Color;

/**
 * A face layout: the keys, the display group and the tiles a DrawingCanvas is built from.
 * Subclasses fill the fields in their constructor (from their getters).
 */
public abstract class DocumentBase {

	/** The keys. */
	public IconPanel[] nodes;

	/** The display group. */
	public PanelGroup root;

	/** The tiles (page, angle unit, number format). */
	public Tile[] links;

	/** Background colour of the face. */
	public Color color;

	/** Layout mask (255: all parts). */
	public int count;

	/** Builds the display group. */
	public abstract PanelGroup getRoot();

	/** Builds the keys. */
	public abstract IconPanel[] getNodes();

	/** Builds the tiles. */
	public abstract Tile[] getLinks();
}
