package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * "Pick a folder…" in the folder picker: opens the system folder picker (the picker's launcher
 * takes the answer). The picker's state is captured for the answer's handling.
 */
public final class PickFolderAction implements Producer {
    public final PickerLauncher launcher;
    public final AppContext appContext;
    public final CoroutineScope scope;
    public final MutableValue state;
    public final MutableValue device;
    public final MutableValue folderPath;
    public final MutableFloat writability;

    public PickFolderAction(PickerLauncher launcher, AppContext appContext, CoroutineScope scope, MutableValue state, MutableValue device, MutableValue folderPath, MutableFloat writability) {
        this.launcher = launcher;
        this.appContext = appContext;
        this.scope = scope;
        this.state = state;
        this.device = device;
        this.folderPath = folderPath;
        this.writability = writability;
    }

    @Override
    public final Object invoke() {
        launcher.launch(null);
        return Unit.INSTANCE;
    }
}
