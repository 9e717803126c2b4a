package unnamed;

/** A flow guard's value, passed through by the decoy branches. */
class FlowGuard {
    private static int value;

    static int getValue() {
        return value;
    }

    static void setValue(int newValue) {
        value = newValue;
    }
}
