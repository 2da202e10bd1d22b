/*
 * Immutable holder for the TaskFactory passed to its constructor.
 */
package unnamed;

public final class SessionHolder {
    public final TaskFactory source;

    public SessionHolder(TaskFactory future) {
        this.source = future;
    }
}
