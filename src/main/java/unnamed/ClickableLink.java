/*
 * Link annotation made of a string tag and an optional listener. Two links are equal when both tag
 * and listener match, and the hash mixes the same two fields. The text form shows only the tag.
 */
package unnamed;

public final class ClickableLink extends LinkAnnotationBase {
    public final LinkListener listener;
    public final String tag;

    public ClickableLink(String tag, LinkListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickableLink)) {
            return false;
        }
        if (!this.tag.equals(((ClickableLink) other).tag)) {
            return false;
        }
        // The listener is compared through Checks.areEqual after the tag check, so links with the
        // same tag but different listeners are unequal.
        if (!Checks.areEqual(this.listener, ((ClickableLink) other).listener)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int hashCode = this.tag.hashCode();
        final LinkListener listener = this.listener;
        // A null listener adds 0. For example, tag "a" (hash 97) with no listener gives (97 * 31 +
        // 0) * 31 = 93217.
        return (hashCode * 31 + (listener != null ? listener.hashCode() : 0)) * 31;
    }

    @Override
    public String toString() {
        return "LinkAnnotation.Clickable(tag=" + this.tag + ')';
    }
}
