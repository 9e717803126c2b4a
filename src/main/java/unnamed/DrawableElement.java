package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;

/**
 * Base of the graph traces: one stored graph ({@link #graph}) with its parameter range, step, colour and
 * stroke, drawn step by step onto a {@link GraphCanvas}.
 */
public abstract class DrawableElement {
    /** The stored graph. */
    public GraphSeries graph;
    /** Largest value of the parameter. */
    public Double upper;
    /** Smallest value of the parameter. */
    public Double lower;
    /** Step of the parameter. */
    public Double step;
    /** Colour of the trace. */
    public Color fillColor;
    /** Stroke of the trace. */
    public BasicStroke stroke;
    /** The points computed by the last drawing (polar and parametric graphs). */
    public Point2D.Double[] points;
    /** Progress reporter handed to the evaluations while drawing. */
    public Messages progress;

    /** The last parameter value of the trace or the value table. */
    public static Double lastParameter;
    /** The last parameter text typed in the trace or the value table. */
    public static String lastParameterText;

    private static BaseAppException[] pendingErrors;

    /** Starts a drawing. */
    public abstract void startDrawing();

    /**
     * Draws the next step onto the canvas.
     *
     * @return true when the trace is finished
     */
    public abstract boolean drawStep(GraphCanvas canvas);

    /** Ends a drawing. */
    public abstract void endDrawing();

    /** Tells whether the expressions of the graph could be read. */
    public abstract boolean isReadable();

    /**
     * The stroke of the trace with its dash pattern continued after the given length of line, so that a
     * trace drawn in short segments shows its dashes.
     */
    BasicStroke strokeAt(double length) {
        float[] dash = stroke.getDashArray();
        if (dash == null) {
            return stroke;
        }
        float period = 0;
        for (float d : dash) {
            period += d;
        }
        return new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(),
                dash, stroke.getDashPhase() + (float) (length % period));
    }

    public static BaseAppException[] getPendingErrors() {
        return pendingErrors;
    }

    public static void setPendingErrors(BaseAppException[] errors) {
        pendingErrors = errors;
    }

    public static BaseAppException[] getPayload() {
        return null;
    }

    /** Keeps the elements whose expressions could be read. */
    public static DrawableElement[] filterReadable(DrawableElement[] elements) {
        int count = 0;
        for (DrawableElement element : elements) {
            if (element != null && element.isReadable()) {
                count++;
            }
        }
        DrawableElement[] visible = new DrawableElement[count];
        count = 0;
        for (DrawableElement element : elements) {
            if (element != null && element.isReadable()) {
                visible[count++] = element;
            }
        }
        return visible;
    }

    /** Counts the elements of the given graph kind (65535: all kinds). */
    public static int countMatching(DrawableElement[] elements, int mode) {
        return indicesMatching(elements, mode).length;
    }

    /** Indices of the elements of the given graph kind (65535: all kinds). */
    public static Integer[] indicesMatching(DrawableElement[] elements, int mode) {
        java.util.ArrayList<Integer> indices = new java.util.ArrayList<Integer>();
        for (int i = 0; i < elements.length; i++) {
            if (mode == 65535 || elements[i].graph.mode == mode) {
                indices.add(Integer.valueOf(i));
            }
        }
        return indices.toArray(new Integer[0]);
    }

    /** Writes the text as a text literal of the expression language: in double quotes, inner quotes doubled. */
    public static String escapeQuotes(String text) {
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }
}
