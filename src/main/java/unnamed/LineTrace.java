/*
 * Plots one parsed expression as a curve on a GraphCanvas, one point per drawStep call, so drawing
 * can proceed a step at a time. The constructor evaluates the bounds, step, colour and stroke and
 * parses the expression. If parsing fails it shows a dialog and leaves series null, which makes
 * drawStep finish at once and isReadable report false. Each pass runs startDrawing, then drawStep
 * repeatedly until it returns true, then endDrawing. Every evaluation first writes the current x
 * into the shared variable item, so drawStep and emitValue must not interleave; both are
 * synchronized.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JOptionPane;

public class LineTrace extends DrawableElement
{
	private CharClass series;
	/**
	 * The series entry whose name matches the graphed variable. When it is null, evaluation runs
	 * without setting an x.
	 */
	private NamedItem variable;
	/**
	 * The elapsed field counts steps taken; drawn is the on-screen length of joined segments so
	 * far, passed to strokeAt so a dash pattern continues across calls.
	 */
	private double minValue, maxValue, cursor, elapsed, drawn;
	private int lastX, lastY;
	/**
	 * The hasLast flag is true when lastX and lastY hold a point that the next point should join.
	 */
	private boolean hasLast, started;

    /**
     * Constructs a line trace from the given series settings.
     * @param data the series to graph
     */
    public LineTrace(GraphSeries data)
    {
        this.graph = data;
    	upper = GraphSeries.evaluate(data.upperText, "", data.useDegrees);
		lower = GraphSeries.evaluate(data.lowerText, "", data.useDegrees);
    	step = GraphSeries.evaluate(data.stepText, "", data.useDegrees);
    	fillColor = Palette.getColor(data.colorIndex);
    	stroke = StrokeStyles.getStroke(data.lineStyle);
		series = GraphSeries.parse(data.expression, data.variable, data.useDegrees, true);
	    if (series == null)
	    {
	    	JOptionPane.showMessageDialog(null, Integer.toString(data.order).concat(messages[0]),
	    			Integer.toString(data.order).concat(messages[1]), JOptionPane.INFORMATION_MESSAGE);
	    	// Returning here leaves series null.
	    	return;
	    }
	    variable = NamedItem.findByName(data.variable, series.getEntries());
    }

    @Override
    public void startDrawing()
    {
    	// Must run before each pass, because the cleared flag makes the next drawStep reread the
    	// canvas range.
    	started = false;
    	hasLast = false;
    	elapsed = 0.0;
    	drawn = 0.0;
    }

    @Override
    public synchronized boolean drawStep(GraphCanvas canvas)
    {
        if (series == null) return true;

        // On the first call, take the range and step from the canvas
        if (!started)
        {
        	// One pixel in graph units; with an x scale of 50, step becomes 0.02. This replaces
        	// the step evaluated in the constructor.
        	step = 1.0 / canvas.getXScale();
        	maxValue = canvas.getBounds().xMax;
        	minValue = canvas.getBounds().xMin;
        	// Ensure values in range
        	if (maxValue > upper) maxValue = upper;
        	if (minValue < lower) minValue = lower;
        	cursor = minValue; // Start at the minimum value
        	started = true;
        }

        Graphics2D g2 = (Graphics2D)canvas.getGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        g2.setStroke(strokeAt(drawn));
        g2.setColor(fillColor);

        // Multiplying avoids accumulated rounding; with a minimum of -2, a step of 0.02 and 100
        // steps, the cursor is exactly 0.
        cursor = minValue + elapsed * step; // Computed from the step count rather than accumulated
        series.progress = progress;
        boolean complete = false;
        // Overshooting clamps the cursor to maxValue, so the last point drawn is exactly the upper
        // end and this call ends the pass.
        if (cursor > maxValue)
        {
        	cursor = maxValue;
        	complete = true;
        }
        if (cursor <= maxValue)
        {
        	if (variable != null) variable.getValue().setValue(cursor);
	        Double y = GraphSeries.evaluateParsed(series);
	        if (y != null)
	        {
	        	int screenX = canvas.toScreenX(cursor);
	        	int screenY = canvas.toScreenY(y);
		        if (graph.lineStyle != StrokeStyles.STYLE_POINTS)
		        {
		        // The first point of a run joins itself, drawing a single dot.
		        g2.drawLine(hasLast ? lastX : screenX, hasLast ? lastY : screenY, screenX, screenY);
		        if (hasLast) drawn += Math.hypot(screenX - lastX, screenY - lastY);
		        }
		        else g2.fillRect(screenX, screenY, 1, 1); // Dot of one pixel
		        lastX = screenX;
		        lastY = screenY;
		        hasLast = true;
	        }
	        else hasLast = false;
	        elapsed++;
        }
        g2.dispose();

        return complete;
    }

    @Override
    public void endDrawing()
    {
    	// Runs even when parsing failed, which is why the series check comes after it.
    	if (progress != null) progress.reset();
    	if (series == null) return;
    	series.progress = null;
    }

    @Override
    public boolean isReadable() { return series != null; }

    /**
     * Gets the value on this trace that corresponds to a scale value.
     * @param valueOnAxisIn the cell that contains the value to match on this trace
     * @param valueOut the cell to store the value retrieved in
     */
    public synchronized void emitValue(CellValue valueOnAxisIn, CellValue valueOut)
    {
    	// Leaves the variable set to the input value; when evaluation gives null, valueOut keeps
    	// its old value.
    	if (variable != null) variable.setValue(valueOnAxisIn);
        Double y = GraphSeries.evaluateParsed(series);
        if (y != null) valueOut.setValue(y);
    }
    private static BaseAppException[] guard;
	/**
	 * The two entries supply the text appended to the series order number in the parse-failure
	 * dialog, as its message and its title.
	 */
	private static final String[] messages;
	static {
		setGuard(null);
		// Decode the message strings
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		char chunkLength = '-';
		int start = -1;
		while (true)
		{
			start++;
			if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); messages = decoded; break; }
			char[] chars = packed.substring(start, start + chunkLength).toCharArray();
			int pos = 0;
			do
			{
				int mask;
				switch (pos % 7)
				{
					case 0: mask = 85; break;
					case 1: mask = 118; break;
					case 2: mask = 98; break;
					case 3: mask = 62; break;
					case 4: mask = 86; break;
					case 5: mask = 76; break;
					default: mask = 35; break;
				}
				chars[pos] = (char) (chars[pos] ^ (16 ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((start += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(start);
				continue;
			}
			messages = decoded;
			break;
		}
	}
	public static void setGuard(BaseAppException[] g) { guard = g; }
	public static BaseAppException[] getGuard() { return guard; }
}
