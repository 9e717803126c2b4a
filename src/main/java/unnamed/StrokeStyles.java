package unnamed;

import java.awt.BasicStroke;

// Container for line style definitions
public class StrokeStyles {
    // stroke style indices
    public static int STYLE_SOLID = 0;
    public static int STYLE_DASHED = 1;
    public static int STYLE_DOTTED = 2;
    public static int STYLE_POINTS = 3;
    private static Integer[] styleIndices = new Integer[]
    {
            new Integer(STYLE_SOLID),
            new Integer(STYLE_DASHED),
            new Integer(STYLE_DOTTED),
            new Integer(STYLE_POINTS)
    };
    private static BasicStroke[] strokes = new BasicStroke[]
    {
            new BasicStroke(1.0f),
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {6.0f, 4.0f}, 0.0f),
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {2.0f, 2.0f}, 0.0f),
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {1.0f, 6.0f}, 0.0f)
    };

    /**
     * Gets the specified stroke.
     * @param index The style index of the stroke.
     */
    public static BasicStroke getStroke(final int index) {
        return StrokeStyles.strokes[index];
    }

    /**
     * Gets the list of style indices.
     */
    public static Integer[] getStyleIndices() {
        return StrokeStyles.styleIndices;
    }
}
