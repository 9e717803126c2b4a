/*
 * Turns the x value from a calculation callback into a cursor point on the zero line of an
 * OffsetRangePanel's window, reached through CursorTool: the cursor is shown at (x, 0), the
 * coordinates are registered as named items and displayed, and the window is repainted.
 */
package unnamed;

import java.awt.geom.Point2D;

class ZeroYPlotHandler implements ErrorListener {
    private int index;
    final OffsetRangePanel owner;

    // constructor
    public ZeroYPlotHandler(final OffsetRangePanel owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    // onError
    @Override
    public void onError(final CellValue xCell, final Exception error) {
        final BaseAppException[] flags = InfoTooltip.getFlags();
        if (flags == null) {
            return;
        }

        if (error == null && xCell != null && xCell.getType() != 0) {
            final CellValue yCell = new CellValue();
            ((LineTrace) CursorTool.getWindow(OffsetRangePanel.getOwner(owner)).elements[index]).emitValue(xCell, yCell);
            if (flags == null) {
                return;
            }
            // A non-zero yCell type is still required before plotting, though the y coordinate
            // below is 0.0 regardless.
            if (yCell.getType() != 0) {
                double x;
                double y;
                // Only xCell.getValue can throw here; a BaseAppException returns before the cursor
                // is shown or the window repainted.
                try {
                    x = xCell.getValue();
                    y = 0.0;
                }
                catch (final BaseAppException e) {
                    return;
                }

                CursorTool.setCursorShown(OffsetRangePanel.getOwner(owner), true);

                // the y coordinate is pinned to zero
                final CellValue zero = new CellValue(0.0);
                CursorTool.setCursorPoint(OffsetRangePanel.getOwner(owner), new Point2D.Double(x, y));

                EntryRegistry.add(new NamedItem("x", x));
                EntryRegistry.add(new NamedItem("y", y));
                OffsetRangePanel.getOwner(owner).showValue(OffsetRangePanel.getXField(owner), xCell);
                // The y field shows the zero CellValue, matching the cursor point's y.
                OffsetRangePanel.getOwner(owner).showValue(OffsetRangePanel.getYField(owner), zero);
            }
        }
        CursorTool.getWindow(OffsetRangePanel.getOwner(owner)).repaint();
    }
}
