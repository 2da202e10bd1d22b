/*
 * Mutable bag of fields: a value, an action, a job, a state, an error and three flags.
 */
package unnamed;

public final class TrackedState {
    public Object value;
    public ComposableContent action;
    public boolean active;
    public Throwable error;
    public SettableState state;
    public kotlinx.coroutines.Job job;
    public boolean done;
    public boolean dirty;
}
