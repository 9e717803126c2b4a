/*
 * Draws a button-like Swing tile: a frame picked by the shape code (0 to 3), sometimes tiled with
 * a recoloured image and an accent patch, then either a centred icon looked up through ChoiceData
 * or the first label. All state sits in public fields that the paint helpers read directly, and
 * hovering inverts colours or shifts the content. A static counter, flags, is shared by every
 * instance. The constructor, painting and getStyleCode read it to choose between branches, and the
 * main constructor raises it by one. paintComponent always runs background, frame and content in
 * that order, on a translated copy of the Graphics.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.FilteredImageSource;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * ボタンのような画像ラベルを表すクラスです。
 * 
 */
public class IconPanel extends JPanel {
	/**
	 * アイコンの領域を取得します。
	 */
	public Rectangle bounds;
	
	/**
	 * アイコンの境界線の色を取得します。
	 */
	public Color borderColor;
	
	/**
	 * アイコンの境界線の角丸度を取得します。
	 */
	public int arc;
	
	/**
	 * アイコンの塗りつぶし色を取得します。
	 */
	public Color fillColor;
	
	/**
	 * アイコンの内枠の角丸度を取得します。
	 */
	public int innerArc;
	
	/**
	 * アイコンの外枠の形を取得します。
	 */
	public int shape;
	
	/**
	 * アイコンを取得します。
	 */
	public ImageIcon icon;
	
	/**
	 * アイコンのアクセント色を取得します。
	 */
	public Color accent;
	
	/**
	 * アイコンの文字色を取得します。
	 */
	public Color textColor;
	
	/**
	 * アイコンのラベルを設定または取得します。
	 */
	private String[] labels;
	
	/**
	 * キー コードを取得します。
	 */
	public int[] codes;
	
	/**
	 * このアイコンに対応するモードを取得します。
	 */
	public int mode;
	
	/**
	 * このアイコンに対応する支援キーを取得します。
	 */
	public int[] modeCodes;
	
	/**
	 * 追加のモードを取得します。
	 */
	public int[] extraCodes;
	
	/**
	 * ホットキーを取得します。
	 */
	public int keyCode;

	/**
	 * このアイコンが選択状態かどうかを取得します。
	 */
	public boolean selected;
	
	/**
	 * このアイコンがホバー状態かどうかを取得します。
	 */
	public boolean hovered;
	
	/**
	 * 既定のアイコン ファイル参照。
	 */
	public final static String defaultLabel;
	
	/**
	 * 制御フラグ。
	 */
	private static int flags;
	
	
	
	/**
	 * 文字列データを保持します。
	 */
	private static final String[] strings;
	
	//文字列テーブルを復号します。
	static {
		// Builds the two-slot string table. strings[0] is the font family used by the main
		// constructor, and strings[1] is put before the hot-key name in tooltips.
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int encodedLength = encoded.length();
		int segmentLength = 5;
		// Starts the shared counter at zero. That is the state in which constructors do full setup
		// and getStyleCode returns 12.
		setFlags(0);
		int pos = -1;
		
		while(true) {
			// With no encoded characters, both slots are filled and decoding is skipped, so the
			// Font and tooltip lookups never get null.
			if (encodedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
			pos++;
			// pos starts at -1, so the first segment is the five characters from index 0. Each
			// later segment starts one past a character that holds its length.
			char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
			int j = 0;
			
			do {
				int key;
				// The key repeats every seven characters, counted from the start of each segment.
				switch(j % 7) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 116;
					break;
				case 4:
					key = 22;
					break;
				case 5:
					key = 26;
					break;
				default:
					key = 81;
					break;
				}
				// XOR with the same value reverses itself, so each character is restored in place.
				chars[j] = (char)(chars[j] ^ (111 ^ key));
				j++;
			} while(j < chars.length);
			
			decoded[count++] = new String(chars).intern();
			
			// The loop ends once the next position reaches the text's end; otherwise the character
			// there gives the next segment's length.
			if((pos += segmentLength) >= encodedLength)
				break;
			
			segmentLength = encoded.charAt(pos);
		}
		
		strings = decoded;
		// Because defaultLabel is null, passing it as iconUrl skips icon loading in the main
		// constructor.
		defaultLabel = null;
	}
	
	
	
	/**
	 * このクラスのインスタンスを初期化します。
	 */
	public IconPanel() {
	}
	
	/**
	 * ボタンを作成します。
	 * 
	 * @param bounds			アイコンの領域。
	 * @param shape				外枠の形状。
	 * @param borderColor		境界線の色。
	 * @param arc				外枠の角丸度。
	 * @param fillColor			塗りつぶしの色。
	 * @param innerArc			内枠の角丸度。
	 * @param iconUrl			アイコンのファイル参照。
	 * @param accent			アイコンのアクセント色。
	 * @param labels			ラベル。
	 * @param codes				キー コード配列。
	 * @param mode				このアイコンに対応するモード。
	 * @param modeCodes			マスク付きのモード。
	 * @param keyCode			ホット キー。
	 */
	public IconPanel(Rectangle bounds, int shape, Color borderColor, int arc, Color fillColor, int innerArc, String iconUrl, Color accent, String[] labels, Color textColor, int fontSize, int[] codes, int mode, int[] modeCodes, int[] extraCodes, int keyCode) {
		// The counter is read once into b, so every branch below follows its value as it was
		// before this instance raises it.
		int b = getFlags();
		
		this.bounds = bounds;
		this.borderColor = borderColor;
		this.arc = arc;
		this.innerArc = innerArc;
		this.fillColor = fillColor;
		this.shape = shape;
		this.accent = accent;
		getInnerBounds();
		this.labels = labels;
		// A null labels array is replaced by the label of ChoiceData.items[mode], so mode must be
		// a valid index into that array.
		if(b == 0) {
			if(this.labels == null)
				this.labels = new String[] { ChoiceData.items[mode].label };
		}
		this.textColor = textColor;
			
		if(b == 0) {
				//アイコンのファイル参照を解析できる場合、
				if(iconUrl != null) {
					// When the reference cannot be resolved, icon stays null and the paint helpers
					// fall back to plain fills.
					URL url = GridPanel.resolveUrl(iconUrl);
					
					if(b != 0)
					return;
					
					if(url != null) {
						this.icon = new ImageIcon(url);
					}
				}
				
			this.codes = codes;
			this.mode = mode;
			this.modeCodes = modeCodes;
			this.extraCodes = extraCodes;
			this.keyCode = keyCode;
			
			// Size and location come from bounds, so bounds is expressed in the parent's
			// coordinates.
			this.setPreferredSize(bounds.getSize());
			this.setSize(bounds.getSize());
			this.setLocation(bounds.x, bounds.y);

			this.setBackground(Color.WHITE);
			// The font is bold at fontSize, and its family comes from strings[0].
			this.setFont(new Font(strings[0], Font.BOLD, fontSize));
		}
		
		if(b == 0) {
			// A mode of 0 gets no setVisible(true) call, and paintComponent paints only the
			// background for it.
			if(mode != 0)
				this.setVisible(true);

			// This runs after keyCode is stored, because updateTooltip reads keyCode to add the
			// hot-key name.
			this.updateTooltip(this.mode);
		}

		// When BaseAppException reports its flag, the counter is left as it is. Otherwise each
		// construction raises it by one, which changes the branch later constructors and paint
		// calls take.
		if(BaseAppException.isFlagSet())
			return;
		
		setFlags(b + 1);
	}
	
	/**
	 * ボタンをコピーします。
	 * 
	 * @param panel		ボタン。
	 */
	public IconPanel(IconPanel panel) {
		// Makes a deep copy: a new Rectangle, colours rebuilt channel by channel with alpha, and
		// cloned arrays. Every colour field and array of the source must be non-null. iconUrl is
		// null, so no image is loaded here.
		this(	new Rectangle(panel.bounds), 
				panel.shape,
				new Color(panel.borderColor.getRed(), panel.borderColor.getGreen(), panel.borderColor.getBlue(), panel.borderColor.getAlpha()),
				panel.arc,
				new Color(panel.fillColor.getRed(), panel.fillColor.getGreen(), panel.fillColor.getBlue(), panel.fillColor.getAlpha()),
				panel.innerArc,
				null,
				new Color(panel.accent.getRed(), panel.accent.getGreen(), panel.accent.getBlue(), panel.accent.getAlpha()),
				panel.labels.clone(),
				new Color(panel.textColor.getRed(), panel.textColor.getGreen(), panel.textColor.getBlue(), panel.textColor.getAlpha()),
				panel.getFont().getSize(),
				panel.codes.clone(),
				panel.mode,
				panel.modeCodes.clone(),
				panel.extraCodes.clone(),
				panel.keyCode);
		
		// The icon is rebuilt around the source icon's Image instead of being resolved again from
		// a file reference.
		if (panel.icon != null)
		this.icon = new ImageIcon(panel.icon.getImage());
	}
	
	/**
	 * ボタンを作成します。
	 * 
	 * @param bounds			アイコンの領域。
	 * @param shape				外枠の形状。
	 * @param borderColor		境界線の色。
	 * @param arc				外枠の角丸度。
	 * @param fillColor			塗りつぶしの色。
	 * @param innerArc			内枠の角丸度。
	 * @param iconUrl			アイコンのファイル参照。
	 * @param accentMode		アイコンのアクセント色のモード。
	 * @param labels			ラベル。
	 * @param mode				このアイコンに対応するモード。
	 * @param modeCodes			マスク付きのモード。
	 * @param keyCode			ホット キー。
	 */
	public IconPanel(Rectangle bounds, int shape, Color borderColor, int arc, Color fillColor, int innerArc, String iconUrl, int accentMode, String[] labels, Color textColor, int fontSize, int[] codes, int mode, int[] modeCodes, int[] extraCodes, int keyCode) {
		// The null literal selects the Color overload, because an int parameter cannot take null.
		// The accent is then filled in below.
		this(
				bounds, 
				shape, 
				borderColor, 
				arc, 
				fillColor, 
				innerArc, 
				iconUrl, 
				null, 
				labels, 
				textColor,
				fontSize,
				codes, 
				mode, 
				modeCodes, 
				extraCodes,
				keyCode);
		// The style code is read after the delegated constructor. If the counter was 0 and that
		// constructor raised it to 1, s becomes 0 here.
		int s = getStyleCode();
		
		Color color;
		
		// accentMode 1 gives borderColor. Any other value gives white when s is nonzero and
		// borderColor when s is 0.
		switch(accentMode) {
		case 1:
			color = borderColor;
			break;
		case 0:
		default:
			color = Color.WHITE;
			if(s != 0)
				break;
			
			color = borderColor;
			break;
		}
		
		this.accent = color;
	}
	
	/**
	 * このボタンに関連付けられているラベル リストを削除します。
	 */
	public void clearLabels() {
		this.labels = null;
	}
	
	/**
	 * このボタンに関連付けられている複数のラベルを取得します。
	 * 
	 * @return	ラベル。
	 */
	public String[] getLabels() {
		return labels;
	}
	
	/**
	 * このボタンに指定のラベルを設定します。
	 *
	 * @param label		ラベル。
	 * @param index		索引。
	 */
	public void setLabel(String label, int index) {
		String[] newLabels;
		int m;
		int s = getStyleCode();
		int lastIndex;
		
		// When the style code is zero, or there are no labels yet, the array is first replaced by
		// index + 1 null slots.
		if(s == 0 || this.labels == null || this.labels.length == 0)
			this.labels = new String[index + 1];
		lastIndex = index;
		m = this.labels.length;
		
		// An index inside the current array is written in place. Otherwise m becomes 1, so the new
		// array holds exactly index + 1 slots.
		if(s != 0) {
			if(index < m) {
				this.labels[index] = label;
				return;
			}
			m = 1;
		}
		
		// Example with a nonzero style code, two labels and index 4: the new array has 4 + 1 = 5
		// slots. Slots 0 and 1 are copied, slot 4 gets the label, and slots 2 and 3 stay null.
		newLabels = new String[lastIndex + m];
		
		//既存のラベルを複写してから、指定の索引に設定します。
		int i = 0;
		// Each pass copies one existing label into the same slot. Once i reaches the old length,
		// the label is written and the grown array replaces the old one.
		boolean check = s != 0;
		while(true) {
			if(check) {
				if(i < this.labels.length) {
					check = false;
					continue;
				}
				newLabels[index] = label;
				if(s != 0) {
					this.labels = newLabels;
					return;
				}
			}
			else {
				newLabels[i] = this.labels[i];
			}
			i++;
			check = true;
		}
	}
	
	/**
	 * このボタンのツールチップを更新します。
	 * 
	 * @param mode		モード。
	 */
	public void updateTooltip(int mode) {
		int u = getFlags();
		String parts[] = ChoiceData.getTooltip(mode);
		
		// When ChoiceData has no tooltip for this mode, any earlier tooltip is removed.
		if(parts == null) {
			this.setToolTipText(null);
			return;
		}
		
		StringBuffer buffer = new StringBuffer(parts[0]);
		int i = this.keyCode;
		
		// With the counter at zero, the text is parts[0], then strings[1] and the key name when
		// keyCode > 0, then parts[1] onward. For example, parts {A, B} become A, separator, key
		// name, B.
		if(u == 0) {
			if (this.keyCode > 0)
				buffer.append(strings[1] + KeyEvent.getKeyText(this.keyCode));
			i = 1;
		}
		
		boolean check = u == 0;
		while(true) {
			if(check) {
				if(i < parts.length) {
					check = false;
					continue;
				}
				this.setToolTipText(buffer.toString());
				if(u == 0)
					return;
			}
			else {
				buffer.append(parts[i]);
			}
			i++;
			check = true;
		}
	}
	
	/**
	 * このアイコンに対応するモードを取得します。
	 * 
	 * @return	モード。
	 */
	public int getModeCode() {
		// Only while the style code is nonzero do modes 68 and 70 map to modeCodes[0], which must
		// then exist. Every other case returns mode unchanged. paintContent uses the result to
		// index ChoiceData.items.
		int s = getStyleCode();
		int m = 0;
		
		if(s != 0) {
			switch(this.mode) {
			case 68:
			case 70:
				m = this.modeCodes[0];
				if(s == 0)
					break;
				return m;
			default:
				break;
			}
		}
		
		m = this.mode;
		return m;
	}
	
	/**
	 * このボタンを表示します。
	 * 
	 * @param g		グラフィックス インスタンス。
	 */
    @Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2;

		// The JPanel background is painted first, so a mode-0 panel still clears its area before
		// returning.
		this.paintBackground(g);
		
		if (this.mode == 0)
			return;
		
		// A copy of the Graphics is used, so the hints and translation do not leak to the caller;
		// it is disposed at the end.
		g2 = ((Graphics2D)g.create());
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The helpers draw in bounds coordinates, so the bounds origin is moved to the panel's
		// (0,0). For example, with bounds at (40,10), a fill at x=40 lands at panel x 0.
		g2.translate(-this.bounds.x, -this.bounds.y);
		
		//アイコンをペイントします。
		this.paintFrame(g2);
		
		//文字列をペイントします。
		this.paintContent(g2);
		
		g2.dispose();
	}

	/**
	 * この要素の背景を描画します。
	 * 
	 * @param g		グラフィックス インスタンス。
	 */
	public void paintBackground(Graphics g) {
		// Calls JPanel's own painting directly, so subclasses that override paintComponent can
		// still clear the background.
		super.paintComponent(g);
	}
	
	/**
	 * このアイコンの内枠の境界を取得します。
	 * 
	 * @return	内枠の境界。
	 */
	public Rectangle getInnerBounds() {
		Rectangle rc = null;
		
		// Shape 3 insets all sides by 3, and shape 2 by 1. Shape 1 moves the left and top edges in
		// by 1 but narrows by 3. Shape 0 copies bounds, and any other shape returns null. Example:
		// bounds (0,0,50,30) with shape 3 gives (3,3,44,24).
		switch(this.shape) {
		case 3:
			rc = new Rectangle(this.bounds.x + 3, this.bounds.y + 3, this.bounds.width - 6, this.bounds.height - 6);
			break;
			
		case 2:
			rc = new Rectangle(this.bounds.x + 1, this.bounds.y + 1, this.bounds.width - 2, this.bounds.height - 2);
			break;
			
		case 1:
			rc = new Rectangle(this.bounds.x + 1, this.bounds.y + 1, this.bounds.width - 3, this.bounds.height - 3);
			break;
			
		case 0:
			rc = new Rectangle(this.bounds);
			break;
		}
		
		return rc;
	}
	
	/**
	 * コンテント部分の内側にあるインセット (変位) パラメーターを取得します。
	 * 
	 * @return	インセット パラメーター。
	 */
	public int getInset() {
		int b = getFlags();
		int n = this.shape;
		
		// With the counter at zero, only a hovered shape-1 tile gets 2, shifting its frame and
		// content right and down. Every other case gives 0. A nonzero counter returns the shape
		// value itself.
		if(b == 0) {
			switch(this.shape) {
			case 1:
				n = this.hovered ? 1 : 0;
				if (b != 0)
					return n;
				
				n = n != 0 ? 2 : 0;
				break;
			default:
				n = 0;
				break;
			}
		}
		
		return n;
	}

	/**
	 * このアイコンにテキストをペイントします。
	 * 
	 * @param g2		グラフィックス インスタンス。
	 */
	public void paintContent(Graphics2D g2) {
		Rectangle rc = this.getInnerBounds();
		int b = getFlags();
		int inset = this.getInset();
		ImageIcon icon = null;
		String url;
		
		// The icon is resolved and loaded again on each paint from the ChoiceData entry for the
		// mode that getModeCode picks.
		int mode = getModeCode();
		url = ChoiceData.items[mode].iconUrl;
		if(b != 0 || url != null && url.length() != 0) {
			URL location = (GridPanel.resolveUrl(url));
			
			if(location != null) {
				icon = new ImageIcon(location);
				// A hovered tile with no inset, which is every shape except 1, gets an inverted
				// icon. Otherwise a non-null textColor recolours it.
				if(!(b != 0) && this.hovered && !(inset != 0)) {
					Image image = this.createImage(new FilteredImageSource(icon.getImage().getSource(), new ColorInvertFilter(this)));

					icon = new ImageIcon(image);
				}
				else if(b != 0 || this.textColor != null) {
					Image image = this.createImage(new FilteredImageSource(icon.getImage().getSource(), new ColorReplaceFilter(this, this.textColor)));

					icon = new ImageIcon(image);
				}
			}
		}
		
		if(b != 0 || icon != null) {
			// Centres the icon in the inner bounds. For rc (3,3,44,24) and a 16x16 icon, it lands
			// at (17,7), and with the counter at zero the label is then skipped.
			icon.paintIcon(this, g2, rc.x + inset + (rc.width - icon.getIconWidth()) / 2, rc.y + inset + (rc.height - icon.getIconHeight()) / 2);
			if(b == 0)
				return;
		}

		if(b != 0 || this.labels != null && !(b != 0)) {
			if(this.labels[0] != null) {
				Rectangle2D textBounds = g2.getFontMetrics().getStringBounds(this.labels[0], g2);
				
				// Hovering with no inset inverts the RGB channels and drops alpha, so (0,0,64)
				// becomes (255,255,191). A shifted tile keeps textColor.
				if(b != 0 || !(this.hovered)) {
					g2.setColor(this.textColor);
				}
				else if(inset == 0) {
					g2.setColor(new Color(0xFF - this.textColor.getRed(), 0xFF - this.textColor.getGreen(), 0xFF - this.textColor.getBlue()));
				}
				else {
					g2.setColor(this.textColor);
				}
				// getY is the negative ascent, so the baseline sits near the middle. With
				// rc.height 24 and getY -12, the cast gives 35 and the division gives 17.
				g2.drawString(this.labels[0], rc.x + inset + (int)(rc.width - textBounds.getWidth()) / 2, rc.y + inset + (int)(rc.height - textBounds.getY() - 1) / 2);
			}
		}
	}
	
	/**
	 * このアイコンをペイントします。
	 * 
	 * @param g		グラフィックス インスタンス。
	 */
	public void paintFrame(Graphics2D g) {
		int b = getFlags();
		Rectangle rc = getInnerBounds();
		
		// With the counter at zero, the shape picks one painter. A shape outside 0 to 3 draws no
		// frame.
		if(b == 0) {
			switch(this.shape) {
			case 3:
				paintRoundIcon(g, rc);
				break;
			case 2:
				paintRoundFill(g, rc);
				break;
			case 1:
				paintRectIcon(g, rc);
				break;
			case 0:
				paintRoundBorder(g);
				break;
			}
		}
		else {
			paintRoundBorder(g);
			paintRoundFill(g, rc);
			paintRoundIcon(g, rc);
			paintRectIcon(g, rc);
		}
	}
	
	private void paintRoundBorder(Graphics2D g) {
		int b = getStyleCode();
		// The fill is inverted only while hovered with a nonzero style code; alpha is dropped.
		Color fill = b != 0 && this.hovered ? new Color(0xFF - this.fillColor.getRed(), 0xFF - this.fillColor.getGreen(), 0xFF - this.fillColor.getBlue()) : this.fillColor;
		
		// With an image, the clip is set to the rounded bounds. The whole area is filled, the
		// accent covers an icon-sized patch at the top-left, and the recoloured image goes on top.
		// The old clip is restored before the outline, so later drawing is not confined.
		if(b != 0) {
			if(this.icon != null) {
				ColorReplaceFilter filter = new ColorReplaceFilter(this, fill);
				Image image = this.createImage(new FilteredImageSource(this.icon.getImage().getSource(), filter));
				ImageIcon icon = new ImageIcon(image);
				Shape clipSave;
				
				RoundRectangle2D.Double clip = new RoundRectangle2D.Double(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, this.arc, this.arc);
				clipSave = g.getClip();
				g.clip(clip);
				
				g.setColor(fill);
				g.fillRoundRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, 0, 0);
				g.setColor(this.accent);
				g.fillRoundRect(this.bounds.x, this.bounds.y, this.icon.getIconWidth(), this.icon.getIconHeight(), 0, 0);
				
				icon.paintIcon(this, g, this.bounds.x, this.bounds.y);
				g.setClip(clipSave);
				g.setColor(fill);
				// The outline uses width - 1 and height - 1 so the stroke stays inside bounds.
				g.drawRoundRect(this.bounds.x, this.bounds.y, this.bounds.width - 1, this.bounds.height - 1, this.arc, this.arc);
				if(b != 0)
					return;
			}

			g.setColor(fill);
		}
		g.fillRoundRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, this.arc, this.arc);
	}
	
	/**
	 * The inner rectangle is filled with the outer arc, and then borderColor outlines the full
	 * bounds.
	 */
	private void paintRoundFill(Graphics2D g, Rectangle rc) {
		int b = getStyleCode();
		Color fill = b != 0 && this.hovered ? new Color(0xFF - this.fillColor.getRed(), 0xFF - this.fillColor.getGreen(), 0xFF - this.fillColor.getBlue()) : this.fillColor;
		
		if(b != 0) {
			if(this.icon != null) {
				ColorReplaceFilter filter = new ColorReplaceFilter(this, fill);
				Image image = this.createImage(new FilteredImageSource(this.icon.getImage().getSource(), filter));
				ImageIcon icon = new ImageIcon(image);
				Shape clipSave;
				
				RoundRectangle2D.Double clip = new RoundRectangle2D.Double(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, this.arc, this.arc);
				clipSave = g.getClip();
				g.clip(clip);
				
				g.setColor(fill);
				g.fillRoundRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, 0, 0);
				g.setColor(this.accent);
				g.fillRoundRect(this.bounds.x, this.bounds.y, this.icon.getIconWidth(), this.icon.getIconHeight(), 0, 0);
				
				icon.paintIcon(this, g, this.bounds.x, this.bounds.y);
				g.setClip(clipSave);
				
				if(b == 0) {
					g.setColor(fill);
					g.fillRoundRect(rc.x, rc.y, rc.width, rc.height, this.arc, this.arc);
				}
			}
			else {
				g.setColor(fill);
				g.fillRoundRect(rc.x, rc.y, rc.width, rc.height, this.arc, this.arc);
			}
		}
		else {
			g.fillRoundRect(rc.x, rc.y, rc.width, rc.height, this.arc, this.arc);
		}
		g.setColor(this.borderColor);
		g.drawRoundRect(this.bounds.x, this.bounds.y, this.bounds.width - 1, this.bounds.height - 1, this.arc, this.arc);
	}

	private void paintRoundIcon(Graphics2D g, Rectangle rc) {
		int b = getStyleCode();
		Color fill = b != 0 && this.hovered ? new Color(0xFF - this.fillColor.getRed(), 0xFF - this.fillColor.getGreen(), 0xFF - this.fillColor.getBlue()) : this.fillColor;
		
		if(b != 0) {
			if(this.icon != null) {
				// The full bounds are filled in borderColor first, so the 3-pixel gap around the
				// inner rectangle forms the border.
				g.setColor(this.borderColor);
				g.fillRoundRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, this.arc, this.arc);
				
				ColorReplaceFilter filter = new ColorReplaceFilter(this, fill);
				Image image = this.createImage(new FilteredImageSource(this.icon.getImage().getSource(), filter));
				ImageIcon icon = new ImageIcon(image);
				Shape clipSave;
				
				// The clip and outline grow the inner rectangle by 1 at the left and top. For rc
				// (3,3,44,24) they are (2,2,45,25) with innerArc.
				RoundRectangle2D.Double clip = new RoundRectangle2D.Double(rc.x - 1, rc.y - 1, rc.width + 1, rc.height + 1, this.innerArc, this.innerArc);
				clipSave = g.getClip();
				g.clip(clip);
				
				// The inner area uses the plain fillColor, while the image is tinted with the
				// hover-aware fill.
				g.setColor(this.fillColor);
				g.fillRoundRect(rc.x, rc.y, rc.width, rc.height, 0, 0);
				g.setColor(this.accent);
				g.fillRoundRect(rc.x, rc.y, this.icon.getIconWidth() - 1, this.icon.getIconHeight() - 1, 0, 0);
				
				icon.paintIcon(this, g, rc.x, rc.y);
				g.setClip(clipSave);

				g.setColor(this.borderColor);
				g.drawRoundRect(rc.x - 1, rc.y - 1, rc.width + 1, rc.height + 1, this.innerArc, this.innerArc);
				
				if(b != 0)
					return;
			}
			
			g.setColor(this.borderColor);
			g.fillRoundRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height, this.arc, this.arc);
			g.setColor(fill);
		}
		g.fillRoundRect(rc.x, rc.y, rc.width, rc.height, this.innerArc, this.innerArc);
	}
	
	private void paintRectIcon(Graphics2D g, Rectangle rc) {
		int b = getFlags();
		int inset = getInset();

		if(b == 0) {
			if(this.icon != null) {
				g.setColor(this.borderColor);
				// The frame moves right and down by the inset but keeps its right and bottom edges
				// fixed. With inset 2 and bounds (0,0,50,30) it becomes (2,2,48,28).
				g.fillRoundRect(this.bounds.x + inset, this.bounds.y + inset, this.bounds.width - inset, this.bounds.height - inset, this.arc, this.arc);
				
				// This painter tints the image with fillColor, without hover inversion; hovering
				// shows only through the inset.
				ColorReplaceFilter filter = new ColorReplaceFilter(this, this.fillColor);
				Image image = this.createImage(new FilteredImageSource(this.icon.getImage().getSource(), filter));
				ImageIcon icon = new ImageIcon(image);
				Shape clipSave;
				
				RoundRectangle2D.Double clip = new RoundRectangle2D.Double(rc.x + inset - 1, rc.y + inset - 1, rc.width, rc.height, this.innerArc, this.innerArc);
				clipSave = g.getClip();
				g.clip(clip);
				
				g.setColor(this.fillColor);
				g.fillRoundRect(rc.x + inset, rc.y + inset, rc.width, rc.height, 0, 0);
				g.setColor(this.accent);
				g.fillRoundRect(rc.x + inset, rc.y + inset, this.icon.getIconWidth() - 1, this.icon.getIconHeight() - 1, 0, 0);
				
				icon.paintIcon(this, g, rc.x + inset, rc.y + inset);
				g.setClip(clipSave);
				g.setColor(this.borderColor);
				g.drawRoundRect(rc.x + inset - 1, rc.y + inset - 1, rc.width, rc.height, this.innerArc, this.innerArc);
				if(b == 0)
					return;	
			}
			else {
				g.setColor(this.borderColor);		
				g.fillRoundRect(this.bounds.x + inset, this.bounds.y + inset, this.bounds.width - inset, this.bounds.height - inset, this.arc, this.arc);
				g.setColor(this.fillColor);
			}
		}
		// Fills the inner rectangle, offset by the inset, with the inner arc on top of the border
		// fill.
		g.fillRoundRect(rc.x + inset, rc.y + inset, rc.width, rc.height, this.innerArc, this.innerArc);
	}
	
	/**
	 * フラグを設定します。
	 * 
	 * @param b		ビット。
	 */
	public static void setFlags(int b) {
		// A single static value shared by every instance, including subclasses.
		IconPanel.flags = b;
	}
	
	/**
	 * フラグを取得します。
	 * 
	 * @return	ビット。
	 */
	public static int getFlags() {
		return IconPanel.flags;
	}
	
	/**
	 * スタイル コードを取得します。
	 * 
	 * @return	スタイル値。
	 */
	public static int getStyleCode() {
		// Returns 12 while the counter is zero and 0 otherwise. Every caller shown only compares
		// the result with zero.
		return (getFlags() != 0) ? 0 : 12;
	}
}
