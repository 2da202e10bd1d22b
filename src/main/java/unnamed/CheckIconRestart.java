package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of CheckIcons.drawCheckIcon (kind 20): runs it again with the call's flags. */
public final class CheckIconRestart implements Function2 {
    private final CheckIcons owner;
    private final int changed;
    private final byte kind;

    public CheckIconRestart(CheckIcons owner, int changed, byte kind) {
        this.owner = owner;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        owner.drawCheckIcon(ComposerFlags.updateChangedFlags(changed | 1), (Composer) composer);
        return kotlin.Unit.INSTANCE;
    }
}
