// Stand-in for Jetpack Compose runtime's source-level API (androidx.compose.runtime) as
// JobEditorUtils.kt uses it. There is no Compose compiler plugin: a @Composable function here is a
// plain Kotlin function that emits into the composer now composing (ComposerImpl.active).
package androidx.compose.runtime

import unnamed.ComposerImpl
import unnamed.MutableValue
import unnamed.SlotMarker

/** Marks a function that emits UI; kept for the source's sake, it changes nothing here. */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.BINARY)
annotation class Composable

/** A value read by composition. */
interface State<T> {
    val value: T
}

/** A value whose writes recompose. */
interface MutableState<T> : State<T> {
    override var value: T
}

/** The composer now composing. */
val currentComposer: ComposerImpl
    get() = ComposerImpl.active!!

/**
 * Takes no policy, unlike Compose's mutableStateOf, whose policy argument defaults to structural
 * equality.
 */
fun <T> mutableStateOf(value: T): MutableState<T> = MutableValue(value)

/**
 * The value [calculation] gave on the first pass at this call site, kept across recompositions.
 * The call site's lambda class keys the group, so a remember inside a condition keeps its own slot.
 */
@Suppress("UNCHECKED_CAST")
fun <T> remember(calculation: () -> T): T {
    val composer = currentComposer
    composer.startReplaceGroup(System.identityHashCode(calculation.javaClass))
    var value = composer.rememberedValue()
    if (value === SlotMarker.EMPTY) {
        value = calculation()
        composer.updateRememberedValue(value)
    }
    composer.endGroup()
    return value as T
}

/** Runs [content] in a group keyed by its lambda class (standing in for the compiler's groups). */
inline fun <R> group(content: Any, body: () -> R): R {
    val composer = currentComposer
    composer.startReplaceGroup(System.identityHashCode(content.javaClass))
    val result = body()
    composer.endGroup()
    return result
}
