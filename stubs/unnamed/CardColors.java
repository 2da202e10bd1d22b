package unnamed;

/** Stand-in for Compose material3's CardColors (and a surface's colour): the container colour. */
public final class CardColors {
    public final long container;

    public CardColors(long container) {
        this.container = container;
    }
}
