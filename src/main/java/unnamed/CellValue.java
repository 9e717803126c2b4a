package unnamed;

/**
 * A dynamically typed value of the engine, mutable in place: 0 empty or unbound, 1 boolean,
 * 2 integer (32-bit), 3 real, 5 text. Type 4 is not used.
 */
public class CellValue {
    public int type;
    private boolean truth;
    private int integer;
    private double real;
    private String text;

    /** An empty (unbound) value. */
    public CellValue() {
    }

    public CellValue(double value) {
        setValue(value);
    }

    public CellValue(int value) {
        type = 2;
        integer = value;
    }

    public CellValue(boolean value) {
        type = 1;
        truth = value;
    }

    /** A text value. */
    public CellValue(String text) {
        setText(text);
    }

    /** A copy of another value; null gives an empty value. */
    public CellValue(CellValue other) {
        if (other != null) {
            type = other.type;
            truth = other.truth;
            integer = other.integer;
            real = other.real;
            text = other.text;
        }
    }

    public int getType() {
        return type;
    }

    /** The number this value holds: booleans count 1 or 0, integers widen to reals. */
    public double getValue() throws BaseAppException {
        switch (type) {
            case 1:
                return truth ? 1.0 : 0.0;
            case 2:
                return integer;
            case 3:
                return real;
            case 0:
                throw new UnknownNameException();
            default:
                throw new TypeMismatchException();
        }
    }

    /** Makes this a real value. */
    public void setValue(double value) {
        type = 3;
        real = value;
        text = null;
    }

    /** Makes this a text value. */
    public void setText(String text) {
        type = 5;
        this.text = text == null ? "" : text;
    }

    /** The truth value of a boolean, or whether a number is not zero. */
    boolean isTrue() {
        return type == 1 ? truth : type == 2 ? integer != 0 : type == 3 && real != 0.0;
    }

    /** The text of a text value, else the displayed form. */
    String getText() {
        return type == 5 ? text : toString();
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                return truth ? "true" : "false";
            case 2:
                return Integer.toString(integer);
            case 3:
                return NumberFormatter.format(real);
            case 5:
                return text;
            default:
                return "";
        }
    }

    /**
     * Compares numbers by value and texts alphabetically.
     *
     * @throws UnsupportedOperationException when the two values cannot be compared
     */
    public int compareTo(CellValue other) {
        if (type == 5 && other.type == 5) {
            return text.compareTo(other.text);
        }
        if (type == 0 || type == 5 || other.type == 0 || other.type == 5) {
            throw new UnsupportedOperationException();
        }
        return Double.compare(toDouble(), other.toDouble());
    }

    /** The value as an integer (a boolean gives 1 or 0). */
    public int toInt() {
        return type == 1 ? (truth ? 1 : 0) : type == 3 ? (int) real : integer;
    }

    /** The value as a real (booleans and integers widen). */
    public double toDouble() {
        return type == 1 ? (truth ? 1.0 : 0.0) : type == 2 ? integer : real;
    }
}
