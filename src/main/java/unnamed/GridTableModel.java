/*
 * Supplies a 101-row table of sample points: column 0 holds x, and each further column holds one
 * kept series' value at that x, computed anew on every getValueAt from the inherited start, step
 * and offset.
 */
package unnamed;

/** Value table of the functions y(x): the column x, then one column per function. */
class GridTableModel extends AbstractDataTableModel
{
    GridTableModel(DrawableElement[] series)
    {
        this.series = new DrawableElement[DrawableElement.countMatching(series, 0)];
        Integer[] indices = DrawableElement.indicesMatching(series, 0);
        for (int i = 0; i < this.series.length; i++)
            this.series[i] = series[indices[i].intValue()];
    }

    public int getColumnCount()
    {
        return series.length + 1;
    }

    public String getColumnName(int col)
    {
        return col == 0 ? "x" : series[col - 1].graph.describe();
    }

    public int getRowCount()
    {
        return 101;
    }

    public Object getValueAt(int row, int col)
    {
        // With start -5, step 0.1 and offset 0, row 50 gives x = 0.
        CellValue x = new CellValue(start + step * (row + offset));
        if (col == 0)
            return x;
        CellValue y = new CellValue();
        ((LineTrace) series[col - 1]).emitValue(x, y);
        return y;
    }
}
