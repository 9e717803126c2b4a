package unnamed;

/** Guard of the focus and clear listeners: its messages are normally null. */
class Checker {
    private static String[] messages;

    /** Guard: normally null. */
    static String[] getMessages() {
        return messages;
    }

    /** Guard: normally null. */
    static String[] check() {
        return messages;
    }

    /** Restores the normal state. */
    static void reset() {
        messages = null;
    }
}
