package unnamed;

/** Stand-in for Compose UI's combined modifier (CombinedModifier): what chaining returns. */
public class ModifierChain extends UiModifier implements FillModifier, FillSize, Brush {
    public ModifierChain(Modifier outer, Object element) {
        super(outer, element);
    }
}
