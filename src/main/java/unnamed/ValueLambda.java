/*
 * A no-argument callback whose kind picks one action. Most kinds set or flip a MutableValue that
 * decides which screen or menu shows. It returns Unit, except kind 12, which hands back its stored
 * value.
 */
package unnamed;

/**
 * Callbacks on one state value, chosen by kind. 2 and 3: the job editor or the new-folder screen
 * is done, so the detail pane goes back to its placeholder; 4: the placeholder's button opens the
 * editor on a new job. 5 and 27: a menu or an expander opens or closes (the boolean flips); 6: the
 * menu closes; 12: gives value, a progress fraction; 25: the leave-out patterns become the
 * default list; 26 and 28: the job editor's folder picker opens for a folder to add or for the
 * destination.
 */
public final class ValueLambda implements Producer {
    public final MutableValue state;
    public final Object value;
    public final byte kind;

    public ValueLambda(MutableValue state, byte kind) {
        this.state = state;
        this.value = null;
        this.kind = kind;
    }

    /**
     * Only kind 12 reads value. Any other kind built with this constructor has no state to write
     * to and would fail with NullPointerException.
     */
    public ValueLambda(Float value, byte kind) {
        this.state = null;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
            case 27:
                // The state must hold a Boolean; true becomes false and false becomes true.
                state.setValue(!(Boolean) state.getValue());
                break;
            case 6:
                state.setValue(false);
                break;
            case 12:
                return value;
            case 4:
                state.setValue(EditJobTarget.newJob());
                break;
            case 25:
                // The default patterns are joined with newlines, one per line, so the list a, b
                // becomes a, newline, b.
                state.setValue(String.join("\n", app.melromex.model.Filters.Companion.getDEFAULT_EXCLUDES()));
                break;
            case 26:
                state.setValue(FolderPickerTarget.SOURCE);
                break;
            case 28:
                state.setValue(FolderPickerTarget.DESTINATION);
                break;
            default:
                // Every kind not listed above, including 2 and 3, resets the pane to IdleTarget.
                state.setValue(IdleTarget.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
