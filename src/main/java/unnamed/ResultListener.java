package unnamed;

/**
 * Receives a session together with the reason its result was reported.
 */
public interface ResultListener {
    void onResult(SessionInfo session, ResultReason reason);
}
