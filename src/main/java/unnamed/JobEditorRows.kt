@file:JvmName("JobEditorUtils")
@file:JvmMultifileClass

package unnamed

/**
 * StatusCard in the compiled form the Java bodies call (JobEditorUtils.StatusCard): a selectable
 * card, see [Rows.statusCard]. JobEditorUtils.kt joins this facade with the same file annotations.
 */
fun StatusCard(title: String, description: String, selected: Boolean, onClick: Producer, composer: Composer, changed: Int) =
    Rows.statusCard(title, description, selected, onClick, composer, changed)
