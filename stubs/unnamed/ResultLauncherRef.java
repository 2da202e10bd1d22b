package unnamed;

/** Stand-in for androidx.activity-compose's ManagedActivityResultLauncher: launches through the holder's current launcher. */
public final class ResultLauncherRef extends PickerLauncher {
    public final ResultHolder holder;

    public ResultLauncherRef(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke(Object input) {
        holder.launch(input);
        return kotlin.Unit.INSTANCE;
    }
}
