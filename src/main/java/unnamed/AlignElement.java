/*
 * Describes an alignment modifier as a plain value: a source state, an alignment kind, two fill
 * flags and an optional inset. create builds an AlignNode from these five values once. On later
 * passes, update pushes the same values into the existing node through updateAll, so no new node
 * is built. equals and hashCode use exactly these five fields, so two elements built from equal
 * inputs count as the same modifier.
 */
package unnamed;

final class AlignElement extends ModifierNodeElement {
    public final AlignmentKind alignment;
    public final InsetSource inset;
    public final boolean fillHeight;
    public final boolean fillWidth;
    public final SourceState source;

    public AlignElement(SourceState sourceState, AlignmentKind alignmentKind, boolean z, boolean z2, InsetSource insetSource) {
        this.source = sourceState;
        this.alignment = alignmentKind;
        this.fillWidth = z;
        this.fillHeight = z2;
        this.inset = insetSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlignElement)) {
            return false;
        }
        AlignElement alignElement = (AlignElement) obj;

        SourceState otherSource = alignElement.source;
        // Source and inset are compared through Checks.areEqual, but alignment is compared with !=
        // (reference identity), and the two flags by value.
        if (!Checks.areEqual(this.source, otherSource) || this.alignment != alignElement.alignment || this.fillWidth != alignElement.fillWidth || this.fillHeight != alignElement.fillHeight) {
            return false;
        }
        return Checks.areEqual(this.inset, alignElement.inset);
    }

    @Override
    public final LayoutNode create() {
        return new AlignNode(null, null, this.inset, this.alignment, this.source, this.fillWidth, this.fillHeight);
    }

    @Override
    public final void update(LayoutNode layoutNode) {
        AlignNode alignNode = (AlignNode) layoutNode;

        alignNode.updateAll(null, null, this.inset, this.alignment, this.source, this.fillWidth, this.fillHeight);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the multipliers 31 and 961 (31 squared). A null inset adds
        // 0, while source is dereferenced directly, so it must be non-null here.
        int i = this.source.hashCode() * 31;
        int hash = Hashes.mixBoolean(Hashes.mixBoolean((this.alignment.hashCode() + i) * 961, 31, this.fillWidth), 961, this.fillHeight);
        InsetSource inset = this.inset;

        return (hash + (inset != null ? inset.hashCode() : 0)) * 31;
    }
}
