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
	public IconPanel[] cells;
	public PanelGroup header;
	public Tile[] columns;
	public int count;
	public static URL baseUrl;
	private ClickAdapter listener;

	public GridPanel(IconPanel[] cells, PanelGroup header, Tile[] columns, int count) {
		this.cells = cells;
		this.header = header;
		this.columns = columns;
		this.count = count;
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
		if (this.cells != null) {
			for (int i = 0; i < cells.length; i++) {
				cells[i].setBackground(backgroundColor);
				add(cells[i]);
			}
		}
		if (this.header != null) {
			header.setBackground(backgroundColor);
			add(header);
		}
		layoutGrid();
	}

	public void layoutGrid() {
		if (columns != null) {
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
			columnPanel.setLocation(columns[0].bounds.x, columns[0].bounds.y);
			columnPanel.setSize(columns[0].bounds.getSize());
			columnPanel.setBorder(new EmptyBorder(1, 1, 1, 1));
			columnPanel.setBackground(getBackground());
			for (int i = 0; i < columns.length; i++) {
				//set the current x position of the tile
				gridBagConstraints.gridx = i;
				//set the current anchor of the tile
				gridBagConstraints.anchor = columns[i].anchor;
				//set the constraints for the current tile in the columnPanel's grid bag layout
				gridBagLayout.setConstraints(columns[i], gridBagConstraints);
				//add the tile to the column panel
				columnPanel.add(columns[i]);
			}
			add(columnPanel);
		}
	}

	/**
	 * Replaces the mouse listener on the cells and on the header's children.
	 */
	public void setMouseListener(ClickAdapter listener) {
		if (this.cells != null) {
			for (int i = 0; i < cells.length; i++) {
				cells[i].removeMouseListener(this.listener);
			}
		}
		if (this.header != null && this.header.children != null) {
			for (int i = 0; i < header.children.length; i++) {
				header.children[i].removeMouseListener(this.listener);
			}
		}
		if (this.cells != null) {
			for (int i = 0; i < cells.length; i++) {
				cells[i].addMouseListener(listener);
			}
		}
		if (this.header != null && this.header.children != null) {
			for (int i = 0; i < this.header.children.length; i++) {
				this.header.children[i].addMouseListener(listener);
			}
		}
		this.listener = listener;
	}

	/**
	 * Takes the selected code from the cells or tiles of mode 67 and applies it to the cells of mode 68.
	 */
	public void syncSelection() {
		int page = -1;
		for (int i = 0; i < cells.length; i++) {
			if (cells[i].mode == 67) {
				page = cells[i].modeCodes[0];
			}
		}
		if (page == -1) {
			for (int i = 0; i < columns.length; i++) {
				if (columns[i].mode == 67) {
					page = columns[i].getSelectedIndex() + 1;
				}
			}
		}
		if (page == -1) {
			return;
		}
		for (int i = 0; i < cells.length; i++) {
			if (cells[i].mode == 68 && page < cells[i].modeCodes.length) {
				cells[i].modeCodes[0] = cells[i].modeCodes[page];
				cells[i].setLabel(ChoiceData.items[cells[i].modeCodes[page]].label, 0);
				cells[i].updateTooltip(cells[i].modeCodes[page]);
				cells[i].repaint();
			}
		}
	}
}
