package unnamed;

/**
 * Defaults of composition locals: kind 19 the Material theme (dark in night mode), kind 14 the
 * default text style (nothing set).
 */
public final class DefaultValueFactory implements LocalDefault {
    private static final ConfigValue LIGHT = new ConfigValue(false);
    private static final ConfigValue DARK = new ConfigValue(true);

    public final byte kind;

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object defaultValue(ComposerImpl composer) {
        if (kind == 19) {
            int mode = composer.context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES ? DARK : LIGHT;
        }
        return new TextStyleSpec(0f, 0, 0L);
    }
}
