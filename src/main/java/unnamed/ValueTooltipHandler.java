package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class ValueTooltipHandler extends MouseAdapter implements MouseMotionListener {
	final ValueTooltip owner;

	ValueTooltipHandler(ValueTooltip owner) {
		this.owner = owner;
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		ValueTooltip.setVisible(owner, true);
		JPanel p = (JPanel)e.getSource();
		double v;
		v = ValueTooltip.getOwner(owner).toValueX(e.getX());
		ValueTooltip.getTitleLabel(owner).setText(labelTexts[1].concat(Double.toString(v)));
		v = ValueTooltip.getOwner(owner).toValueY(e.getY());
		ValueTooltip.getValueLabel(owner).setText(labelTexts[0].concat(Double.toString(v)));
		ValueTooltip.getPopup(owner).show(p, e.getX()+20, e.getY());
	}

	public void mouseReleased(MouseEvent e) {
		ValueTooltip.setVisible(owner, false);
		JPanel p = (JPanel)e.getSource();
		ValueTooltip.getPopup(owner).setVisible(false);
	}
	public void mouseDragged(MouseEvent e) {
		/* make the tooltip follow the mouse cursor */
		Point p = e.getPoint();
		SwingUtilities.convertPointToScreen(p,(Component)e.getSource());
		ValueTooltip.getPopup(owner).setLocation(p.x+20, p.y);
		
		/* refresh tooltip readings */		
		double v;
		v = ValueTooltip.getOwner(owner).toValueX(e.getX());
		ValueTooltip.getTitleLabel(owner).setText(labelTexts[1].concat(Double.toString(v)));
		v = ValueTooltip.getOwner(owner).toValueY(e.getY());
		ValueTooltip.getValueLabel(owner).setText(labelTexts[0].concat(Double.toString(v)));
	}
	/* Encoded label prefixes */
	private static final String[] labelTexts;
	static { 
		String[] texts = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\u0003';
		int pos = -1;
		while (true) {
			pos++;
			if (packedLength == 0) { java.util.Arrays.fill(texts, ""); break; }
			char[] stream = packed.substring(pos, pos + partLength).toCharArray();
			int work = 0;
			do {
				int key;
				switch (work % 7) {
					case 0:
						key = 47;
						break;
					case 1:
						key = 34;
						break;
					case 2:
						key = 14;
						break;
					case 3:
						key = 42;
						break;
					case 4:
						key = 106;
						break;
					case 5:
						key = 24;
						break;
					default:
						key = 29;
						break;
				}
				stream[work] = (char)(stream[work] ^ (24 ^ key));
				work++;
			} while (work < stream.length);
			texts[count++] = new String(stream).intern();
			if ((pos += partLength) < packedLength) {
				/* each further part is preceded by its length */
				partLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		labelTexts = texts;
	}

}
