/*
 * Runs one of several composable bodies, chosen by the type byte that each constructor sets, so
 * one class can stand for many different content lambdas. The constructors store their arguments
 * in first, second, third and flag, and invoke casts them back according to type. Type 0 remembers
 * a SwitchTask and draws a themed button, type 1 draws a status card, types 15 and 16 hand off to
 * the activity root and a size-aware box, type 17 draws nothing, and every other type renders the
 * theme selector.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.android.MainActivity;
import app.melromex.model.ThemeMode;

public final class ContentLambda implements ComposableContent {

    /**
     * Captured arguments whose meaning depends on type; for example, under type 0 first and second
     * are the two producers and third is the path.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final byte type;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte type = this.type;
        Unit result = Unit.INSTANCE;
        Object third = this.third;
        boolean flag = this.flag;
        Object first = this.first;
        Object second = this.second;
        switch (type) {
            case 0: {
                Producer producer = (Producer) first;
                Producer producer2 = (Producer) second;
                String path = (String) third;
                Composer composer = (Composer) composerArg;
                int invoke = (Integer) changedArg;
                // The low two bits of the changed mask decide whether anything changed; for
                // example, changedArg 2 gives changed false and i 0, and changedArg 3 gives
                // changed true and i 1.
                boolean changed = (invoke & 3) != 2;
                int i = invoke & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false, the whole group is skipped and the remembered
                // task and button are left as they were.
                if (composerImpl.shouldExecute(i, changed)) {
                    // Uses | rather than || so both changed calls always run, each checking its
                    // own producer.
                    boolean z = composerImpl.changed(producer) | composerImpl.changed(producer2);
                    Object remembered = composerImpl.rememberedValue();
                    // Builds a new SwitchTask only when either producer changed or nothing has
                    // been remembered yet, which the EMPTY sentinel shows; otherwise it reuses the
                    // stored task.
                    if (z || remembered == ComposerKeys.EMPTY) {
                        remembered = new SwitchTask(producer, producer2);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The button's content is a lazily created composable of factory type 1 that
                    // captures path and flag.
                    ThemeSurface.button((Producer) remembered, null, false, null, null, null, ContentRenderer.composableLambda(68533745, new LazyComposableFactory((byte) 1, path, flag), composerImpl), composerImpl, 805306368, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            }
            case 1: {
                String header = (String) third;
                String res = (String) second;
                boolean enabled = flag;
                Producer block = (Producer) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i = ComposerFlags.updateChangedFlags(1);
                JobEditorUtils.StatusCard(header, res, enabled, block, composer, i);
                return result;
            }
            case 15:
                // MainActivity's content: the app root.
                return MainActivity.renderContent((MainActivity) first, (Composer) composerArg, (Integer) changedArg);
            case 17:
                // A lazy layout's cached item content (ComposableCache): the stand-in's lazy lists
                // compose their items themselves, so the cached entry adds nothing.
                return result;
            case 16:
                // AppRoot's themed content: the layout for the window's size class.
                ComposeUi.boxWithConstraints(composerArg, Sizes.FILL_SIZE, new LambdaBody(first, (byte) 3));
                return result;
            // Catches type 2, which the last constructor sets, and any other type value that no
            // case lists.
            default: {
                boolean z = flag;
                ThemeContext ctx = (ThemeContext) third;
                AndroidPlatform platform = (AndroidPlatform) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i = ComposerFlags.updateChangedFlags(3073);
                ThemeSelector.render((ThemeMode) first, z, platform, ctx, composer, i);
                return result;
            }
        }
    }

    public ContentLambda(
        final Producer producer,
        final Producer producer2,
        final String path,
        final boolean flag
    ) {
        // Type 0 keeps the producers in first and second and the path in third, matching the casts
        // in case 0.
        type = 0;
        first = producer;
        second = producer2;
        third = path;
        this.flag = flag;
    }

    public ContentLambda(
        final String header,
        final String res,
        final boolean flag,
        final Producer block,
        int i3
    ) {
        // Type 1 keeps the header in third and res in second, the reverse of the parameter order,
        // because case 1 reads them from those fields.
        type = 1;
        third = header;
        second = res;
        this.flag = flag;
        first = block;
    }

    /** Type 17: a ComposableCache entry's content (cache, entry). */
    public ContentLambda(final Object cache, final Object entry, final byte type) {
        this.type = type;
        first = cache;
        second = entry;
        flag = false;
        third = null;
    }

    /** Type 15: MainActivity's root content, for owner; type 16: AppRoot's themed content, for the app graph. */
    public ContentLambda(final Object owner, final byte type) {
        this.type = type;
        first = owner;
        flag = false;
        second = null;
        third = null;
    }

    public ContentLambda(
        final ThemeMode mode,
        final boolean flag,
        final AndroidPlatform platform,
        final ThemeContext ctx,
        final int i5
    ) {
        // Type 2 has no case of its own and is handled by the default branch.
        type = 2;
        first = mode;
        this.flag = flag;
        second = platform;
        third = ctx;
    }

}
