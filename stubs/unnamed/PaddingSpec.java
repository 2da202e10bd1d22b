package unnamed;

/** Stand-in for Compose foundation's PaddingValues under the name the screens' scaffold content casts to; see {@link PaddingValues}. */
public interface PaddingSpec {
    float getTop();

    float getBottom();

    float calculateLeftPadding(LayoutDirection layoutDirection);

    float calculateRightPadding(LayoutDirection layoutDirection);
}
