package unnamed;

/** Options of the parser and evaluator. */
public class BaseOptions implements Cloneable {
    /** True when numbers without a radix suffix are reals; false reads them as integers in {@link #radix}. */
    public boolean realNumbers;
    /** Radix of integers without a suffix when {@link #realNumbers} is false. */
    public int radix;
    /** Angle unit of the trigonometric functions: degrees when true, radians when false. */
    public boolean useDegrees;
    /** Accepts the second division operator (code 27). */
    public boolean allowDivisionSign;

    public BaseOptions(boolean realNumbers, int radix, boolean useDegrees, boolean allowDivisionSign) {
        this.realNumbers = realNumbers;
        this.radix = radix;
        this.useDegrees = useDegrees;
        this.allowDivisionSign = allowDivisionSign;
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
