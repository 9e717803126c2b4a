/*
 * Draws a list cell as its index followed by a colon at the left and the item's text
 * right-aligned, shortened with an ellipsis when space runs out. getListCellRendererComponent
 * stores the two strings in fields and copies border, size, font and colours from a default
 * renderer configured for the same cell. paintComponent later reads those fields and draws both
 * strings itself, so each paint shows whatever the last configuring call stored.
 */
package unnamed;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/** Cell renderer that draws the index of each cell item on the left and right-aligns its text.
 */
class IndexedCellRenderer extends JPanel implements ListCellRenderer {
   
    final ButtonPicker owner;
   
    IndexedCellRenderer(final ButtonPicker owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Both fields are set on each configuring call and read while painting; text is overwritten
     * during painting with the possibly shortened string.
     */
    String text, indexLabel;
    
    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, int index, boolean isSelected, boolean cellHasFocus) {
        this.text = value.toString();
        // Index 3 yields the label "3:".
        this.indexLabel = Integer.toString(index).concat(":");
        // A default renderer is set up for the same cell only so this panel can copy its border,
        // size, font and selection colours, matching the look of a plain list cell.
        final DefaultListCellRenderer label = new DefaultListCellRenderer();
        label.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        this.setBorder(label.getBorder());
        this.setPreferredSize(label.getPreferredSize());
        this.setSize(label.getSize());
        this.setFont(label.getFont());
        this.setBackground(label.getBackground());
        this.setForeground(label.getForeground());
        return this;
    }
    
    @Override
    public void paintComponent(final Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        final FontMetrics fm = getFontMetrics(getFont());
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // The clip rectangle is inset 4 pixels on each side: a clip at x 0 and 100 wide becomes x
        // 4 and 92 wide.
        final Rectangle rect = g2.getClipBounds();
        rect.x += 4;
        rect.width -= 8;
        // String bounds have a negative y (the ascent above the baseline), so the negated y plus 1
        // puts the baseline just below the top edge.
        final Rectangle2D idxBounds = fm.getStringBounds(indexLabel, g2);
        // draw
        g2.drawString(this.indexLabel, rect.x, -(float)idxBounds.getY() + 1);
        
        // The space the index label used is removed, so the text cannot overlap it.
        rect.x += (int) idxBounds.getWidth();
        rect.width -= (int) idxBounds.getWidth();
        final Rectangle2D textBounds = fm.getStringBounds(this.text, g2);
        
        // layoutCompoundLabel returns the text clipped with an ellipsis when it is wider than
        // rect; the result replaces text so it is measured again at its clipped width.
        text = SwingUtilities.layoutCompoundLabel(fm, this.text, null,
                SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER,
                rect, new Rectangle(0,0,0,0), textBounds.getBounds(),
                4);
        final Rectangle2D clippedBounds = fm.getStringBounds(this.text , g2);
        // Shifting x by the unused width makes the right edges meet: rect.x 24 and width 76 with
        // text 30 wide gives x 70.
        rect.x += rect.width - (int) clippedBounds.getWidth();
       
        g2.drawString(this.text, rect.x, -(float)clippedBounds.getY() + 1);
        // Only the copy from create() is disposed, which leaves the caller's Graphics unchanged.
        g2.dispose();
        
    }
    
}
