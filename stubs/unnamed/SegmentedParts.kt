// Stand-in for Compose material3's segmented-button internals that CheckIcons names (item shapes,
// the check icon's enter transition): the stand-in draws no shapes and animates nothing, so these
// carry their values only.
package unnamed

/** A segmented item's shape. */
open class ItemShape

/** A rounded shape; copy replaces the corners given (the others, per mask, stay). */
class RoundedShape : ItemShape() {
    /**
     * copy ignores the corners it is given; RoundedCornerShape.copy applies them.
     */
    companion object {
        @JvmStatic
        fun copy(shape: RoundedShape, topStart: CornerSize?, topEnd: CornerSize?, bottomEnd: CornerSize?, bottomStart: CornerSize?, mask: Int) = RoundedShape()
    }
}

class CornerSize

object CornerSizes {
    @JvmField val flat = CornerSize()
}

object ShapeTokens {
    /** The shape a token names: a rounded one. */
    @JvmStatic
    fun resolve(token: Any?, composer: Any?): Any = RoundedShape()
}

/** The content a restart block gets when none was given: nothing. */
object DefaultContent : ComposableContent {
    override fun invoke(composer: Any?, changed: Any?): Any = Unit
}

class ExitTransitionSpec {
    companion object {
        @JvmField val NONE = ExitTransitionSpec()
    }
}

class ScaleTransform(@JvmField val scale: Long, @JvmField val spec: Any?)

class TransitionData(@JvmField val fade: Any?, @JvmField val slide: Any?, @JvmField val scale: ScaleTransform?, @JvmField val size: Any?, mask: Int)

/**
 * plus keeps one side's data whole; Compose's EnterTransition.plus merges both per part, the right
 * side winning.
 */
class EnterTransitionSpec(@JvmField val data: TransitionData?) {
    /** Both transitions together. */
    fun plus(other: EnterTransitionSpec) = EnterTransitionSpec(other.data ?: data)
}

object EnterTransitions {
    @JvmStatic
    fun fromSpec(spec: Any?, mask: Int) = EnterTransitionSpec(null)
}

object PackedFloats {
    /** Two floats in one long (first in the high 32 bits). */
    @JvmStatic
    fun pack(first: Float, second: Float): Long = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}
