package unnamed;

/**
 * The type and extras are ignored; every call returns a new SyncJobEditorViewModel.
 */
public final class SyncJobEditorFactory implements ModelFactory {
    @Override
    public final Model createFor(Object type, Extras creationExtras) {
        return new SyncJobEditorViewModel();
    }
}
