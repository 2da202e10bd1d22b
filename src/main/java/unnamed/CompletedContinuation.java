/*
 * Immutable value that pairs a result with an optional cancel handler, cancellation callback,
 * idempotent-resume object and cancel cause, and gives it field-by-field equals, hashCode and
 * toString. The mask constructor and copy use bit flags in an int to decide which arguments are
 * dropped or taken from an existing instance.
 */
package unnamed;

public final class CompletedContinuation {
   public final Object result;
   public final CancelHandler cancelHandler;
   public final Combiner onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   /**
    * Each set bit in mask nulls a field instead of using the argument: 2 drops cancelHandler, 4
    * drops onCancellation and 16 drops cancelCause, while idempotentResume is always null here.
    * Example: mask 6 keeps only result and cancelCause.
    */
   public CompletedContinuation(Object result, CancelHandler cancelHandler, Combiner onCancellation, Throwable cancelCause, int mask) {
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
   }

   public CompletedContinuation(Object result, CancelHandler cancelHandler, Combiner onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   /**
    * Builds a new instance from source with a replaced cancelHandler and cancelCause. Bit 2 or 16
    * in mask keeps source's own value for that field instead of the argument, and result,
    * onCancellation and idempotentResume always come from source.
    */
   public static CompletedContinuation copy(CompletedContinuation source, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
      if ((mask & 2) != 0) {
         cancelHandler = source.cancelHandler;
      }

      if ((mask & 16) != 0) {
         cancelCause = source.cancelCause;
      }

      return new CompletedContinuation(source.result, cancelHandler, source.onCancellation, source.idempotentResume, cancelCause);
   }

   public String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
   }

   /**
    * Folds the five fields in declaration order with multiplier 31, a null field counting as 0, so
    * an instance whose fields are all null hashes to 0.
    */
   public int hashCode() {
      Object result = this.result;
      int hash = (result != null ? result.hashCode() : 0) * 31;
      CancelHandler handler = this.cancelHandler;
      hash = (hash + (handler != null ? handler.hashCode() : 0)) * 31;
      Combiner cancellation = this.onCancellation;
      hash = (hash + (cancellation != null ? cancellation.hashCode() : 0)) * 31;
      Object resume = this.idempotentResume;
      hash = (hash + (resume != null ? resume.hashCode() : 0)) * 31;
      Throwable cause = this.cancelCause;
      return hash + (cause != null ? cause.hashCode() : 0);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CompletedContinuation) {
            CompletedContinuation that = (CompletedContinuation)other;
            if (Checks.equal(this.result, that.result) && Checks.equal(this.cancelHandler, that.cancelHandler) && Checks.equal(this.onCancellation, that.onCancellation) && Checks.equal(this.idempotentResume, that.idempotentResume) && Checks.equal(this.cancelCause, that.cancelCause)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
