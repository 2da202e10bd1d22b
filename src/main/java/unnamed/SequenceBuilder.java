/*
 * Static Java access to Kotlin's generateSequence: the sequence starts at seed and applies next
 * until next returns null; a null seed gives an empty sequence.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Renamed generateSequence of the Kotlin standard library (SequencesKt). */
public final class SequenceBuilder {
    private SequenceBuilder() {
    }

    public static <T> Sequence<T> generate(T seed, Function1<? super T, ? extends T> next) {
        return SequencesKt.generateSequence(seed, next);
    }
}
