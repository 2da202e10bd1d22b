package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the Compose material3/foundation widgets the bodies call (under many names; those
 * holders hand on to these). Each emits a node whose view is the plain Android widget: text as a
 * TextView, buttons and selectable items as clickable layouts, fields as EditText, toggles as
 * Switch/CheckBox/RadioButton, progress as ProgressBar, dialogs and menus as a Dialog, lists as a
 * scrolling LinearLayout, icons as a small square with their description.
 */
public final class ComposeUi {
    public static final int FILLED = 0, TEXT = 1, OUTLINED = 2, ICON = 3;
    public static final int SWITCH = 0, CHECKBOX = 1, RADIO = 2;

    private ComposeUi() {
    }

    static ComposerImpl composer(Object composer) {
        return (ComposerImpl) composer;
    }

    static Modifier modifier(Object modifier) {
        return modifier instanceof Modifier ? (Modifier) modifier : Modifier.EMPTY;
    }

    /** Runs a content lambda: with the layout scope where it takes one, else with the composer alone. */
    public static void content(Object content, Object composer) {
        if (content == null) {
            return;
        }
        Object body = content instanceof ComposableBlock ? ((ComposableBlock) content).block : content;
        if (body instanceof Function3) {
            ((Function3) content).invoke(ContentScopes.INSTANCE, composer, 0);
        } else {
            ((Function2) content).invoke(composer, 0);
        }
    }

    /** Emits a node showing view (made once by factory) with modifier, and runs content into it. */
    public static ViewNode container(Object composer, int key, Function0 factory, Object modifier, Object content) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(key, factory);
        node.setModifier(modifier(modifier));
        content(content, c);
        c.endEmit();
        return node;
    }

    private static LinearLayout linear(Context context, boolean vertical) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return layout;
    }

    private static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * BoxWithConstraints: a box whose content (a Function3 of the scope) learns the space it gets,
     * here the window's size, since the stand-in does not measure.
     */
    public static void boxWithConstraints(Object composer, Object modifier, Object content) {
        ComposerImpl c = composer(composer);
        android.util.DisplayMetrics metrics = c.context.getResources().getDisplayMetrics();
        WindowSize scope = new WindowSize(ConstraintMath.of(metrics.widthPixels, metrics.heightPixels), new DensityLike(metrics.density));
        ViewNode node = c.emit(-26, () -> new ViewNode(new FrameLayout(c.context), true));
        node.setModifier(modifier(modifier));
        ((Function3) content).invoke(scope, c, 0);
        c.endEmit();
    }

    // ---- text

    /** Text: the string, a colour (0 or unspecified: the style's or the default), size in sp (0: the style's), weight, max lines (0: any). */
    public static void text(Object composer, Object text, Object modifier, long color, float fontSize, int fontWeight, int maxLines, Object style) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(-1, () -> new ViewNode(new TextView(c.context), false));
        TextView view = (TextView) node.view;
        String value = String.valueOf(text);
        if (!value.contentEquals(view.getText())) {
            view.setText(value);
        }
        TextStyleSpec spec = style instanceof TextStyleSpec ? (TextStyleSpec) style : null;
        // Unset everywhere: the theme's content colour (LocalContentColor's role), so text stays readable on the dark theme.
        long resolved = Colors.isSpecified(color) ? color : spec != null && Colors.isSpecified(spec.color) ? spec.color : ((ThemeColors) c.consume(ThemeKeys.THEME)).onSurface;
        if (resolved != 0L) {
            view.setTextColor(Colors.argb(resolved));
        }
        float size = fontSize > 0 ? fontSize : spec != null ? spec.fontSize : 0;
        if (size > 0) {
            view.setTextSize(size);
        }
        int weight = fontWeight > 0 ? fontWeight : spec != null ? spec.fontWeight : 0;
        // Only two weights are kept here: 600 and above show bold and all others normal, so a 500
        // title shows as normal, where Compose renders each FontWeight.
        view.setTypeface(null, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
        if (maxLines > 0 && maxLines < Integer.MAX_VALUE) {
            view.setMaxLines(maxLines);
            // Cut-off text always ends in an ellipsis here, while Compose's Text clips by default
            // unless its overflow asks for an ellipsis.
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
        node.setModifier(modifier(modifier));
        c.endEmit();
    }

    /** Icon: a small square in the tint with the description, standing in for the vector. */
    public static void icon(Object composer, Object vector, Object description, Object modifier, long tint) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(-2, () -> new ViewNode(new View(c.context), false));
        View view = node.view;
        view.setContentDescription(description != null ? String.valueOf(description) : vector instanceof ImageVector ? ((ImageVector) vector).name : null);
        // Material's Icon draws the vector, at 24 dp by default; this stub draws an 18 by 18
        // square whose colour is the tint with its alpha replaced by 0x60, so a tint of 0xff6750a4
        // shows as 0x606750a4, and an unspecified tint shows as 0x40000000.
        view.setBackgroundColor(Colors.isSpecified(tint) ? (Colors.argb(tint) & 0x00ffffff) | 0x60000000 : 0x40000000);
        Modifier own = Modifier.EMPTY.with(new Modifier.Size(18, 18)).then(modifier(modifier));
        node.setModifier(own);
        c.endEmit();
    }

    // ---- buttons and clickable items

    /** A button: a clickable row running onClick, holding content; style FILLED, TEXT, OUTLINED or ICON. */
    public static void button(Object composer, Object onClick, Object modifier, boolean enabled, Object content, int style) {
        ComposerImpl c = composer(composer);
        // Looks are fixed by style here: FILLED and OUTLINED get a flat background colour, TEXT
        // and ICON none, with no rounded corners, ripple or theme colours, unlike Material's
        // buttons.
        ViewNode node = c.emit(-3 - style, () -> {
            LinearLayout layout = linear(c.context, false);
            layout.setGravity(Gravity.CENTER);
            int h = px(c.context, style == ICON ? 8 : 16);
            layout.setPadding(h, px(c.context, 8), h, px(c.context, 8));
            layout.setMinimumHeight(px(c.context, 40));
            if (style == FILLED) {
                layout.setBackgroundColor(0xffd8d0f0);
            } else if (style == OUTLINED) {
                layout.setBackgroundColor(0xfff0f0f0);
            }
            return new ViewNode(layout, true);
        });
        clickable(node.view, onClick, enabled);
        node.setModifier(modifier(modifier));
        content(content, c);
        c.endEmit();
    }

    static void clickable(View view, Object onClick, boolean enabled) {
        view.setOnClickListener(onClick == null ? null : v -> ((Function0) onClick).invoke());
        view.setEnabled(enabled);
        // A disabled view is only dimmed to half opacity here, where Material switches to its own
        // disabled colours.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * A selectable item (tab, segment, navigation item, chip, menu item): a clickable layout,
     * marked when selected, holding the contents in order (icon, label…).
     */
    public static void item(Object composer, boolean vertical, boolean selected, Object onClick, Object modifier, boolean enabled, Object... contents) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(vertical ? -8 : -9, () -> {
            LinearLayout layout = linear(c.context, vertical);
            layout.setGravity(Gravity.CENTER);
            int p = px(c.context, 8);
            layout.setPadding(p + p / 2, p, p + p / 2, p);
            return new ViewNode(layout, true);
        });
        node.view.setSelected(selected);
        node.view.setBackgroundColor(selected ? Colors.argb(((ThemeColors) c.consume(ThemeKeys.THEME)).secondaryContainer) : 0);
        clickable(node.view, onClick, enabled);
        node.setModifier(modifier(modifier));
        for (Object content : contents) {
            content(content, c);
        }
        c.endEmit();
    }

    /** A row or column of items (tab row, segmented row, navigation bar or rail). */
    public static void group(Object composer, boolean vertical, Object modifier, Object content) {
        ComposerImpl c = composer(composer);
        container(c, vertical ? -10 : -11, () -> new ViewNode(linear(c.context, vertical), true),
                Modifier.EMPTY.with(new Modifier.Fill(!vertical, vertical)).then(modifier(modifier)), content);
    }

    // ---- fields and toggles

    /** A text field: label and placeholder contents above an EditText that reports each edit to onValueChange. */
    public static void textField(Object composer, Object value, Object onValueChange, Object modifier, boolean enabled, Object label, Object placeholder, boolean singleLine, int maxLines, boolean password, boolean number) {
        ComposerImpl c = composer(composer);
        ViewNode box = c.emit(-12, () -> new ViewNode(linear(c.context, true), true));
        box.setModifier(modifier(modifier));
        content(label, c);
        ViewNode node = c.emit(-13, () -> {
            EditText edit = new EditText(c.context);
            ViewNode field = new ViewNode(edit, false);
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Object callback = field.callback;
                    if (callback != null && !s.toString().equals(field.value)) {
                        field.value = s.toString();
                        ((Function1) callback).invoke(s.toString());
                    }
                }
            });
            return field;
        });
        EditText edit = (EditText) node.view;
        String text = value == null ? "" : String.valueOf(value);
        node.callback = onValueChange;
        if (!text.equals(edit.getText().toString())) {
            node.value = text;
            edit.setText(text);
            edit.setSelection(text.length());
        }
        node.value = text;
        edit.setEnabled(enabled);
        int type = number ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | (singleLine ? 0 : InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        if (password) {
            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        if (edit.getInputType() != type) {
            edit.setInputType(type);
        }
        if (singleLine) {
            edit.setMaxLines(1);
        } else if (maxLines > 0 && maxLines < Integer.MAX_VALUE) {
            edit.setMaxLines(maxLines);
        }
        node.setModifier(Modifier.EMPTY.with(new Modifier.Fill(true, false)));
        c.endEmit();
        // The placeholder is composed below the EditText while the text is empty, rather than
        // inside the field where Material draws it.
        if (text.isEmpty()) {
            content(placeholder, c);
        }
        c.endEmit();
    }

    /**
     * A switch, checkbox or radio button showing checked; a tap calls onChange (with the new value,
     * or with nothing for a radio button) and the widget keeps showing checked until it changes.
     */
    public static void toggle(Object composer, int kind, boolean checked, Object onChange, boolean enabled, Object modifier) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(-14 - kind, () -> {
            CompoundButton button = kind == SWITCH ? new Switch(c.context) : kind == CHECKBOX ? new CheckBox(c.context) : new RadioButton(c.context);
            ViewNode toggle = new ViewNode(button, false);
            button.setOnCheckedChangeListener((b, isChecked) -> {
                if (toggle.value == null || isChecked == (Boolean) toggle.value) {
                    return;
                }
                boolean shown = (Boolean) toggle.value;
                Object callback = toggle.callback;
                b.setChecked(shown);
                if (callback instanceof Function1) {
                    ((Function1) callback).invoke(isChecked);
                } else if (callback instanceof Function0) {
                    ((Function0) callback).invoke();
                }
            });
            return toggle;
        });
        CompoundButton button = (CompoundButton) node.view;
        node.callback = onChange;
        node.value = checked;
        if (button.isChecked() != checked) {
            button.setChecked(checked);
        }
        button.setEnabled(enabled && onChange != null);
        node.setModifier(modifier(modifier));
        c.endEmit();
    }

    // ---- progress, spacers, dividers

    /** Progress: a fraction 0..1, or NaN for an indeterminate one; circular or a line. */
    public static void progress(Object composer, float progress, boolean circular, Object modifier) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(circular ? -17 : -18, () -> new ViewNode(circular ? new ProgressBar(c.context)
                : new ProgressBar(c.context, null, android.R.attr.progressBarStyleHorizontal), false));
        ProgressBar bar = (ProgressBar) node.view;
        bar.setIndeterminate(Float.isNaN(progress));
        if (!Float.isNaN(progress)) {
            bar.setMax(1000);
            // The bar has only 1000 steps here: a progress of 0.4567 gives 457 and 1.5 is clamped
            // to 1000.
            bar.setProgress(Math.round(Math.max(0f, Math.min(1f, progress)) * 1000));
        }
        node.setModifier(modifier(modifier));
        c.endEmit();
    }

    public static void spacer(Object composer, Object modifier) {
        ComposerImpl c = composer(composer);
        // A spacer has no content: unsized sides measure 0 (a plain View would take all the room).
        ViewNode node = c.emit(-19, () -> new ViewNode(new View(c.context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                setMeasuredDimension(resolveSize(0, widthSpec), resolveSize(0, heightSpec));
            }
        }, false));
        node.setModifier(modifier(modifier));
        c.endEmit();
    }

    /** A horizontal divider line of thickness dp (0: 1 dp) in color (0: grey). */
    public static void divider(Object composer, Object modifier, float thickness, long color) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(-20, () -> new ViewNode(new View(c.context), false));
        // An unspecified colour gives one fixed grey here, whatever the theme, where Material
        // takes the divider colour from the theme.
        node.view.setBackgroundColor(Colors.isSpecified(color) ? Colors.argb(color) : 0xffcac4d0);
        node.setModifier(Modifier.EMPTY.with(new Modifier.Fill(true, false)).with(new Modifier.Size(Float.NaN, thickness > 0 ? thickness : 1)).then(modifier(modifier)));
        c.endEmit();
    }

    // ---- surfaces

    /** A card or surface: a column in color (0: light grey) holding content. */
    public static void card(Object composer, Object modifier, long color, Object content) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(-21, () -> new ViewNode(linear(c.context, true), true));
        // Material's Card has rounded corners and a tonal elevation; this stub draws a flat
        // rectangle.
        node.view.setBackgroundColor(Colors.isSpecified(color) ? Colors.argb(color) : 0xfff3edf7);
        node.setModifier(modifier(modifier));
        content(content, c);
        c.endEmit();
    }

    // ---- dialogs and menus

    /** A dialog showing content while composed; Back or a tap outside calls onDismiss. */
    public static void dialog(Object composer, Object onDismiss, Object content) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(-22, () -> {
            LinearLayout column = linear(c.context, true);
            int p = px(c.context, 24);
            column.setPadding(p, p, p, p);
            ViewNode dialogNode = new ViewNode(column, true);
            dialogNode.detached = true;
            Dialog dialog = new Dialog(c.context);
            dialog.setContentView(column, new FrameLayout.LayoutParams(-1, -2));
            dialog.setOnCancelListener(d -> {
                if (dialogNode.callback != null) {
                    ((Function0) dialogNode.callback).invoke();
                }
            });
            dialog.show();
            dialogNode.onRemoved = dialog::dismiss;
            return dialogNode;
        });
        node.callback = onDismiss;
        content(content, c);
        c.endEmit();
    }

    /** A dropdown menu: while expanded, its items are shown in a dialog; dismissing calls onDismiss. */
    public static void menu(Object composer, boolean expanded, Object onDismiss, Object content) {
        ComposerImpl c = composer(composer);
        c.startGroup(-23);
        if (expanded) {
            // Compose's DropdownMenu shows a popup anchored to its parent; here the items open in
            // a Dialog instead.
            dialog(c, onDismiss, content);
        }
        c.endGroup();
    }

    // ---- lists

    /** A lazy column: every item composed, in a scrolling column. */
    public static void lazyColumn(Object composer, Object modifier, Object content, Object arrangement, Object alignment) {
        ComposerImpl c = composer(composer);
        // Unlike LazyColumn, which composes only the items in view, this composes every item, so a
        // long list costs its full length.
        ViewNode node = c.emit(-24, () -> new ViewNode(c.context));
        node.setPolicy(MeasurePolicy.linear(arrangement instanceof Arrangement ? arrangement : Arrangement.TOP,
                alignment instanceof Alignment && ((Alignment) alignment).axis == Alignment.HORIZONTAL ? alignment : Alignment.START));
        node.setModifier(modifier(modifier).with(new Modifier.Scroll(1)));
        ListScope scope = new ListScope();
        ((Function1) content).invoke(scope);
        scope.compose(c);
        c.endEmit();
    }

    /** A flow row: children left to right in lines, with the arrangements' spacing. */
    public static void flowRow(Object composer, Object modifier, Object horizontal, Object vertical, Object content) {
        ComposerImpl c = composer(composer);
        ViewNode node = c.emit(-25, () -> new ViewNode(c.context));
        node.setPolicy(MeasurePolicy.flow(horizontal, vertical));
        node.setModifier(modifier(modifier));
        content(content, c);
        c.endEmit();
    }
}
