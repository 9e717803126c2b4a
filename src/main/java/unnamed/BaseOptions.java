package unnamed;

/** Options of the parser and evaluator. */
public class BaseOptions implements Cloneable {
    /** True when numbers without a radix suffix are reals; false reads them as integers in {@link #radix}. */
    public boolean hasPrefix;
    /** Radix of integers without a suffix when {@link #hasPrefix} is false. */
    public int radix;
    /** Angle unit of the trigonometric functions: degrees when true, radians when false. */
    public boolean useDegrees;
    /** Accepts the second division operator (code 27). */
    public boolean strict;

    public BaseOptions(boolean hasPrefix, int radix, boolean useDegrees, boolean strict) {
        this.hasPrefix = hasPrefix;
        this.radix = radix;
        this.useDegrees = useDegrees;
        this.strict = strict;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
