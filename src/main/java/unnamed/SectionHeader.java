/*
 * Stores the arguments for one header draw and, when invoked with a composer, passes them to
 * Sections.drawHeader and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SectionHeader implements ComposableContent {
    public final String title;
    public final String description;
    public final boolean checked;
    public final boolean enabled;
    public final Transform onChange;
    public final short changed;
    public final byte defaults;

    public SectionHeader(String title, String description, boolean checked, boolean enabled, Transform onChange, int changed, int defaults) {
        this.title = title;
        this.description = description;
        this.checked = checked;
        this.enabled = enabled;
        this.onChange = onChange;
        // Narrowing casts keep only the low 16 bits of changed and the low 8 bits of defaults, so
        // larger values wrap.
        this.changed = (short) changed;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the flags are updated, so changed 0 is passed as 1.
        int flags = ComposeSupport.updateChangedFlags(this.changed | 1);
        Sections.drawHeader(this.title, this.description, this.checked, this.enabled, this.onChange, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
