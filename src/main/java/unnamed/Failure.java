package unnamed;

/** A caught failure in place of a result (the compiled form of kotlin.Result's failure, as runCatching leaves it). */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
