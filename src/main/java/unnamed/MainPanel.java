/*
 * Builds the main content: a drawing canvas in the centre and, above it, a menu bar with optional
 * icon toolbar. The static state array, set to a one-element array in the static initializer, and
 * FlaggedOptions.enabled together decide which menus, items and buttons appear and where the menu
 * bar goes. Menu and tooltip texts come from the static labels array filled at class load, and
 * icons come from GridPanel.loadIcon. Every action listener receives this panel, so the actions
 * work on its canvas.
 */
package unnamed;

import app.core.ToolbarPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

public class MainPanel extends JPanel {
    
    private JMenuBar menuBar;
    private JToolBar toolBar;
    public DrawingCanvas canvas;
    
    /**
     * The constructor only tests this for null to choose a layout, so setState must run before a
     * panel is built to affect it.
     */
    private static int[] state;
    public static void setState(final int[] val) { state = val; }
    public static int[] getState() { return state; }
    
    /**
     * The constructor reads indices 0 to 16, so the array must hold 17 entries.
     */
    private static final String[] labels;
    static {
        final String[] labelStrings = new String[17]; int labelIndex = 0;
        setState(new int[1]);
        // labels are decoded from two packed strings; the length of each part follows the previous part
        String packed = "";
        int packedLength = packed.length();
        int interval = 10;
        int pos = -1;
        int key = 115;
        boolean lastPart = false;
        while (true) {
            // If the packed string has no characters, decoding is skipped and every label becomes
            // an empty string.
            if (packedLength == 0) { java.util.Arrays.fill(labelStrings, ""); break; }
            pos++;
            // pos starts at -1 or points at the previous part's length character, so incrementing
            // it first puts the substring at the start of the next part.
            final char[] charArray = packed.substring(pos, pos + interval).toCharArray();
            int j = 0;
            do {
                int eax;
                // Each character is XORed with key XOR a value chosen by its position mod 7;
                // applying the same mask again restores it, so the key and the seven-value cycle
                // must match how the text was packed.
                switch (j % 7) {
                    case 0 : eax = 74; break;
                    case 1 : eax = 110; break;
                    case 2 : eax = 70; break;
                    case 3 : eax = 53; break;
                    case 4 : eax = 22; break;
                    case 5 : eax = 109; break;
                    default : eax = 127; break;
                }
                charArray[j] = (char) (charArray[j] ^ (key ^ eax));
                j++;
            } while (j < charArray.length);
            labelStrings[labelIndex++] = new String(charArray).intern();
            // While data remains, the character at pos gives the length of the next part.
            if ((pos += interval) < packedLength) {
                interval = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // The second packed string starts with its own length and key; lastPart makes the loop
            // stop once that string is used up.
            packed = "";
            packedLength = packed.length();
            interval = 7;
            pos = -1;
            key = 5;
            lastPart = true;
        }
        labels = labelStrings;
    }
    
    public MainPanel(final Dimension canvasSize) {
        super(new BorderLayout());
        this.setVisible(true);
        
        canvas = new DrawingCanvas(canvasSize, new ToolbarPanel(), 1, 1);
        final int[] currentState = getState();
        add(canvas, BorderLayout.CENTER);
        
        final ImageIcon historyIcon = GridPanel.loadIcon('H');
        final ImageIcon variablesIcon = GridPanel.loadIcon('I');
        final ImageIcon solverIcon = GridPanel.loadIcon('K');
        final ImageIcon newIcon = GridPanel.loadIcon('?');
        
        // helpMenu is created before the branches because both of them add items to it.
        final JMenu
        helpMenu = new JMenu(labels[4]);
        menuBar = new JMenuBar();
        
        // With the flag on and a non-null state, the File menu and the extended Help menu are
        // built and the block ends early. With the flag off only the short Help items (new file,
        // help, about) are added. With the flag on and a null state the short items follow the
        // extended ones.
        menus: {
            if (FlaggedOptions.enabled) {
                final JMenu fileMenu = new JMenu(labels[9]);
                MenuItemButton newFileItem = new MenuItemButton(labels[0], newIcon);
                newFileItem.addActionListener(new NewFileAction(this));
                fileMenu.add(newFileItem);
                fileMenu.addSeparator();
                MenuItemButton solverItem = new MenuItemButton(labels[2], solverIcon);
                solverItem.addActionListener(new ActionForwarder(this));
                fileMenu.add(solverItem);
                MenuItemButton historyItem = new MenuItemButton(labels[7], historyIcon);
                historyItem.addActionListener(new UndoAction(this));
                fileMenu.add(historyItem);
                MenuItemButton variablesItem = new MenuItemButton(labels[10], variablesIcon);
                variablesItem.addActionListener(new RedoAction(this));
                fileMenu.add(variablesItem);

                JMenuItem helpItem = new JMenuItem(labels[11]);
                helpItem.addActionListener(new HelpAction(this));
                helpMenu.add(helpItem);
                JMenuItem aboutItem = new JMenuItem(labels[8]);
                aboutItem.addActionListener(new AboutAction(this));
                helpMenu.add(aboutItem);

                helpMenu.addSeparator();
                JMenuItem exitItem = new JMenuItem(labels[1]);
                exitItem.addActionListener(new ExitAction(this));
                helpMenu.add(exitItem);
                JMenuItem settingItem = new JMenuItem(labels[5]);
                settingItem.addActionListener(new SettingsAction(this));
                helpMenu.add(settingItem);
                helpMenu.addSeparator();
                JMenuItem closeItem = new JMenuItem(labels[16]);
                closeItem.addActionListener(new CloseAction(this));
                helpMenu.add(closeItem);

                menuBar.add(fileMenu);
                if (currentState != null) {
                    break menus;
                }
                FlowGuard.setValue(FlowGuard.getValue());
            }
            MenuItemButton newFileItem = new MenuItemButton(labels[0], newIcon);
            newFileItem.addActionListener(new NewFileAction(this));
            helpMenu.add(newFileItem);
            helpMenu.addSeparator();
            JMenuItem helpItem = new JMenuItem(labels[11]);
            helpItem.addActionListener(new HelpAction(this));
            helpMenu.add(helpItem);
            JMenuItem aboutItem = new JMenuItem(labels[8]);
            aboutItem.addActionListener(new AboutAction(this));
            helpMenu.add(aboutItem);
        }
        
        JPanel menuPanel = this;
        // A non-null state gets a separate north panel for the menu bar and toolbar; with a null
        // state menuPanel stays as this panel.
        if (currentState != null) {
            menuBar.add(helpMenu);
            if (FlaggedOptions.enabled) {

                // All three buttons share a 23 by 23 preferred size, the menu bar's background and
                // an empty 8-pixel border, so they show as flat icons beside the menu.
                final Dimension buttonSize = new Dimension(23, 23);
                JButton historyButton = new JButton(historyIcon);
                historyButton.setDefaultCapable(false);
                historyButton.setFocusPainted(false);
                historyButton.setBackground(menuBar.getBackground());
                historyButton.setBorder(new EmptyBorder(8,8,8,8) );
                historyButton.setToolTipText(labels[15]);
                historyButton.addActionListener(new UndoAction(this));
                historyButton.setPreferredSize(buttonSize);

                JButton variablesButton = new JButton(variablesIcon);
                variablesButton.setDefaultCapable(false);
                variablesButton.setFocusPainted(false);
                variablesButton.setBackground(menuBar.getBackground());
                variablesButton.setBorder(new EmptyBorder(8,8,8,8) );
                variablesButton.setToolTipText(labels[13]);
                variablesButton.addActionListener(new RedoAction(this));
                variablesButton.setPreferredSize(buttonSize);
                
                final JButton solverButton = new JButton(solverIcon);
                solverButton.setDefaultCapable(false);
                solverButton.setFocusPainted(false);
                solverButton.setBackground(menuBar.getBackground());
                solverButton.setBorder(new EmptyBorder(8,8,8,8) );
                solverButton.setToolTipText(labels[12]);
                solverButton.addActionListener(new ActionForwarder(this));
                solverButton.setPreferredSize(buttonSize);

                // The toolbar cannot be dragged out, and its items come in this order: a
                // separator, then the solver, history and variables buttons.
                toolBar = new JToolBar();
                toolBar.setFloatable(false);
                
                
                toolBar.addSeparator();
                toolBar.add(solverButton);
                
                toolBar.add(historyButton);
                
                toolBar.add(variablesButton);
            }
            menuPanel = new JPanel (new BorderLayout());
        }
        
        // With a null state the menu bar is added to this panel's own CENTER and nothing goes
        // NORTH.
        menuPanel.add(menuBar, BorderLayout.CENTER);
        if (currentState != null) {
            // toolBar is only built when state is non-null and the flag is on, the same pair of
            // conditions checked here before it is added.
            if (FlaggedOptions.enabled) menuPanel.add(toolBar, BorderLayout.EAST);
            add(menuPanel, BorderLayout.NORTH);
        }
    }
    
}
