package unnamed;

/**
 * Plain mutable holder whose fields start as null or false until a caller sets them.
 */
public final class TrackedState {
    public Object value;
    public ComposableContent action;
    public boolean active;
    public ErrorInfo error;
    public SettableState state;
    public JobHandle job;
    public boolean done;
    public boolean dirty;
}
