package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Resume state for SessionOps.runSession; the sign bit set in resultFlags marks the call as a
 * resumption.
 */
public final class SuspendRunner extends ContinuationResult {
    public DensityScope sessionKey;
    public Session session;
    public DataSource source;
    public long offset;
    public Object result;
    public int resultFlags;

    public SuspendRunner(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return SessionOps.runSession(null, null, null, 0, this);
    }
}
