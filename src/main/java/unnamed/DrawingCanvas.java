package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The calculator: builds the face (keys, display, tiles) from a layout, joins it to its editor
 * (the input line and the display) and follows the tiles. Menu actions reach the face through
 * its public fields.
 */
public class DrawingCanvas extends JPanel implements ActionListener {

	/** The face: keys, display group and the row of tiles. */
	public GridPanel grid;

	/** The editor of the face (a SelectionTool). */
	public EditorState editor;

	/** The layout the face was built from. */
	public DocumentBase document;

	/**
	 * @param size     size of the face
	 * @param document the layout
	 * @param mask     layout mask (1 on the calculator; reserved)
	 * @param kind     editor kind (1: SelectionTool; reserved)
	 */
	public DrawingCanvas(Dimension size, DocumentBase document, int mask, int kind) {
		super(new BorderLayout());
		this.document = document;
		setPreferredSize(size);

		grid = new GridPanel(document.keys, document.display, document.tiles, document.layoutMask);
		grid.setLayout(null);
		grid.setBackground(document.color);
		grid.addComponents();

		// the editor swaps the display lines for Scrollers, so the mouse listener comes after it
		editor = new SelectionTool(grid, document.display, document.keys, document.tiles);
		grid.setMouseListener(editor.clickAdapter);

		for (int i = 0; i < document.tiles.length; i++)
			document.tiles[i].addActionListener(this);

		add(grid, BorderLayout.CENTER);
	}

	/** A tile changed: switch the function page, or set the option and redraw the display. */
	@Override
	public void actionPerformed(ActionEvent e) {
		Tile tile = (Tile) e.getSource();
		switch (tile.mode) {
		case 67:
			grid.syncSelection();
			break;
		case 79:
			FlaggedOptions.DEFAULT.useDegrees = tile.getSelectedIndex() == 0;
			editor.stop();
			break;
		case 81:
			FlaggedOptions.verbose = tile.getSelectedIndex() == 1;
			editor.stop();
			break;
		default:
			return;
		}
		editor.refresh();
	}
}
