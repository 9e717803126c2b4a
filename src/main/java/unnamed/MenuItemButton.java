/*
 * Menu item that paints over its default painting. It fills the clip area with menu background or
 * selection colors from the look-and-feel, draws the icon vertically centered, then draws the text
 * at a fixed left offset. When AutoCompleteTextArea's global flag is set, an armed item uses the
 * normal colors and the icon is skipped. The static block unpacks four key names from two packed
 * parts.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

public class MenuItemButton extends JMenuItem
{
	public MenuItemButton(String text, Icon icon)
	{
		// invoke the superclass's constructor
		super(text, icon);
	}

	public void paintComponent(Graphics g)
	{
		// The default paint runs first, but the fill below covers the clip area, so only what is
		// drawn afterwards stays visible.
		super.paintComponent(g);
		
		boolean wellModel = AutoCompleteTextArea.isGlobalDisabled();
		Icon icon = this.getIcon();
		String text = this.getText();
		Color background, foreground;
		
		if (this.isArmed()) {
			background = UIManager.getColor("MenuItem.selectionBackground");
			foreground = UIManager.getColor("MenuItem.selectionForeground");
			if (wellModel)
			{
				BaseAppException.setFlag(BaseAppException.isFlagClear());
				background = UIManager.getColor("MenuItem.background");
				foreground = UIManager.getColor("MenuItem.foreground");
			}
		}
		else
		{
			background = UIManager.getColor("MenuItem.background");
			foreground = UIManager.getColor("MenuItem.foreground");
		}
		g.setColor(background);
		Rectangle clipBounds = g.getClipBounds();
		// Filling the clip bounds, not the component size, clears just the region being repainted;
		// the icon and text centering also use the clip height.
		g.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
		if (!wellModel) {
			g.setColor(foreground);
			// The icon sits at x 2 and y = (clip height - icon height) / 2, e.g. a 20-px clip with
			// a 16-px icon gives y 2.
			if (icon != null) icon.paintIcon(this, g, 2, (clipBounds.height - icon.getIconHeight()) / 2);
		}
		FontMetrics fontMetrics = g.getFontMetrics();
		// Text starts at x 22, right of the icon; the baseline is height minus descent plus half
		// the spare clip height, e.g. height 16, descent 4, clip 22 gives 12 + 3 = 15.
		g.drawString(text, 13 + 7 + 2, fontMetrics.getHeight() - fontMetrics.getDescent() + (clipBounds.height - fontMetrics.getHeight()) / 2);
	}
	
	private static final String[] colorKeys;

	static
	{
		// the UIManager keys are stored masked in two packed parts and unpacked here
		String[] keys = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// The first part starts with a 19-char chunk and mask 92; the second part starts with a
		// 28-char chunk and mask 93.
		int chunkLength = 19;
		int mask = 92;
		boolean secondPart = false;
		int offset = -1;
		while (true)
		{
			// An empty packed text fills all four slots and ends the loop, even if the second part
			// was not reached.
			if (packedLength == 0) { java.util.Arrays.fill(keys, ""); break; }
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do
			{
				int salt;
				switch (pos % 7)
				{
					case 0: salt = 66; break;
					case 1: salt = 84; break;
					case 2: salt = 17; break;
					case 3: salt = 105; break;
					case 4: salt = 106; break;
					case 5: salt = 2; break;
					default: salt = 18; break;
				}
				// The salt cycles every seven characters and is combined with the current part's
				// mask.
				chars[pos] = (char)(chars[pos] ^ (mask ^ salt));
				pos++;
			}
			while (pos < chars.length);
			keys[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < packedLength)
			{
				chunkLength = packed.charAt(offset);
			}
			else if (!secondPart)
			{
				// Switching parts resets the offset to -1, so the next increment lands on the
				// first character of the second text.
				packed = "";
				packedLength = packed.length();
				chunkLength = 28;
				mask = 93;
				offset = -1;
				secondPart = true;
			}
			else
			{
				break;
			}
		}
		colorKeys = keys;
	}
}
