package unnamed;

import android.widget.Magnifier;

/**
 * Wraps an [android.widget.Magnifier].
 */
public class MagnifierWrapper implements MagnifierApi {

        public final Magnifier magnifier;

        public MagnifierWrapper(Magnifier magnifier) {
            this.magnifier = magnifier;
        }

        @Override
        public void show(long position, long center, float zoom) {
            // The position packs the float bits of x in the high and y in
            // the low 32 bits.
            this.magnifier.show(
                Float.intBitsToFloat((int) (position >> 32)),
                Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)));
        }

        public final void dismiss() {
            this.magnifier.dismiss();
        }

        /** Width in the high and height in the low 32 bits. */
        public final long getSize() {
            // The mask stops the height from sign-extending over the width. E.g. 300 by 200 gives
            // (300 << 32) | 200.
            return (long) magnifier.getWidth() << 32 | magnifier.getHeight() & 0xFFFFFFFFL;
        }

        public final void update() {
            this.magnifier.update();
        }
    }
