package unnamed;

/** Renamed copy of the Kotlin standard library's Function1; callers also pass it as a Transform. */
public interface ItemTransform extends Transform {
}
