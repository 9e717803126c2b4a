package unnamed;

import java.awt.geom.Point2D;

class ScaledPlotHandler implements ErrorListener {
    private int index;
    final SingleRangePanel owner;

    // constructor
    // < owner: SingleRangePanel
    // < index: plot index
    public ScaledPlotHandler(final SingleRangePanel owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onError(final CellValue cellA, final Exception error) {
        final SingleRangePanel outer = this.owner;
        final BaseAppException[] flags = InfoTooltip.getFlags();
        if (flags == null) {
            return;
        }

        if (cellA != null && cellA.size() != 0) {
            final CellValue cellB = new CellValue();
            ((FunctionPlot) EllipseEditor.getWorkspace(SingleRangePanel.getOwner(outer)).elements[index]).emitMat4x4(cellA, cellB);
            if (flags == null) {
                return;
            }
            if (cellB.size() != 0) {
                double x;
                double y;
                try {
                    x = SeriesMath.scaleBy(cellA, new CellValue(10)).getValue();
                    y = cellB.getValue();
                }
                catch (final BaseAppException e) {
                    return;
                }

                // show crosshair
                EllipseEditor.setCrossVisible(SingleRangePanel.getOwner(outer), true);
                EllipseEditor.setCursorPoint(SingleRangePanel.getOwner(outer), new Point2D.Double(x, y));
                EntryRegistry.add(new NamedItem("", x));
                EntryRegistry.add(new NamedItem("", y));

                // display plot point in text components
                SingleRangePanel.getOwner(outer).showValue(SingleRangePanel.getStartField(outer), cellA);
                SingleRangePanel.getOwner(outer).showValue(SingleRangePanel.getEndField(outer), cellB);
            }
        }
        EllipseEditor.getWorkspace(SingleRangePanel.getOwner(outer)).repaint();
    }
}
