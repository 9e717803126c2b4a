package unnamed;

import java.awt.geom.Point2D;

class ZeroYPlotHandler implements ErrorListener {
    private int index;
    final OffsetRangePanel owner;

    // constructor
    // < owner: OffsetRangePanel
    // < index: plot index
    public ZeroYPlotHandler(final OffsetRangePanel owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    // onError
    @Override
    public void onError(final CellValue cellA, final Exception error) {
        final OffsetRangePanel outer = this.owner;
        final BaseAppException[] flags = InfoTooltip.getFlags();
        if (flags == null) {
            return;
        }

        if (error == null && cellA != null && cellA.getType() != 0) {
            final CellValue cellB = new CellValue();
            ((LineTrace) CursorTool.getContext(OffsetRangePanel.getOwner(outer)).elements[index]).emitValue(cellA, cellB);
            if (flags == null) {
                return;
            }
            if (cellB.getType() != 0) {
                double x;
                double y;
                try {
                    x = cellA.getValue();
                    y = 0.0;
                }
                catch (final BaseAppException e) {
                    return;
                }

                CursorTool.setDragging(OffsetRangePanel.getOwner(outer), true);

                // the y coordinate is pinned to zero
                final CellValue zero = new CellValue(0.0);
                CursorTool.setCursorPoint(OffsetRangePanel.getOwner(outer), new Point2D.Double(x, y));

                EntryRegistry.add(new NamedItem("x", x));
                EntryRegistry.add(new NamedItem("y", y));
                OffsetRangePanel.getOwner(outer).showValue(OffsetRangePanel.getStartField(outer), cellA);
                OffsetRangePanel.getOwner(outer).showValue(OffsetRangePanel.getEndField(outer), zero);
            }
        }
        CursorTool.getContext(OffsetRangePanel.getOwner(outer)).repaint();
    }
}
