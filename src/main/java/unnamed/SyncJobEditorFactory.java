package unnamed;

/**
 * The owner and extras are ignored; every call returns a new SyncJobEditorViewModel.
 */
public final class SyncJobEditorFactory implements ViewModelFactory {
    @Override
    public final ViewModel create(ViewModelStoreOwner viewModelStoreOwner, CreationExtras creationExtras) {
        return new SyncJobEditorViewModel();
    }
}
