package unnamed;

/**
 * Base of the engine's checked errors. Subclasses give a code and read their description from
 * {@link CharClass#errorMessages}. The statics are flow guards whose normal values keep the real path.
 */
public class BaseAppException extends Exception {
    private static boolean flag;
    private static int[] state;

    public BaseAppException(String message) {
        super(message);
    }

    /** The error code, an index into {@link CharClass#errorMessages}. */
    public int getErrorCode() {
        return 0;
    }

    public String getDescription() {
        return getMessage();
    }

    /** Guard: normally true. */
    public static boolean isFlagSet() {
        return true;
    }

    /** Guard: normally false. */
    public static boolean isFlagClear() {
        return false;
    }

    /** Stores a flag that neither guard reads. */
    public static void setFlag(boolean value) {
        flag = value;
    }

    public static int[] getState() {
        return state;
    }

    public static void setState(int[] value) {
        state = value;
    }
}
