package unnamed;

/** Stand-in for Compose foundation's BoxWithConstraintsScope: the constraints (see ConstraintMath) and density the content gets. */
public final class WindowSize {
    public final long constraints;
    public final DensityLike density;

    public WindowSize(long constraints, DensityLike density) {
        this.constraints = constraints;
        this.density = density;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowSize && ((WindowSize) other).constraints == constraints && ((WindowSize) other).density.density == density.density;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(constraints);
    }
}
