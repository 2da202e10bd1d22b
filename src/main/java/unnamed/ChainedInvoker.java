/*
 * Calls the first transform and then the second on the same argument, so the second runs after the
 * first has had its effect, and returns Unit; both switch branches make the same two calls
 * whatever kind holds.
 */
package unnamed;

import kotlin.Unit;

public final class ChainedInvoker implements Transform {
    public final byte kind;
    public final Transform first;
    public final Transform second;

    public ChainedInvoker(Transform first, Transform second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.first.invoke(obj);
                this.second.invoke(obj);
                break;
            default:
                this.first.invoke(obj);
                this.second.invoke(obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
