package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/** The colour chooser of a graph: a combo box of indices into {@link #colors}. */
class Palette extends JComboBox
{
	/** The graph colours; index 5 is the colour of a new graph. */
	static Color[] colors = {
		Color.BLACK, Color.GRAY, Color.RED, new Color(255, 128, 0), new Color(0, 160, 0),
		Color.BLUE, new Color(0, 160, 160), Color.MAGENTA
	};

	Palette()
	{
		super(indices());
		this.setRenderer(new ChoiceCellRenderer(this));
		this.setSelectedIndex(0);
		this.setEditable(false);
	}

	private static Integer[] indices()
	{
		Integer[] indices = new Integer[colors.length];
		for (int i = 0; i < indices.length; i++)
			indices[i] = Integer.valueOf(i);
		return indices;
	}

	static Color getColor(int index)
	{
		return colors[index];
	}

	Color getSelectedColor()
	{
		return colors[getSelectedIndex()];
	}

	/** A swatch of the colour drawn in the place of the given cell label. */
	Component renderColor(JLabel cell, Color color)
	{
		return new ColorSwatch(this, cell, color);
	}
}
