package unnamed;

/** Stand-in for Compose UI's Modifier under another name the compiled bodies use; see {@link Modifier}. */
public abstract class UiModifier extends Modifier {
    protected UiModifier(Modifier outer, Object element) {
        super(outer, element);
    }
}
