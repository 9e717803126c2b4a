package unnamed;

/** A shared flag value, read and set by the guarded branches. */
class FlowGuard {
    private static int value;

    static int getValue() {
        return value;
    }

    static void setValue(int newValue) {
        value = newValue;
    }
}
