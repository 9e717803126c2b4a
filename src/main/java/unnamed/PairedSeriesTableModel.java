/*
 * Builds a 101-row table for the kept parametric series: column 0 is t, then each series takes an
 * x column and a y column, both filled by a single emitValues call.
 */
package unnamed;

/** Value table of the parametric graphs: the column t, then x(t) and y(t) of each graph. */
class PairedSeriesTableModel extends AbstractDataTableModel
{
    PairedSeriesTableModel(DrawableElement[] series)
    {
        step = 0.1;
        this.series = new DrawableElement[DrawableElement.countMatching(series, 2)];
        Integer[] elementIndex = DrawableElement.indicesMatching(series, 2);
        for (int i = 0; i < this.series.length; i++)
            this.series[i] = series[elementIndex[i].intValue()];
    }

    public int getColumnCount()
    {
        return 2 * series.length + 1;
    }

    public String getColumnName(int col)
    {
        if (col == 0)
            return "t";
        // Column 3 maps to series 1 and reads "x" plus its order, and column 4 maps to the same
        // series with "y".
        return (col % 2 == 1 ? "x" : "y") + series[(col - 1) / 2].graph.order;
    }

    public int getRowCount()
    {
        return 101;
    }

    public Object getValueAt(int row, int col)
    {
        CellValue t = new CellValue(start + step * (row + offset));
        if (col == 0)
            return t;
        CellValue x = new CellValue();
        CellValue y = new CellValue();
        ((ScatterTrace) series[(col - 1) / 2]).emitValues(t, x, y);
        // Odd columns return x and even columns return y.
        return col % 2 == 1 ? x : y;
    }
}
