/*
 * Implements each shared row and text once, and the many holder objects below forward to them with
 * the same arguments. Each function casts the composer, reads the theme where it needs colours and
 * builds nested layout nodes with node. Conditional parts sit in replace groups so that slot
 * positions stay the same whichever branch runs. The defaults flags follow one rule, checked by
 * given: a clear bit means the caller supplied that argument, and a set bit means the function's
 * fallback applies.
 */
package unnamed

import androidx.compose.runtime.currentComposer
import app.melromex.model.RunStatus

/*
 * The app's shared rows, each written once under its fullest name (the one its restart lambda
 * calls: DetailTexts.DetailText, Sections.drawHeader); the screens call them under many holder
 * names, and those holders below hand on to these. Each takes the composer and the compiled
 * changed/defaults flags after its own arguments; a set defaults bit means "argument not given".
 */

internal fun theme(c: ComposerImpl) = c.consume(ThemeKeys.THEME) as ConfigValue

/** Emits a layout node (column, row or box by policy) and runs body into it. */
internal inline fun ComposerImpl.node(key: Int, policy: MeasurePolicy, modifier: Modifier, body: () -> Unit) {
    // Every emit is paired with the endEmit below, and body runs between them, so the nodes it
    // emits become children of this one.
    val node = emit(key, NodeConstructor.INSTANCE)
    node.setPolicy(policy)
    node.setModifier(modifier)
    body()
    endEmit()
}

/**
 * Rows start at the left. centered picks vertical centring; otherwise items align to the top.
 */
internal fun row(centered: Boolean = true) = MeasurePolicy.linear(Arrangement.START, if (centered) Alignment.CENTER_VERTICALLY else Alignment.TOP)
/**
 * A positive spacing gives a spaced arrangement (8 puts 8 between items). A spacing of 0 or less
 * stacks items from the top.
 */
internal fun column(spacing: Float = 0f) = MeasurePolicy.linear(if (spacing > 0) SpacedArrangement(spacing, null) else Arrangement.TOP, Alignment.START)
/**
 * Infix and binds tighter than ==, so this reads (defaults and bit) == 0 and is true when the bit
 * is clear. For defaults 14 and bit 2, 14 and 2 is 2, so the argument counts as not given.
 */
internal fun given(defaults: Int, bit: Int) = defaults and bit == 0

/** SupportingText: secondary text in the muted colour unless [color] is given. */
object DetailTexts {
    @JvmStatic
    fun DetailText(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) {
        val c = composer as ComposerImpl
        // A given colour of 0 also falls back to the muted secondary text colour.
        val shown = if (given(defaults, 4) && color != 0L) color else (theme(c) as ColorScheme).secondaryText
        // Null text shows as empty. With defaults 14 the modifier is dropped, the colour is muted
        // and maxLines is 0.
        ComposeUi.text(c, text ?: "", if (given(defaults, 2)) modifier else null, shown, 14f, 0, if (given(defaults, 8)) maxLines else 0, null)
    }
}

/** The source-level SupportingText (JobEditorUtils.kt). */
fun SupportingText(text: String, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, maxLines: Int = 0) =
    DetailTexts.DetailText(text, modifier.chain, 0L, maxLines, currentComposer, 0, 0)

object Sections {
    /**
     * SwitchRow: title and optional subtitle beside a switch; a tap anywhere on the row toggles.
     * enabled defaults to true (defaults bit 8).
     */
    @JvmStatic
    fun drawHeader(title: String, subtitle: String?, checked: Boolean, enabled: Boolean, onChange: Any?, composer: Any?, changed: Int, defaults: Int) {
        val c = composer as ComposerImpl
        // Enabled counts as true when bit 8 is set: defaults 8 makes the row active whatever
        // enabled says.
        val on = !given(defaults, 8) || enabled
        @Suppress("UNCHECKED_CAST")
        val toggle = onChange as Function1<Any?, Any?>
        // A tap anywhere on the row calls the callback with the opposite of checked. The tap does
        // nothing while the row is disabled.
        c.node(-31, row(), Sizes.FILL_WIDTH.clickable({ toggle.invoke(!checked) }, on).padding(0f, 6f, 0f, 6f)) {
            c.node(-32, column(), Modifier.EMPTY.weight(1f)) {
                ComposeUi.text(c, title, null, 0L, 16f, 0, 0, null)
                // The replace group keeps slots aligned whether or not a subtitle is shown.
                // Defaults 14 gives the subtitle the muted colour and no modifier.
                c.startReplaceGroup(-33)
                if (subtitle != null) DetailTexts.DetailText(subtitle, null, 0L, 0, c, 0, 14)
                c.endGroup()
            }
            // The switch gets the same callback and enabled state as the row, so both paths behave
            // alike.
            ComposeUi.toggle(c, ComposeUi.SWITCH, checked, onChange, on, null)
        }
    }

    /** Section: a card with an optional icon, the title, an optional subtitle and the content (SwitchableComposable kind 3). */
    @JvmStatic
    fun section(title: String, modifier: Any?, icon: Any?, subtitle: String?, content: Any?, composer: Any?, changed: Int, defaults: Int) {
        val c = composer as ComposerImpl
        // The card body is remembered under a fixed key and draws the icon, title, subtitle and
        // content.
        val body = ThemeContext.remember(-1606206417, SwitchableComposable(content, icon, title, subtitle, 3.toByte()), c)
        // Full width first, then the caller's modifier when bit 2 is clear.
        ComposeUi.card(c, Sizes.FILL_WIDTH.then(Modifier.of(if (given(defaults, 2)) modifier else null)), theme(c).surfaceContainerLow, body)
    }
}

object Rows {
    /** LabeledRow: a label (with an optional note under it) beside the content. */
    @JvmStatic
    fun labeledRow(label: String, note: String?, content: Any?, composer: Any?, changed: Int, defaults: Int) {
        val c = composer as ComposerImpl
        c.node(-34, row(), Sizes.FILL_WIDTH) {
            c.node(-35, column(), Modifier.EMPTY.weight(1f)) {
                ComposeUi.text(c, label, null, 0L, 16f, 0, 0, null)
                c.startReplaceGroup(-36)
                // A note shows only when it was given (bit 2 clear) and is not null, so callers
                // passing defaults 2 get the label alone.
                if (given(defaults, 2) && note != null) DetailTexts.DetailText(note, null, 0L, 0, c, 0, 14)
                c.endGroup()
            }
            // Content comes after the weighted label column, so it sits at the end of the row at
            // its own width.
            ComposeUi.content(content, c)
        }
    }

    /** StatusCard: a selectable card (radio, title, description); a tap anywhere selects. */
    @JvmStatic
    fun statusCard(title: String, description: String, selected: Boolean, onClick: Any?, composer: Any?, changed: Int) {
        val c = composer as ComposerImpl
        val t = theme(c)
        // A selected card takes the primary container background. The row aligns to the top, and a
        // tap anywhere calls onClick.
        c.node(-37, row(false), Sizes.FILL_WIDTH.background(if (selected) t.primaryContainer else t.surface).clickable(onClick, true).padding(4f, 4f, 12f, 8f)) {
            // The radio calls the same onClick, so tapping it selects just as tapping the card
            // does.
            ComposeUi.toggle(c, ComposeUi.RADIO, selected, onClick, true, null)
            c.node(-38, column(), Modifier.EMPTY.weight(1f).padding(0f, 12f, 0f, 0f)) {
                ComposeUi.text(c, title, null, 0L, 16f, 0, 0, null)
                DetailTexts.DetailText(description, null, 0L, 0, c, 0, 14)
            }
        }
    }

    /** A section title in the primary colour. */
    @JvmStatic
    fun sectionTitle(text: String, composer: Any?, changed: Int) {
        val c = composer as ComposerImpl
        ComposeUi.text(c, text, Modifier.EMPTY.padding(0f, 8f, 0f, 4f), theme(c).primary, 14f, 600, 0, null)
    }

    /** A label and its value on one line. */
    @JvmStatic
    fun detailRow(label: String, value: String?, composer: Any?, changed: Int) {
        val c = composer as ComposerImpl
        c.node(-39, row(false), Sizes.FILL_WIDTH) {
            // Defaults 12 keeps the modifier, which fixes the label width at 120; the colour and
            // line limit fall back.
            DetailTexts.DetailText(label, Modifier.EMPTY.size(120f, Float.NaN), 0L, 0, c, 0, 12)
            // A null value shows as empty text, and the value takes the remaining width.
            ComposeUi.text(c, value ?: "", Modifier.EMPTY.weight(1f), 0L, 14f, 0, 0, null)
        }
    }

    /** An action row: icon, title and subtitle, run onClick on a tap. */
    @JvmStatic
    fun actionRow(icon: Any?, title: String, subtitle: String?, onClick: Any?, composer: Any?, changed: Int) {
        val c = composer as ComposerImpl
        c.node(-40, row(), Sizes.FILL_WIDTH.clickable(onClick, true).padding(0f, 8f, 0f, 8f)) {
            // The icon takes the primary colour, with 12 of space before the text.
            ComposeUi.icon(c, icon, null, Modifier.EMPTY.padding(0f, 0f, 12f, 0f), theme(c).primary)
            c.node(-41, column(), Modifier.EMPTY.weight(1f)) {
                ComposeUi.text(c, title, null, 0L, 16f, 0, 0, null)
                c.startReplaceGroup(-42)
                if (subtitle != null) DetailTexts.DetailText(subtitle, null, 0L, 0, c, 0, 14)
                c.endGroup()
            }
        }
    }

    /** FormFields.textField: a labelled single-line field; password hides the text, number takes digits. */
    @JvmStatic
    fun textField(label: String, value: String?, placeholder: String?, password: Boolean, number: Boolean, onChange: Any?, composer: Any?, changed: Int, defaults: Int) {
        val c = composer as ComposerImpl
        // A placeholder counts only when bit 4 is clear.
        val hint = if (given(defaults, 4)) placeholder else null
        ComposeUi.textField(c, value ?: "", onChange, Sizes.FILL_WIDTH, true,
            { cc: Any?, _: Any? -> ComposeUi.text(cc, label, null, 0L, 12f, 0, 0, null) },
            hint?.let { h -> { cc: Any?, _: Any? -> DetailTexts.DetailText(h, null, 0L, 0, cc, 0, 14) } },
            true, 1, given(defaults, 8) && password, given(defaults, 16) && number)
    }
}

/** Status pills and dots of runs and jobs. */
object StatusIndicators {
    /** Pill: text on a rounded background; bg and fg default to the theme's secondary container. */
    @JvmStatic
    fun statusLabel(text: String, background: Long, content: Long, composer: Any?, changed: Int, defaults: Int) {
        val c = composer as ComposerImpl
        val t = theme(c)
        // The background falls back to the secondary container when it is not given or is 0. The
        // text colour falls back to onSurface in the same way.
        val bg = if (given(defaults, 2) && background != 0L) background else t.secondaryContainer
        val fg = if (given(defaults, 4) && content != 0L) content else t.onSurface
        // The pill text is one line, size 12 and weight 500, padded 8 at the sides and 2 above and
        // below.
        ComposeUi.text(c, text, Modifier.EMPTY.background(bg).padding(8f, 2f, 8f, 2f), fg, 12f, 500, 1, null)
    }

    /** The colour of a run status: error for failures, warning for problems, ok for success, primary while running. */
    @JvmStatic
    fun statusColor(status: RunStatus, composer: Any?): Long {
        val t = theme(composer as ComposerImpl)
        // Any status other than running, success or failed takes the warning colour.
        return when (status) {
            RunStatus.RUNNING -> t.primary
            RunStatus.SUCCESS -> t.okColor
            RunStatus.FAILED -> t.error
            else -> t.warningColor
        }
    }

    /** A status dot of size dp (0: 10 dp) in the status colour; a running run shows a spinner. */
    @JvmStatic
    fun statusDot(status: RunStatus, size: Float, running: Boolean, composer: Any?, changed: Int) {
        val c = composer as ComposerImpl
        // A size of 0 or less means 10 dp.
        val dp = if (size > 0f) size else 10f
        // The replace group keeps the slot layout stable when running changes.
        c.startReplaceGroup(-43)
        // A running run shows a spinner 6 dp larger than the dot, so 16 for the default 10.
        // Otherwise a spacer of the dot size is filled with the status colour.
        if (running) ComposeUi.progress(c, Float.NaN, true, Modifier.EMPTY.size(dp + 6f, dp + 6f))
        else ComposeUi.spacer(c, Modifier.EMPTY.size(dp, dp).background(statusColor(status, c)))
        c.endGroup()
    }

    @JvmStatic
    fun secondaryText(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)
}

// ---- the other names of the rows above

object Captions {
    /**
     * Each holder from here on passes its arguments through unchanged, so the defaults bits mean
     * what they mean in the function it calls.
     */
    @JvmStatic fun hint(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)
    @JvmStatic fun switchRow(title: String, subtitle: String?, checked: Boolean, enabled: Boolean, onChange: Any?, composer: Any?, changed: Int, defaults: Int) =
        Sections.drawHeader(title, subtitle, checked, enabled, onChange, composer, changed, defaults)
    @JvmStatic fun labeledRow(label: String, note: String?, content: Any?, composer: Any?, changed: Int, defaults: Int) =
        Rows.labeledRow(label, note, content, composer, changed, defaults)
}

object HintText {
    @JvmStatic fun show(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)
}

object SettingItems {
    @JvmStatic fun infoItem(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)
    @JvmStatic fun toggleItem(title: String, subtitle: String?, checked: Boolean, enabled: Boolean, onChange: Any?, composer: Any?, changed: Int, defaults: Int) =
        Sections.drawHeader(title, subtitle, checked, enabled, onChange, composer, changed, defaults)
}

object SettingToggles {
    /** "Sync all" (a static content-lambda holder). */
    @JvmField val BUTTON_CONTENT = ComposableBlock(1717035210, false, Combiner(20.toByte()))

    @JvmStatic fun settingToggle(title: String, subtitle: String?, checked: Boolean, enabled: Boolean, onChange: Any?, composer: Any?, changed: Int, defaults: Int) =
        Sections.drawHeader(title, subtitle, checked, enabled, onChange, composer, changed, defaults)
}

object RunWidgets {
    @JvmStatic fun secondaryLine(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)
    @JvmStatic fun statusIcon(status: RunStatus, size: Float, running: Boolean, composer: Any?, changed: Int) =
        StatusIndicators.statusDot(status, size, running, composer, changed)
    /** The colours of a run's status card: [StatusColors.color] is the status colour. */
    @JvmStatic fun statusColors(status: RunStatus, composer: Any?) = StatusColors(ColorValue(StatusIndicators.statusColor(status, composer)))
}

/** A run status's colours (the history card's). */
class StatusColors(@JvmField val color: ColorValue)

object UiParts {
    /** The active-run panel's button contents (static content-lambda holders). */
    @JvmField val resumeButtonContent = ComposableBlock(-1375286110, false, ComposableScreenContent(28.toByte()))
    @JvmField val pauseButtonContent = ComposableBlock(-1375286111, false, ComposableScreenContent(27.toByte()))
    @JvmField val stopButtonContent = ComposableBlock(-1375286112, false, ComposableScreenContent(29.toByte()))

    @JvmStatic fun secondaryText(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)

    /** A screen's empty state: the message content in the middle of the free space. */
    @JvmStatic fun emptyState(content: Any?, composer: Any?, changed: Int) = (composer as ComposerImpl).node(-43, MeasurePolicy.box(Alignment.CENTER), Sizes.FILL_SIZE.padding(24f, 24f, 24f, 24f)) {
        ComposeUi.content(content, composer)
    }
}

object SettingsTexts {
    @JvmStatic fun description(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)
    @JvmStatic fun labeledRow(label: String, note: String?, content: Any?, composer: Any?, changed: Int, defaults: Int) =
        Rows.labeledRow(label, note, content, composer, changed, defaults)
}

object SettingsSections {
    @JvmStatic fun emptyText(text: String?, modifier: Any?, color: Long, maxLines: Int, composer: Any?, changed: Int, defaults: Int) =
        DetailTexts.DetailText(text, modifier, color, maxLines, composer, changed, defaults)
    @JvmStatic fun section(title: String, modifier: Any?, icon: Any?, subtitle: String?, content: Any?, composer: Any?, changed: Int, defaults: Int) =
        Sections.section(title, modifier, icon, subtitle, content, composer, changed, defaults)
    @JvmStatic fun networkIcon() = AppIcons.icon("Outlined.Lan")
}

object FormFields {
    @JvmStatic fun textField(label: String, value: String?, placeholder: String?, password: Boolean, number: Boolean, onChange: Any?, composer: Any?, changed: Int, defaults: Int) =
        Rows.textField(label, value, placeholder, password, number, onChange, composer, changed, defaults)
}

/** Pill under the name the job card's chips call. */
object Text {
    @JvmStatic fun text(text: String, background: Long, content: Long, composer: Any?, changed: Int, defaults: Int) =
        StatusIndicators.statusLabel(text, background, content, composer, changed, defaults)
}

/**
 * The app's icons by Material name. The stand-in shows an icon as a placeholder with its
 * description, so an icon is its name; each is made once.
 */
object AppIcons {
    /**
     * Every access goes through synchronized on this map.
     */
    private val cache = HashMap<String, ImageVector>()

    @JvmStatic
    fun icon(name: String): ImageVector = synchronized(cache) { cache.getOrPut(name) { ImageVector(name, 24f, 24f, emptyList()) } }

    @JvmStatic fun scheduleIcon() = icon("Outlined.Schedule")
}

object ScheduleIcons { @JvmStatic fun scheduleIcon() = AppIcons.icon("Outlined.Schedule") }
object FolderIcons { @JvmStatic fun folderIcon() = AppIcons.icon("Outlined.Folder") }
object IconSet {
    @JvmStatic fun folderIcon() = AppIcons.icon("Outlined.Folder")
    @JvmStatic fun addIcon() = AppIcons.icon("Outlined.Add")
}
object SyncIcons { @JvmStatic fun syncIcon() = AppIcons.icon("Outlined.Sync") }

/** Counted words. */
object Formatters {
    /** "1 file", "3 files". */
    @JvmStatic fun plural(count: Int, word: String) = if (count == 1) "1 $word" else "$count ${word}s"
    @JvmStatic fun bytes(count: Long) = Formats.bytes(count)
}

object Plurals {
    /** prefix, count, suffix: "… see the log for all 12 errors". */
    @JvmStatic fun join(count: Int, prefix: String, suffix: String) = prefix + count + suffix
}
