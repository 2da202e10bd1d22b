package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Stand-in for a composable lambda of one argument (scope or item, composer, changed): a Function3
 * whose body some classes name combine; each implementation overrides one of the two.
 */
public interface TriCombiner extends Function3 {
    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return combine(p1, p2, p3);
    }

    default Object combine(Object p1, Object p2, Object p3) {
        return invoke(p1, p2, p3);
    }
}
