package unnamed;

/**
 * Declaration order fixes each constant's ordinal.
 */
public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    SuspendState() {
    }
}
