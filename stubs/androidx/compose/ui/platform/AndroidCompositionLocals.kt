// Stand-in for Compose ui's AndroidCompositionLocals: LocalContext, whose value outside any
// provider is the context the stand-in composer runs in, and LocalView.
@file:JvmName("AndroidCompositionLocals_androidKt")

package androidx.compose.ui.platform

import unnamed.ComposerImpl
import unnamed.CompositionLocal

/** The activity window's root view. */
@JvmField
val LocalView: CompositionLocal = object : CompositionLocal({ null }) {
    // Outside a provider this gives the activity's decor view or null, where Compose throws
    // instead.
    override fun defaultValue(composer: ComposerImpl): Any? = (composer.context as? android.app.Activity)?.window?.decorView
}

@JvmField
val LocalContext: CompositionLocal = object : CompositionLocal({ null }) {
    override fun defaultValue(composer: ComposerImpl): Any? = composer.context
}
