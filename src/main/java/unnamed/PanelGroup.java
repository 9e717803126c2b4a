package unnamed;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * ボタン コンテナー パネルを定義します。
 * 
 */
public class PanelGroup extends IconPanel {
	/**
	 * アイコン パネルの要素を取得します。
	 */
	public IconPanel[] children;
	
	/**
	 * 要素の間隔を取得します。
	 */
	public int gap;
	


	/**
	 * ボタンを表す変数を定義します。
	 * 
	 * @param bounds			領域。
	 * @param shape				外枠の形状。
	 * @param borderColor		枠線の色。
	 * @param arc				角丸度。
	 * @param fillColor			背景の色。
	 * @param innerArc			塗りつぶしの角丸度。
	 * @param textColor			文字の色。
	 * @param size				文字のサイズ。
	 * @param children			要素。
	 * @param gap				要素の間隔。
	 */
	public PanelGroup(Rectangle bounds, int shape, Color borderColor, int arc, Color fillColor, int innerArc, Color textColor, int size, IconPanel[] children, int gap) {
		super(bounds, shape, borderColor, arc, fillColor, innerArc, defaultLabel, 0, null, textColor, size, null, 0x3C, null, null, 0);
		int b = IconPanel.getFlags();
		
		this.children = children;
		this.gap = gap;
		
		this.setLayout(null);
		this.setForeground(textColor);
		
		int i = 0;
		boolean check = b == 0;
		while(true) {
			if(check) {
				if(this.children != null && i < this.children.length) {
					check = false;
					continue;
				}
				return;
			}
			this.children[i].setBackground(fillColor);
			this.add(this.children[i]);
			i++;
			check = true;
		}
	}
}
