/*
 * Turns the x value from a calculation callback into a cursor point for a SingleRangePanel: the
 * LineTrace at index yields y, the crosshair moves to (x, y), both coordinates are registered as
 * named items and shown in the text fields, and the window is repainted.
 */
package unnamed;

import java.awt.geom.Point2D;

class ScaledPlotHandler implements ErrorListener {
    private int index;
    final SingleRangePanel owner;

    // constructor
    public ScaledPlotHandler(final SingleRangePanel owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onError(final CellValue xCell, final Exception error) {
        final BaseAppException[] flags = InfoTooltip.getFlags();
        // Null flags end the call before any plotting or repaint.
        if (flags == null) {
            return;
        }

        if (error == null && xCell != null && xCell.getType() != 0) {
            final CellValue yCell = new CellValue();
            ((LineTrace) SingleRangePanel.getOwner(this.owner).window.elements[index]).emitValue(xCell, yCell);
            if (flags == null) {
                return;
            }
            if (yCell.getType() != 0) {
                double x;
                double y;
                try {
                    // The cursor's x is xCell passed through SeriesMath.round with a CellValue of
                    // 10, while the x field below still shows the unrounded xCell.
                    x = SeriesMath.round(xCell, new CellValue(10)).getValue();
                    y = yCell.getValue();
                }
                catch (final BaseAppException e) {
                    return;
                }

                // show crosshair
                SingleRangePanel.getOwner(this.owner).crossVisible = true;
                SingleRangePanel.getOwner(this.owner).cursorPoint = new Point2D.Double(x, y);
                EntryRegistry.add(new NamedItem("x", x));
                EntryRegistry.add(new NamedItem("y", y));

                // display plot point in text components
                SingleRangePanel.getOwner(this.owner).showValue(SingleRangePanel.getXField(this.owner), xCell);
                SingleRangePanel.getOwner(this.owner).showValue(SingleRangePanel.getYField(this.owner), yCell);
            }
        }
        SingleRangePanel.getOwner(this.owner).window.repaint();
    }
}
