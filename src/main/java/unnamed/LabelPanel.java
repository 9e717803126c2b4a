package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

/**
 * 画像ラベルを表すクラスです。
 * 
 */
class LabelPanel extends IconPanel {
	final Scroller owner;
	
	
	
	/**
	 * ボタンを作成します。
	 * 
	 * @param owner				所有者。
	 * @param bounds			アイコンの領域。
	 * @param shape				外枠の形状。
	 * @param borderColor		境界線の色。
	 * @param arc				外枠の角丸度。
	 * @param fillColor			塗りつぶしの色。
	 * @param innerArc			内枠の角丸度。
	 * @param iconUrl			アイコンのファイル参照。
	 * @param accent			アイコンのアクセント色。
	 * @param labels			ラベル。
	 * @param textColor			文字の色。
	 * @param fontSize			文字のサイズ。
	 * @param codes				キーコード。
	 * @param mode				モード値。
	 * @param modeCodes			モードマスク。
	 */
	public LabelPanel(Scroller owner, Rectangle bounds, int shape, Color borderColor, int arc, Color fillColor, int innerArc, String iconUrl, Color accent, String[] labels, Color textColor, int fontSize, int[] codes, int mode, int[] modeCodes, int[] extraCodes) {
		super(bounds, shape, borderColor, arc, fillColor, innerArc, iconUrl, accent, labels, textColor, fontSize, codes, mode, modeCodes, extraCodes, -1);
		
		this.owner = owner;
	}
	
	/**
	 * このアイコンにテキストをペイントします。
	 * 
	 * @param g		グラフィックス インスタンス。
	 */
    @Override
	protected void paintComponent(Graphics g) {
    	String labels[] = getLabels();
		Graphics2D g2;
		Point point;
		Rectangle rc;
		int b = IconPanel.getFlags();
		
		this.paintBackground(g);
		
		g2 = ((Graphics2D)g.create());
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		point = this.getLocation();
		g2.translate(-point.x, -point.y);
		
		this.paintFrame(g2);
		
		if(b != 0) { g2.dispose(); return; }
		
		if(labels != null && labels.length > 0) {
			rc = this.getInnerBounds();
			int inset = this.getInset();
			Rectangle2D textBounds = null;
			
			if(labels[0] != null && g2 != null)
				textBounds = g2.getFontMetrics().getStringBounds(labels[0], g2);

			if(!this.hovered || inset != 0) {
				g2.setColor(this.textColor);
			} else {
				g2.setColor(new Color(0xFF - this.textColor.getRed(), 0xFF - this.textColor.getGreen(), 0xFF - this.textColor.getBlue()));
			}
			
			if(textBounds != null) {
				switch(this.mode) {
				case 61:
					//文字列が領域より狭い場合は右寄せの位置へずらします。
					if(textBounds.getWidth() < rc.width) {
						Scroller.setScrollOffset(owner, (int)(rc.width - textBounds.getWidth()));
					}
					//fall through
				case 62:
				case 85:
					g2.drawString(labels[0], rc.x + inset + Scroller.getScrollOffset(this.owner), rc.y + inset + (int)(rc.height - textBounds.getY() - 1) / 2);
					break;
				default:
					break;
				}
			}
		}

		g2.dispose();
	}
}
