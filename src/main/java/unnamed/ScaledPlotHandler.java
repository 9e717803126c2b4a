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

        if (error == null && cellA != null && cellA.getType() != 0) {
            final CellValue cellB = new CellValue();
            ((LineTrace) SingleRangePanel.getOwner(outer).workspace.elements[index]).emitValue(cellA, cellB);
            if (flags == null) {
                return;
            }
            if (cellB.getType() != 0) {
                double x;
                double y;
                try {
                    x = SeriesMath.round(cellA, new CellValue(10)).getValue();
                    y = cellB.getValue();
                }
                catch (final BaseAppException e) {
                    return;
                }

                // show crosshair
                SingleRangePanel.getOwner(outer).crossVisible = true;
                SingleRangePanel.getOwner(outer).cursorPoint = new Point2D.Double(x, y);
                EntryRegistry.add(new NamedItem("x", x));
                EntryRegistry.add(new NamedItem("y", y));

                // display plot point in text components
                SingleRangePanel.getOwner(outer).showValue(SingleRangePanel.getStartField(outer), cellA);
                SingleRangePanel.getOwner(outer).showValue(SingleRangePanel.getEndField(outer), cellB);
            }
        }
        SingleRangePanel.getOwner(outer).workspace.repaint();
    }
}
