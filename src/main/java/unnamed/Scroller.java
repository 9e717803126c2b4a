package unnamed;

import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * A display line: takes the place of a display cell and shows its text in a LabelPanel that can
 * be scrolled sideways with the mouse wheel when the text is wider than the line.
 */
class Scroller extends IconPanel implements MouseWheelListener {

	/** The label that paints the text. */
	private final LabelPanel label;

	/** Horizontal offset of the text in pixels. */
	private int scrollOffset;

	/** Wheel step, in font heights. */
	private final int step;

	/**
	 * @param cell the display cell to replace (same place, colours, font and codes)
	 * @param step wheel step in font heights
	 */
	Scroller(IconPanel cell, int step) {
		super(cell.bounds, cell.shape, cell.borderColor, cell.arc, cell.fillColor, cell.innerArc, null, cell.accent,
				cell.getLabels(), cell.textColor, cell.getFont().getSize(), cell.codes, cell.mode, cell.modeCodes,
				cell.extraCodes, cell.keyCode);
		this.step = step;
		setLayout(null);
		setBackground(cell.getBackground());
		label = new LabelPanel(this, new Rectangle(cell.bounds.getSize()), cell.shape, cell.borderColor, cell.arc,
				cell.fillColor, cell.innerArc, null, cell.accent, getLabels().clone(), cell.textColor,
				cell.getFont().getSize(), cell.codes, cell.mode, cell.modeCodes, cell.extraCodes);
		label.setBackground(cell.getBackground());
		add(label);
		addMouseWheelListener(this);
	}

	/** Shows a text from its start; null hides the line. */
	void setText(String text) {
		setLabel(text, 0);
		label.setLabel(text, 0);
		scrollOffset = 0;
		setVisible(text != null);
		label.repaint();
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		String text = getLabels()[0];
		if (text == null)
			return;
		int room = label.getInnerBounds().width - getFontMetrics(getFont()).stringWidth(text);
		if (room >= 0)
			return;
		int offset = scrollOffset - e.getWheelRotation() * step * getFont().getSize();
		scrollOffset = Math.max(room, Math.min(0, offset));
		label.repaint();
	}

	static void setScrollOffset(Scroller scroller, int offset) {
		scroller.scrollOffset = offset;
	}

	static int getScrollOffset(Scroller scroller) {
		return scroller.scrollOffset;
	}
}
