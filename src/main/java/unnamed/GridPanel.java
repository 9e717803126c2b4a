package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * JPanel holding IconPanels, a PanelGroup header and a row of Tiles.
 */
public class GridPanel extends JPanel {
	public IconPanel[] keys;
	public PanelGroup display;
	public Tile[] tiles;
	public int layoutMask;
	public static URL baseUrl;
	private ClickAdapter listener;

	public GridPanel(IconPanel[] keys, PanelGroup display, Tile[] tiles, int layoutMask) {
		this.keys = keys;
		this.display = display;
		this.tiles = tiles;
		this.layoutMask = layoutMask;
		listener = null;
		syncSelection();
	}

	/**
	 *
	 * @return the URL or null if not present or incorrect.
	 */
	public static URL resolveUrl(String path) {
		if (path == null) {
			return null;
		}
		try {
			return new URL(baseUrl.toString().concat(path));
		} catch (Exception ioex) {
			return null;
		}
	}

	/**
	 * Loads the icon configured for the given choice.
	 * @return the icon, or null if none is configured or it cannot be loaded.
	 */
	public static ImageIcon loadIcon(int code) {
		String imageLocation = ChoiceData.choices[code].iconPath;
		if (imageLocation == null || imageLocation.length() == 0)
			return null;
		try {
			imageLocation = ChoiceData.choices[code].iconPath;
			URL imageURL = resolveUrl(imageLocation);
			if (imageURL == null)
				return null;
			return new ImageIcon(imageURL);
		} catch (Exception e) {
			return null;
		}
	}

	public void addComponents() {
		Color backgroundColor = getBackground();
		if (this.keys != null) {
			for (int i = 0; i < keys.length; i++) {
				keys[i].setBackground(backgroundColor);
				add(keys[i]);
			}
		}
		if (this.display != null) {
			display.setBackground(backgroundColor);
			add(display);
		}
		layoutGrid();
	}

	public void layoutGrid() {
		if (tiles != null) {
			GridBagLayout gridBagLayout = new GridBagLayout();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			JPanel columnPanel = new JPanel(gridBagLayout);
			gridBagConstraints.insets = new Insets(1, 1, 1, 1);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.gridy = 0;
			columnPanel.setLocation(tiles[0].bounds.x, tiles[0].bounds.y);
			columnPanel.setSize(tiles[0].bounds.getSize());
			columnPanel.setBorder(new EmptyBorder(1, 1, 1, 1));
			columnPanel.setBackground(getBackground());
			for (int i = 0; i < tiles.length; i++) {
				//set the current x position of the tile
				gridBagConstraints.gridx = i;
				//set the current anchor of the tile
				gridBagConstraints.anchor = tiles[i].anchor;
				//set the constraints for the current tile in the columnPanel's grid bag layout
				gridBagLayout.setConstraints(tiles[i], gridBagConstraints);
				//add the tile to the column panel
				columnPanel.add(tiles[i]);
			}
			add(columnPanel);
		}
	}

	/**
	 * Replaces the mouse listener on the cells and on the header's children.
	 */
	public void setMouseListener(ClickAdapter listener) {
		if (this.keys != null) {
			for (int i = 0; i < keys.length; i++) {
				keys[i].removeMouseListener(this.listener);
			}
		}
		if (this.display != null && this.display.children != null) {
			for (int i = 0; i < display.children.length; i++) {
				display.children[i].removeMouseListener(this.listener);
			}
		}
		if (this.keys != null) {
			for (int i = 0; i < keys.length; i++) {
				keys[i].addMouseListener(listener);
			}
		}
		if (this.display != null && this.display.children != null) {
			for (int i = 0; i < this.display.children.length; i++) {
				this.display.children[i].addMouseListener(listener);
			}
		}
		this.listener = listener;
	}

	/**
	 * Takes the selected code from the cells or tiles of mode 67 and applies it to the cells of mode 68.
	 */
	public void syncSelection() {
		int page = -1;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].mode == 67) {
				page = keys[i].modeCodes[0];
			}
		}
		if (page == -1) {
			for (int i = 0; i < tiles.length; i++) {
				if (tiles[i].mode == 67) {
					page = tiles[i].getSelectedIndex() + 1;
				}
			}
		}
		if (page == -1) {
			return;
		}
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].mode == 68 && page < keys[i].modeCodes.length) {
				keys[i].modeCodes[0] = keys[i].modeCodes[page];
				keys[i].setLabel(ChoiceData.items[keys[i].modeCodes[page]].label, 0);
				keys[i].updateTooltip(keys[i].modeCodes[page]);
				keys[i].repaint();
			}
		}
	}
}
