package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JOptionPane;

public class ScatterTrace extends DrawableElement
{
	private CharClass xSeries, ySeries;
	private NamedItem xParameter, yParameter;
	private double minValue, maxValue, cursor, stepIndex, drawnLength;
	private int lastX, lastY;
	private boolean hasLast;

    /**
     * Constructs a trace that plots the values of two series against each other.
     * @param data the series settings to graph
     */
    public ScatterTrace(GraphSeries data)
    {
        this.graph = data;
		{ upper = GraphSeries.evaluate(data.upperText, "", data.useDegrees);
		lower = GraphSeries.evaluate(data.lowerText, "", data.useDegrees); }
    	step = GraphSeries.evaluate(data.stepText, "", data.useDegrees);
    	fillColor = Palette.getColor(data.colorIndex);
    	stroke = StrokeStyles.getStroke(data.lineStyle);
    	xSeries = GraphSeries.parse(data.expression, data.variable, data.useDegrees, true);
	    if (xSeries == null)
	    {
	    	JOptionPane.showMessageDialog(null, Integer.toString(data.order).concat(messages[1]),
	    			Integer.toString(data.order).concat(messages[0]), JOptionPane.INFORMATION_MESSAGE);
	    	return;
	    }
		ySeries = GraphSeries.parse(data.yExpression, data.variable, data.useDegrees, true);
	    if (ySeries == null)
	    {
	    	JOptionPane.showMessageDialog(null, Integer.toString(data.order).concat(messages[1]),
	    			Integer.toString(data.order).concat(messages[0]), JOptionPane.INFORMATION_MESSAGE);
	    	return;
	    }
	    xParameter = NamedItem.findByName(data.variable, xSeries.getEntries());
	    yParameter = NamedItem.findByName(data.variable, ySeries.getEntries());
    }

    @Override
    public void startDrawing()
    {
    	hasLast = false;
    	minValue = lower;
    	maxValue = upper;
		cursor = minValue;
    	// Keep every computed point for findClosest
		points = new Point2D.Double[1 + (int)Math.ceil((maxValue - minValue) / step.doubleValue()) + 1];
    	stepIndex = 0.0;
    	drawnLength = 0.0;
	}

    @Override
    public synchronized boolean drawStep(GraphCanvas canvas)
    {
        if (xSeries == null || ySeries == null) return true;

        Graphics2D g2 = (Graphics2D)canvas.getGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        g2.setStroke(strokeAt(drawnLength));
        g2.setColor(fillColor);

        cursor = minValue + stepIndex * step; // Computed from the step count rather than accumulated
        xSeries.progress = null;
        ySeries.progress = null;
        boolean complete = false;
        if (cursor > maxValue)
        {
        	cursor = maxValue;
        	complete = true;
        }
        if (cursor <= maxValue)
        {
        	if (xParameter != null) xParameter.getValue().setValue(cursor);
        	if (yParameter != null) yParameter.getValue().setValue(cursor);
            Double xValue = GraphSeries.evaluateParsed(xSeries);
            Double yValue = GraphSeries.evaluateParsed(ySeries);
            if (xValue == null || yValue == null) hasLast = false;
            else
            {
            	int screenX = canvas.toScreenX(xValue.doubleValue());
            	int screenY = canvas.toScreenY(yValue.doubleValue());
		        if (graph.lineStyle != StrokeStyles.STYLE_POINTS)
		        {
		        g2.drawLine(hasLast ? lastX : screenX, hasLast ? lastY : screenY, screenX, screenY);
		        if (hasLast) drawnLength += Math.hypot(screenX - lastX, screenY - lastY);
		        }
		        else g2.fillRect(screenX, screenY, 1, 1); // Dot of one pixel
		        lastX = screenX;
		        lastY = screenY;
		        points[(int)stepIndex] = new Point2D.Double(xValue.doubleValue(), yValue.doubleValue());
		        hasLast = true;
            }
	        stepIndex++;
        }
        g2.dispose();

        return complete;
    }

    @Override
    public void endDrawing()
    {
    	if (progress != null) progress.reset();
    	if (xSeries != null) xSeries.progress = null;
    	if (ySeries != null) ySeries.progress = null;
    }

    @Override
    public boolean isReadable() { return xSeries != null && ySeries != null; }

    /**
     * Finds the closest point on this trace to a point
     * @param pointOut the cell to store the scale value of the closest point in
     * @param x the X co-ordinate of the point to trace from
     * @param y the Y co-ordinate of the point to trace from
     */
    public synchronized void findClosest(CellValue pointOut, CellValue x, CellValue y)
    {
    	double searchX, searchY, leastDistance, currentDistance;
    	int nearestIndex;
    	try { searchX = x.getValue(); }
    	catch (BaseAppException e) { return; }
    	try { searchY = y.getValue(); }
    	catch (BaseAppException e) { return; }
    	nearestIndex = -1;
    	leastDistance = 1E300;
    	for (int i = 0; i < points.length; i++)
    	{
    		if (points[i] == null) continue;
    		currentDistance = Math.pow(points[i].x - searchX, 2) + Math.pow(points[i].y - searchY, 2);
    		if (currentDistance < leastDistance)
    		{
    			leastDistance = currentDistance;
    			nearestIndex = i;
    		}
    	}

    	if (nearestIndex != -1)
    	{
    		pointOut.setValue(minValue + nearestIndex * step.doubleValue());
    		emitValues(pointOut, x, y); // Fill the input cells
    	}
    }

    /**
     * Gets the point on this trace that corresponds to a scale value.
     * @param t the cell that contains the scale value
     * @param xOut the cell to store the value of the first series in
     * @param yOut the cell to store the value of the second series in
     */
    public synchronized void emitValues(CellValue t, CellValue xOut, CellValue yOut)
    {
		if (xParameter != null) xParameter.setValue(t);
		if (yParameter != null) yParameter.setValue(t);
        Double value = GraphSeries.evaluateParsed(xSeries);
        if (value != null) xOut.setValue(value.doubleValue());
        value = GraphSeries.evaluateParsed(ySeries);
        if (value != null) yOut.setValue(value.doubleValue());
    }
	private static final String[] messages;
	static {
		// Decode the message strings
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		char chunkLength = '\u0011';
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
					case 0: mask = 40; break;
					case 1: mask = 70; break;
					case 2: mask = 122; break;
					case 3: mask = 31; break;
					case 4: mask = 95; break;
					case 5: mask = 106; break;
					default: mask = 4; break;
				}
				chars[pos] = (char) (chars[pos] ^ (78 ^ mask));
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
}
