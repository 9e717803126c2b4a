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
    public void onError(final CellValue xCell, final Exception error) {
        final SingleRangePanel outer = this.owner;
        final BaseAppException[] flags = InfoTooltip.getFlags();
        if (flags == null) {
            return;
        }

        if (error == null && xCell != null && xCell.getType() != 0) {
            final CellValue yCell = new CellValue();
            ((LineTrace) SingleRangePanel.getOwner(outer).workspace.elements[index]).emitValue(xCell, yCell);
            if (flags == null) {
                return;
            }
            if (yCell.getType() != 0) {
                double x;
                double y;
                try {
                    x = SeriesMath.round(xCell, new CellValue(10)).getValue();
                    y = yCell.getValue();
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
                SingleRangePanel.getOwner(outer).showValue(SingleRangePanel.getXField(outer), xCell);
                SingleRangePanel.getOwner(outer).showValue(SingleRangePanel.getYField(outer), yCell);
            }
        }
        SingleRangePanel.getOwner(outer).workspace.repaint();
    }
}
