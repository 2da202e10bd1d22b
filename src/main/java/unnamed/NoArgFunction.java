package unnamed;

/** Renamed copy of the Kotlin standard library's Function0, as the job card actions are typed. */
public interface NoArgFunction extends Producer {
}
