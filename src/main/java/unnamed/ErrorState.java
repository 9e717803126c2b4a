package unnamed;

/** Guard of the coordinate input: its pending errors are normally non-null (and empty). */
class ErrorState {
    private static final BaseAppException[] PENDING = new BaseAppException[0];

    /** Guard: normally non-null. */
    static BaseAppException[] getPendingErrors() {
        return PENDING;
    }
}
