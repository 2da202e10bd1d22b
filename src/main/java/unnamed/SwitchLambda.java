/*
 * Composable callback that holds all the arguments for one of two text-field calls and replays
 * them when invoked with a composer. The constructor chosen sets kind. The first constructor
 * stores a decoration-box call on an Uninitialized target, and the second stores a basic text
 * field call. Both share the same untyped slots, so each slot's type depends on kind, and invoke
 * casts them back the way its constructor filled them.
 */
package unnamed;

import kotlin.Unit;

public final class SwitchLambda implements SuspendWork {
    /**
     * Only 0 and 1 are ever set, one by each constructor, and invoke treats every nonzero kind as
     * the decoration box.
     */
    public final byte kind;
    /**
     * first through fifth, seventh, modifier2, alignment2 and content change meaning with kind, so
     * read them only together with the constructor that filled them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object seventh;
    public final Object modifier2;
    public final Object alignment2;
    public final ThemeContext style;
    public final TextTransformation maxLines;
    public final boolean inputTransformation;
    public final boolean outputTransformation;
    public final boolean minLines;
    public final Object content;
    /**
     * In kind 1 this carries the caller's flags, which are OR-ed with 1 before use, and in kind 0
     * it is the first of two ints passed straight to the text field.
     */
    public final int placeholder;
    /**
     * Set only by the kind 0 constructor, and kind 1 leaves it 0.
     */
    public final int minLineCount;

    /**
     * Captures a decoration-box call: target, text, inner field, two booleans, transformation,
     * interaction state, a third boolean, three slot lambdas, colors, padding, a ThemeContext
     * block and the caller's flags, each in the slot invoke reads it from.
     */
    public SwitchLambda(Uninitialized events, String width, SuspendWork height, boolean expanded, boolean extended, TextTransformation scrimColor, InteractionState drawerState, boolean drawerContent, SuspendWork content, SuspendWork modalDrawer, SuspendWork drawerContent2, FieldColors gesturesEnabled, PaddingSpec drawerShape, ThemeContext scrimColor2, int flags) {
        this.kind = (byte) 1;
        this.first = events;
        this.second = width;
        this.alignment2 = height;
        this.inputTransformation = expanded;
        this.minLines = extended;
        this.maxLines = scrimColor;
        this.third = drawerState;
        this.outputTransformation = drawerContent;
        this.fourth = content;
        this.fifth = modalDrawer;
        this.seventh = drawerContent2;
        this.modifier2 = gesturesEnabled;
        this.content = drawerShape;
        this.style = scrimColor2;
        this.placeholder = flags;
        this.minLineCount = 0;
    }

    /**
     * Captures a basic text field call, and outputTransformation is fixed at false for this mode.
     */
    public SwitchLambda(TextValue phase, ItemTransform unoptimizedWaveNoise, UiModifier modifier, boolean alignment, TextStyleSpec modifier2, KeyboardSettings layoutManager, KeyboardHandlers typography, boolean theme, int startIconContentDescription, int endIconContentDescription, TextTransformation iconContentDescription, ItemTransform supportingTextContentDescription, MutableInteractions errorMessage, BrushSpec interactionSource, ThemeContext horizontalArrangement, int verticalArrangement) {
        this.kind = (byte) 0;
        this.first = phase;
        this.second = unoptimizedWaveNoise;
        this.third = modifier;
        this.inputTransformation = alignment;
        this.fourth = modifier2;
        this.fifth = layoutManager;
        this.seventh = typography;
        this.minLines = theme;
        this.placeholder = startIconContentDescription;
        this.outputTransformation = false;
        this.minLineCount = endIconContentDescription;
        this.maxLines = iconContentDescription;
        this.alignment2 = supportingTextContentDescription;
        this.modifier2 = errorMessage;
        this.content = interactionSource;
        this.style = horizontalArrangement;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                TextValue value = (TextValue) this.first;
                ItemTransform onValueChange = (ItemTransform) this.second;
                UiModifier modifier = (UiModifier) this.third;
                TextStyleSpec textStyle = (TextStyleSpec) this.fourth;
                KeyboardSettings keyboardOptions = (KeyboardSettings) this.fifth;
                KeyboardHandlers keyboardActions = (KeyboardHandlers) this.seventh;
                ItemTransform onTextLayout = (ItemTransform) this.alignment2;
                MutableInteractions interactions = (MutableInteractions) this.modifier2;
                BrushSpec cursorBrush = (BrushSpec) this.content;
                ComposerApi composer = (ComposerApi) obj;
                // Changed flags are rebuilt from a constant 1 here, while the decoration branch
                // folds the stored flags in first.
                int flags = ComposerFlags.updateChangedFlags(1);
                BasicTextFields.basicTextField(value, onValueChange, modifier, this.inputTransformation, textStyle, keyboardOptions, keyboardActions, this.minLines, this.placeholder, this.minLineCount, this.maxLines, onTextLayout, interactions, cursorBrush, this.style, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Uninitialized target = (Uninitialized) this.first;
                String text = (String) this.second;
                SuspendWork innerField = (SuspendWork) this.alignment2;
                InteractionState interactionState = (InteractionState) this.third;
                SuspendWork firstSlot = (SuspendWork) this.fourth;
                SuspendWork secondSlot = (SuspendWork) this.fifth;
                SuspendWork thirdSlot = (SuspendWork) this.seventh;
                FieldColors colors = (FieldColors) this.modifier2;
                PaddingSpec padding = (PaddingSpec) this.content;
                ComposerApi composer = (ComposerApi) obj;
                // OR-ing in 1 sets the low bit of the stored flags before updateChangedFlags, so
                // stored flags of 4 become 5.
                int flags = ComposerFlags.updateChangedFlags(this.placeholder | 1);
                // innerField and the three slot lambdas are passed on as Function2 values, the
                // form DecorationBox takes them in.
                target.DecorationBox(text, (kotlin.jvm.functions.Function2) innerField, this.inputTransformation, this.minLines, (TextTransform) this.maxLines, (Interactions) (Object) interactionState, this.outputTransformation, (kotlin.jvm.functions.Function2) firstSlot, (kotlin.jvm.functions.Function2) secondSlot, (kotlin.jvm.functions.Function2) thirdSlot, colors, (Padding) padding, (ComposableBlock) this.style, (Composer) (Object) composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
