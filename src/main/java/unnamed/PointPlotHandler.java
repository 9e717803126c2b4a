package unnamed;

import java.awt.geom.Point2D;

class PointPlotHandler implements ErrorListener {
    private int index;
    final SelectionRangePanel owner;

    public PointPlotHandler(final SelectionRangePanel owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onError(final CellValue cellA, final Exception error) {
        final SelectionRangePanel outer = this.owner;
        final BaseAppException[] flags = InfoTooltip.getFlags();
        if (flags == null) {
            return;
        }

        if (error == null && cellA != null && cellA.getType() != 0) {
            final CellValue cellB = new CellValue();
            ((LineTrace) SelectionRangePanel.getOwner(outer).workspace.elements[index]).emitValue(cellA, cellB);
            if (flags == null) {
                return;
            }
            if (cellB.getType() != 0) {
                double x;
                double y;
                try {
                    x = cellA.getValue();
                    y = cellB.getValue();
                }
                catch (final BaseAppException e) {
                    return;
                }

                // show crosshair
                SelectionRangePanel.getOwner(outer).crossVisible = true;
                SelectionRangePanel.getOwner(outer).cursorPoint = new Point2D.Double(x, y);
                EntryRegistry.add(new NamedItem("x", x));
                EntryRegistry.add(new NamedItem("y", y));

                // display plot point in text components
                SelectionRangePanel.getOwner(outer).showValue(SelectionRangePanel.getStartField(outer), cellA);
                SelectionRangePanel.getOwner(outer).showValue(SelectionRangePanel.getEndField(outer), cellB);
            }
        }
        SelectionRangePanel.getOwner(outer).workspace.repaint();
    }
}
