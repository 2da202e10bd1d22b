/*
 * Draws content into a composer for a stored target, chosen by kind: kind 0 emits a slot at an
 * offset, kind 1 draws a drawable and any other kind draws a RemoteAction's icon. Each branch
 * first decides from the flags whether to draw; if not, it skips to the end of the group.
 */
package unnamed;

import kotlin.Unit;
import android.app.RemoteAction;
import android.graphics.drawable.Drawable;

public final class PaintAction implements TriCombiner {
    public final byte kind;
    public final Object target;

    public PaintAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object offsetArg, Object composerArg, Object flagsArg) {
        long offset = ((OffsetBox) offsetArg).value;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        byte b = this.kind;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        int changedBits;
        boolean z;
        switch (b) {
            case 0:
                // When bits 1 and 2 are both clear, the offset is checked with changed and the
                // answer is recorded as 4 (changed) or 2 (unchanged).
                if ((intValue & 6) == 0) {
                    if (((ComposerImpl) composer).changed(offset)) {
                        changedBits = 4;
                    } else {
                        changedBits = 2;
                    }
                    intValue |= changedBits;
                }
                // With mask 19, only a result of exactly 18 (bits 4 and 1 set, bit 0 clear) makes
                // z false; for example, flags of 18 or 26 both give false.
                if ((intValue & 19) != 18) {
                    z = true;
                } else {
                    z = false;
                }
                if (!((ComposerImpl) composer).shouldEmit(intValue & 1, z)) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                } else {
                    // The shift moves flag bits 1 to 3 into bits 4 to 6, e.g. a recorded 4 becomes
                    // 32.
                    Emitter.emit(((SlotHolder) target).slot, offset, (ComposerImpl) composer, (intValue << 3) & 112);
                    break;
                }
            case 1:
                // Only bits 0 and 4 are checked here, and z is false when bit 4 is set and bit 0
                // is clear, as with flags of 16.
                if ((intValue & 17) == 16) {
                    z = false;
                } else {
                    z = true;
                }
                if (!((ComposerImpl) composer).shouldEmit(intValue & 1, z)) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                } else {
                    Uninitialized.DEFAULT.DrawableImage((Drawable) target, (ComposerImpl) composer, 48);
                    break;
                }
            default:
                if ((intValue & 17) == 16) {
                    z = false;
                } else {
                    z = true;
                }
                if (!((ComposerImpl) composer).shouldEmit(intValue & 1, z)) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                } else {
                    Uninitialized.DEFAULT.IconImage(((RemoteAction) target).getIcon(), (ComposerImpl) composer, 48);
                    break;
                }
        }
        return unit;
    }
}
