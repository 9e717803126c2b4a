package app.core;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import unnamed.BaseAppException;
import unnamed.FlaggedOptions;
import unnamed.Tile;
import unnamed.DocumentBase;
import unnamed.GridPanel;
import unnamed.IconPanel;
import unnamed.PanelGroup;

public class ToolbarPanel extends DocumentBase
{
    //<editor-fold desc="Variables">

    private static boolean active;
    private static final String[] strings;

    static
    {
        String[] decoded = new String[10];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char partLength = '\u0003';
        setActive(false);
        // two encoded blocks: the first is decoded with key 35, the second with key 46
        int key = 35;
        boolean secondBlock = false;
        int index = -1;
        while (true)
        {
            if (length == 0) { java.util.Arrays.fill(decoded, ""); break; }
            index++;
            char[] chars = encoded.substring(index, index + partLength).toCharArray();
            int pos = 0;
            do
            {
                int mask;
                switch (pos % 7)
                {
                    case 0:
                        mask = 119;
                        break;
                    case 1:
                        mask = 43;
                        break;
                    case 2:
                        mask = 48;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    case 4:
                        mask = 71;
                        break;
                    case 5:
                        mask = 47;
                        break;
                    default:
                        mask = 109;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            }
            while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((index += partLength) < length)
            {
                partLength = encoded.charAt(index);
                continue;
            }
            if (secondBlock)
            {
                break;
            }
            encoded = "";
            length = encoded.length();
            partLength = '\u0005';
            index = -1;
            key = 46;
            secondBlock = true;
        }
        strings = decoded;
    }

    //</editor-fold>

    public ToolbarPanel()
    {
        GridPanel.baseUrl = strings[6].length() == 0 ? null : getClass().getResource(strings[6]);
        this.keys = getKeys();
        this.display = getDisplay();
        this.tiles = getTiles();
        this.color = new java.awt.Color (255, 255, 255);
        this.layoutMask = 255;

    }

    //<editor-fold desc="Display">

    @Override
    public PanelGroup getDisplay()
    {
        boolean f = ToolbarPanel.isActive();
        IconPanel[] parts =
            {
                new IconPanel(new Rectangle(25, 5, 228, 20), 0, new Color(255, 255, 200), 0, new Color(255, 255, 200), 0, IconPanel.defaultLabel, 0, null, new Color( 0, 0, 0), 15, new int[] {1}, 62, new int[] {1}, new int[1], 0),
                new IconPanel(new Rectangle( 9, 28, 11, 20), 0, new Color(255, 255, 200), 0, new Color(255, 255, 200), 0, IconPanel.defaultLabel, 0, null, new Color(82, 82, 82), 11, new int[] {1}, 85, new int[] {1}, new int[1], 0),
                new IconPanel(new Rectangle(20, 26, 202, 20), 0, new Color(255, 255, 200), 0, new Color(255, 255, 200), 0, IconPanel.defaultLabel, 0, null, new Color( 0, 0, 0), 15, new int[] {1}, 61, new int[] {1}, new int[1], 0),
                new IconPanel(new Rectangle(224, 26, 29, 20), 2, new Color(0, 0, 100), 10, new Color(5, 76, 255), 8, strings[4], 0, null, new Color(255, 255, 0), 13, new int[] {1}, 64, new int[] {1}, new int[1], 0),
                new IconPanel(new Rectangle(  5,  5, 16, 16), 0, new Color(255, 255, 200), 18, new Color(255, 255, 200), 18, IconPanel.defaultLabel, 0, null, null, 15, new int[] {255}, 63, null, null, 0)
            };
        boolean h = f;
        PanelGroup display = new PanelGroup(new Rectangle(1, 0, 258, 107), 3, new Color(0, 0, 0), 12, new Color(255, 255, 200), 0, new Color(0, 0, 0), 15, parts, 3);
        if (BaseAppException.isFlagClear())
        {
            setActive(!h);
        }
        return display;
    }

    //</editor-fold>

    //<editor-fold desc="Keys">

    @Override
    public IconPanel[] getKeys()
    {
        boolean f = ToolbarPanel.isActive();
        IconPanel[] keys = new IconPanel[35];
        keys[ 0] = new IconPanel(new Rectangle(  1, 134, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 33, 47, 42, 51}, null, KeyEvent.VK_1);
        keys[ 1] = new IconPanel(new Rectangle( 53, 134, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 36, 48, 43, 53}, null, KeyEvent.VK_2);
        keys[ 2] = new IconPanel(new Rectangle(105, 134, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 34, 49, 76, 54}, null, KeyEvent.VK_3);
        keys[ 3] = new IconPanel(new Rectangle(157, 134, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 35,  1, FlaggedOptions.enabled ? 78 : 1, 57}, null, KeyEvent.VK_4);
        keys[ 4] = new IconPanel(new Rectangle(209, 134, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 37,  1,  1, 77}, null, KeyEvent.VK_5);
        keys[ 5] = new IconPanel(new Rectangle(  1, 165, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 29, 44, 39, 52}, null, KeyEvent.VK_6);
        keys[ 6] = new IconPanel(new Rectangle( 53, 165, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 30, 45, 40, 55}, null, KeyEvent.VK_7);
        keys[ 7] = new IconPanel(new Rectangle(105, 165, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 31, 46, 41, 56}, null, KeyEvent.VK_8);
        keys[ 8] = new IconPanel(new Rectangle(157, 165, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 32, 50,  1, 58}, null, KeyEvent.VK_9);
        keys[ 9] = new IconPanel(new Rectangle(209, 165, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 68, new int[] {0, 66,  1,  1, 59}, null, KeyEvent.VK_0);

        keys[10] = new IconPanel(new Rectangle(  1, 196, 50, 29), 1, new Color( 20,  50, 100), 12, new Color( 50, 120, 200), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 17 , null, null, 0);
        keys[11] = new IconPanel(new Rectangle( 53, 196, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 16, new int[] {255}, 14 , null, null, 0);
        keys[12] = new IconPanel(new Rectangle(105, 196, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 16, new int[] {255}, 15 , null, null, 0);
        keys[13] = new IconPanel(new Rectangle(157, 196, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 16, new int[] {255}, 16 , null, null, 0);
        keys[14] = new IconPanel(new Rectangle(209, 196, 50, 29), 1, new Color(  0,  50,   0), 12, new Color(  0, 120,   0), 8, strings[4], 0, null, new Color(255, 255, 255), 20, new int[] {255}, 24 , null, null, 0);
        keys[15] = new IconPanel(new Rectangle(  1, 227, 50, 29), 1, new Color( 50,   0,   0), 12, new Color(150,   0,   0), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 19 , null, null, 0);
        keys[16] = new IconPanel(new Rectangle( 53, 227, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 8 , null, null, 0);
        keys[17] = new IconPanel(new Rectangle(105, 227, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 9 , null, null, 0);
        keys[18] = new IconPanel(new Rectangle(157, 227, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 10 , null, null, 0);
        keys[19] = new IconPanel(new Rectangle(209, 227, 50, 29), 1, new Color(  0,  50,   0), 12, new Color(  0, 120,   0), 8, strings[4], 0, null, new Color(255, 255, 255), 20, new int[] {255}, 23 , null, null, 0);
        keys[20] = new IconPanel(new Rectangle(  1, 258, 50, 29), 1, new Color(  0,   0,  50), 12, new Color(  0,   0, 120), 8, strings[4], 0, null, new Color(255, 255,   0), 16, new int[] {255}, 27 , null, null, KeyEvent.VK_S);
        keys[21] = new IconPanel(new Rectangle( 53, 258, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 05 , null, null, 0);
        keys[22] = new IconPanel(new Rectangle(105, 258, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 06 , null, null, 0);
        keys[23] = new IconPanel(new Rectangle(157, 258, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 07 , null, null, 0);
        keys[24] = new IconPanel(new Rectangle(209, 258, 50, 29), 1, new Color(  0,  50,   0), 12, new Color(  0, 120,   0), 8, strings[4], 0, null, new Color(255, 255, 255), 20, new int[] {255}, 22 , null, null, 0);
        keys[25] = new IconPanel(new Rectangle(  1, 289, 50, 29), 1, new Color(  0,   0,  50), 12, new Color(  0,   0, 120), 8, strings[4], 0, null, new Color(255, 255,   0), 16, new int[] {255}, 28 , null, null, KeyEvent.VK_R);
        keys[26] = new IconPanel(new Rectangle( 53, 289, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 02 , null, null, 0);
        keys[27] = new IconPanel(new Rectangle(105, 289, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 03 , null, null, 0);
        keys[28] = new IconPanel(new Rectangle(157, 289, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 04 , null, null, 0);
        keys[29] = new IconPanel(new Rectangle(209, 289, 50, 29), 1, new Color(  0,  50,   0), 12, new Color(  0, 120,   0), 8, strings[4], 0, null, new Color(255, 255, 255), 20, new int[] {255}, 21 , null, null, 0);
        keys[30] = new IconPanel(new Rectangle(  1, 320, 50, 29), 1, new Color( 50,   0,   0), 12, new Color(150,   0,   0), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 20 , null, null, KeyEvent.VK_DELETE);
        keys[31] = new IconPanel(new Rectangle( 53, 320, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 11 , null, null, 0);
        keys[32] = new IconPanel(new Rectangle(105, 320, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 12 , null, null, 0);
        keys[33] = new IconPanel(new Rectangle(157, 320, 50, 29), 1, new Color( 80,  80,  80), 12, new Color(200, 200, 200), 8, strings[4], 0, null, new Color(  0,   0,   0), 20, new int[] {255}, 18 , null, null, 0);
        keys[34] = new IconPanel(new Rectangle(209, 320, 50, 29), 1, new Color(  0,  50,   0), 12, new Color(  0, 120,   0), 8, strings[4], 0, null, new Color(255, 255, 255), 16, new int[] {255}, 25 , null, null, 0);
        boolean i = f;
        if (i)
        {
            BaseAppException.setFlag(BaseAppException.isFlagSet());
        }
        return keys;
    }

    //</editor-fold>

    //<editor-fold desc="Tiles">

    @Override
    public Tile[] getTiles()
    {
        boolean f = ToolbarPanel.isInactive();
        Tile[] tiles = new Tile[3];
        String[][] labels =
            {
                f && FlaggedOptions.enabled ? new String[] {strings[7], strings[9], strings[2], strings[3]} : new String[] {strings[7], strings[9], strings[2]},
                new String[] {strings[1], strings[0]},
                new String[] {strings[8], strings[5]},
            };
        int[] options = new int[] {67, 79, 81};
        int[] fonts = new int[] {18, 10, 12};
        int[] modes = new int[] {0, 1, 0};
        // the loop only ends after the last tile while the panel is inactive
        for (int i = 0; ; i++)
        {
            if (i >= 3)
            {
                if (f)
                {
                    return tiles;
                }
            }
            else
            {
                tiles[i] = new Tile(labels[i], options[i], modes[i], new Rectangle(0, 109, 260, 23), fonts[i]);
                tiles[i].setBackground(this.color);
            }
            Font font = tiles[i].getFont().deriveFont(Font.BOLD, 12.0F);
            tiles[i].setFont(font);
        }
    }

    //</editor-fold>

    public static void setActive(boolean active)
    {
        ToolbarPanel.active = active;
    }

    public static boolean isActive()
    {
        return active;
    }

    public static boolean isInactive()
    {
        return (!ToolbarPanel.isActive());
    }
}
