package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose foundation's spacedBy alignment lambda (kind 7): where the children start
 * in the free space, given its size and the layout direction; kind 7 aligns to the start (0).
 */
public class AlignmentFunction implements Function2 {
    public final byte kind;

    public AlignmentFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return 0;
    }
}
