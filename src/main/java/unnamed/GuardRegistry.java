package unnamed;

/** Guard of the series options panel: no guards are registered normally. */
class GuardRegistry {
    /** Guard: normally null. */
    static FlowGuard[] getGuards() {
        return null;
    }
}
