/*
 * Tabulates 101 sampled angles for the series kept from the input. Column 0 holds the angle, and
 * each kept series gets three columns: radius, x and y. Each cell read builds a fresh angle from
 * the row, asks that series' TraceRenderer for all three outputs, and returns the one its column
 * needs.
 */
package unnamed;

public class WaveformTableModel extends AbstractDataTableModel
{
    public WaveformTableModel(DrawableElement[] series)
    {
        start = 0.0;
        end = 0.0;
        // The step is 2π/1000, so with start 0 and offset 0, row 100 gives an angle of about
        // 0.628.
        step = 0.006283185307179587;
        // Only the elements selected by countMatching and indicesMatching with 1 are kept, in the
        // order of the returned indices.
        this.series = new DrawableElement[DrawableElement.countMatching(series, 1)];
        Integer[] elementIndex = DrawableElement.indicesMatching(series, 1);
        for (int i = 0; i < this.series.length; i++)
            this.series[i] = series[elementIndex[i].intValue()];
    }

    public int getColumnCount()
    {
        if (series == null)
            return 0;
        return 3 * series.length + 1;
    }

    public String getColumnName(int col)
    {
        // Columns after the first come in threes. Column 5, for example, gives (5-1)/3 = 1 and 5 %
        // 3 = 2, so it is the x column of the second series.
        if (col == 0)
            return rowHeader;
        else if (col % 3 == 1)
            return series[(col - 1) / 3].graph.describe();
        else if (col % 3 == 2)
            return "" + series[(col - 1) / 3].graph.order + ":";
        else if (col % 3 == 0)
            return "" + series[(col - 1) / 3].graph.order + ":";

        return null;
    }

    public int getRowCount()
    {
        return 101;
    }

    public Object getValueAt(int row, int col)
    {
        CellValue angle = new CellValue(start + step * (row + offset));
        CellValue radius = new CellValue();
        CellValue x = new CellValue();
        CellValue y = new CellValue();

        // Column 0 returns before any series is touched. Other columns call updateOutputs, which
        // fills radius, x and y together, and the cast needs each kept element to be a
        // TraceRenderer.
        if (col == 0)
            return angle;

        ((TraceRenderer)series[(col - 1) / 3]).updateOutputs(angle, radius, x, y);

        if (col % 3 == 1)
            return radius;
        else if (col % 3 == 2)
            return x;
        else if (col % 3 == 0)
            return y;
        else
            return null;
    }

    public int visibleColumnCount()
    {
        // Four columns cover the angle column plus the three outputs of one series.
        return 4;
    }

    private static final String rowHeader;

    // Decodes the header of the first column.
    static
    {
        char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0)
        do
        {
            int key;
            switch (i % 7)
            {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 28;
                    break;
                case 4:
                    key = 71;
                    break;
                case 5:
                    key = 22;
                    break;
                default:
                    key = 109;
                    break;
            }
            // Each character is XORed with 124 ^ key, where key cycles through seven values by
            // position; with no characters the loop is skipped.
            chars[i] = (char)(chars[i] ^ (124 ^ key));
            i++;
        }
        while (i < chars.length);
        rowHeader = new String(chars).intern();
    }
}
