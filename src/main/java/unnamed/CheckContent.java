package unnamed;

/**
 * The segmented button's check icon, as AnimatedVisibility's content (kind 6).
 */
public final class CheckContent implements TriCombiner {
    public final byte kind;

    public CheckContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        CheckIcons.instance.drawCheckIcon(0, (Composer) composer);
        return kotlin.Unit.INSTANCE;
    }
}
