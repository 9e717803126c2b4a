/*
 * Operations an editor offers: taking focus, resetting, and being set to text, a point or a
 * numeric value.
 */
package unnamed;

interface ValueEditor {
    void grabFocus();
    void reset();
    void setText(final String v);
    void setPoint(final double x, final double y);
    void setValue(final double v, final boolean showInput);
}
