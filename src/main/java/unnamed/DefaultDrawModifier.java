/*
 * An edit operation whose execute only ends the current group on the slot editor. DEFAULT is one
 * shared instance built with zero int and object counts and kind 3.
 */
package unnamed;

public final class DefaultDrawModifier extends EditOperation {
    public static final DefaultDrawModifier DEFAULT = new DefaultDrawModifier(0, 0, 3);

    public DefaultDrawModifier(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void execute(ArgumentReader args, NodeApplier applier, SlotEditor canvas, RememberTracker tracker, EntryProvider provider) {
        canvas.endGroup();
    }
}
