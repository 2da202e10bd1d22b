package unnamed;

public final class LazyStateHolder {

    public final qd2 parent;

    public final me2 converter;

    public final ke1 data;

    public LazyStateHolder(qd2 parent, me2 converter, String label) {
        this.parent = parent;
        this.converter = converter;
        this.data = q00.v(null);
    }

    /**
     * The state and its animation are created on the first call only. Later calls just replace c
     * and b and call a(owner.f()).
     */
    public final ld2 getOrCreateState(Transform initialValue, Transform targetValue) {
        ke1 holder = this.data;
        ld2 state = (ld2) holder.getValue();

        qd2 owner = this.parent;
        if (state == null) {
            // Both the start value and the spring source come from targetValue applied to
            // owner.c(), not from initialValue.
            Object initial = targetValue.invoke(owner.c());
            Object vectorSource = targetValue.invoke(owner.c());
            me2 valueConverter = this.converter;
            SpringStrategy springStrategy = (SpringStrategy) valueConverter.a.invoke(vectorSource);
            springStrategy.d();
            od2 animation = new od2(owner, initial, springStrategy, valueConverter);
            state = new ld2(this, animation, initialValue, targetValue);
            holder.setValue(state);
            // The animation is added to owner.i once, together with the state's creation.
            owner.i.add(animation);
        }

        state.c = targetValue;
        state.b = initialValue;
        state.a(owner.f());

        return state;
    }

}
