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

        if (error == null && cellA != null && cellA.size() != 0) {
            final CellValue cellB = new CellValue();
            ((FunctionPlot) PlotHelper.getWorkspace(SelectionRangePanel.getOwner(outer)).elements[index]).emitMat4x4(cellA, cellB);
            if (flags == null) {
                return;
            }
            if (cellB.size() != 0) {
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
                PlotHelper.setCrossVisible(SelectionRangePanel.getOwner(outer), true);
                PlotHelper.setCursorPoint(SelectionRangePanel.getOwner(outer), new Point2D.Double(x, y));
                EntryRegistry.add(new NamedItem("", x));
                EntryRegistry.add(new NamedItem("", y));

                // display plot point in text components
                SelectionRangePanel.getOwner(outer).showValue(SelectionRangePanel.getStartField(outer), cellA);
                SelectionRangePanel.getOwner(outer).showValue(SelectionRangePanel.getEndField(outer), cellB);
            }
        }
        PlotHelper.getWorkspace(SelectionRangePanel.getOwner(outer)).repaint();
    }
}
