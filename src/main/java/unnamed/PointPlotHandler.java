/*
 * Turns the x value from a calculation callback into a cursor point for a SelectionRangePanel: the
 * LineTrace at index yields y, the crosshair moves to (x, y), both values are registered as named
 * items and shown in the text fields, and the window is repainted.
 */
package unnamed;

import java.awt.geom.Point2D;

class PointPlotHandler implements ErrorListener {
    /**
     * Position of a LineTrace in the owner window's elements array; the cast at use requires that
     * element type.
     */
    private int index;
    final SelectionRangePanel owner;

    public PointPlotHandler(final SelectionRangePanel owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onError(final CellValue xCell, final Exception error) {
        final BaseAppException[] flags = InfoTooltip.getFlags();
        if (flags == null) {
            return;
        }

        // An error, a null cell or a type of 0 skips plotting and goes straight to the repaint.
        if (error == null && xCell != null && xCell.getType() != 0) {
            final CellValue yCell = new CellValue();
            ((LineTrace) SelectionRangePanel.getOwner(this.owner).window.elements[index]).emitValue(xCell, yCell);
            if (flags == null) {
                return;
            }
            if (yCell.getType() != 0) {
                double x;
                double y;
                // A BaseAppException from either getValue returns before the crosshair changes or
                // any repaint happens.
                try {
                    x = xCell.getValue();
                    y = yCell.getValue();
                }
                catch (final BaseAppException e) {
                    return;
                }

                // show crosshair
                SelectionRangePanel.getOwner(this.owner).crossVisible = true;
                SelectionRangePanel.getOwner(this.owner).cursorPoint = new Point2D.Double(x, y);
                EntryRegistry.add(new NamedItem("x", x));
                EntryRegistry.add(new NamedItem("y", y));

                // display plot point in text components
                SelectionRangePanel.getOwner(this.owner).showValue(SelectionRangePanel.getXField(this.owner), xCell);
                SelectionRangePanel.getOwner(this.owner).showValue(SelectionRangePanel.getYField(this.owner), yCell);
            }
        }
        SelectionRangePanel.getOwner(this.owner).window.repaint();
    }
}
