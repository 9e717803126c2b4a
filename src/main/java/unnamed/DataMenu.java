/*
 * Builds a popup made of one top-level menu per title, each holding the entries whose indices sit
 * in the matching row of menuItemIds. Entries offering two or more options become a submenu with
 * one action per option, and all others become a single action. The static block fills both tables
 * once, when the class loads, so every constructor sees them complete.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JMenu;

public class DataMenu extends PopupOverlay
{
	static String[] menuTitles;
	static int[][] menuItemIds;
	
	public IndexedSelectionListener handler;
	
	public DataMenu(JComponent parent, Point position)
	{
		super(parent, position);
		
		boolean enabled = AutoCompleteTextArea.isGlobalEnabled();
		
		for (int i = 0; i < menuTitles.length; i++)
		{
			JMenu menu = new JMenu(menuTitles[i]);
			
			for (int j = 0; j < menuItemIds[i].length; j++)
			{
				int itemIndex = menuItemIds[i][j];
				String[] options = ChoiceData.optionsFor(itemIndex);
				
				// A submenu is built only when optionsFor returns an array of at least two
				// options; null or single-option entries fall through to a plain action.
				if ((!enabled || options != null) && options != null && options.length > 1)
				{
					JMenu submenu = new JMenu(ChoiceData.entries[itemIndex].label);
					
					for (int k = 0; k < options.length; k++)
					{
						
						// Each item carries the entry index and the option position: the second
						// option of entry 35 gets (35, 1).
						submenu.add(new MenuItemAction(this, options[k], itemIndex, k));
					}
					
					menu.add(submenu);
				}
				else
				{
					menu.add(new MenuAction(this, ChoiceData.entries[itemIndex].label, itemIndex));
				}
			}
			
			addItem(menu);
		}
	}
	
	public void setHandler(IndexedSelectionListener handler)
	{
		this.handler = handler;
	}
	
	// Decodes the menu titles.
	static
	{
		// Parts fill these slots in the order they are decoded, and the reorder below maps them to
		// titles.
		String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int length = data.length();
		int partLength = 4;
		int key = 64;
		boolean secondData = false;
		int pos = -1;
		while (true)
		{
			// A source with no characters fills every slot with "" and ends decoding.
			if (length == 0) { java.util.Arrays.fill(decoded, ""); break; }
			pos++;
			// The loop's pre-increment skips the length character, so each part starts one past
			// pos.
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int i = 0;
			do
			{
				int mask;
				switch (i % 7)
				{
				case 0:
					mask = 85;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 66;
					break;
				case 4:
					mask = 60;
					break;
				case 5:
					mask = 1;
					break;
				default:
					mask = 19;
					break;
				}
				// Each character is XORed with the key XOR a mask picked by its position mod 7.
				chars[i] = (char)(chars[i] ^ (key ^ mask));
				i++;
			}
			while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			
			pos += partLength;
			if (pos < length)
			{
				// The character after a part holds the length of the next part.
				partLength = data.charAt(pos);
			}
			else if (!secondData)
			{
				// Once the first source is used up, decoding switches to a second source with its
				// own key, and pos resets to -1 for the pre-increment.
				data = "";
				length = data.length();
				partLength = 6;
				key = 79;
				pos = -1;
				secondData = true;
			}
			else
			{
				break;
			}
		}
		// Slot 1 becomes the first title, slot 2 the second, slot 0 the third and slot 3 the
		// fourth.
		menuTitles = new String[] {decoded[1], decoded[2], decoded[0], decoded[3]};
		// Row i lists the entry indices shown under menuTitles[i], so the rows must match the four
		// titles in count and order.
		menuItemIds = new int[][] {{35, 37, 36, 40, 39, 42, 43, 41, 76, 59}, {29, 30, 31, 44, 45, 46, 47, 48, 49}, {32, 50, 78}, {33, 66, 34, 38, 51, 52, 53, 54, 55, 56, 57, 58, 77}};
	}
}
