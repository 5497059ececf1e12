/*
 * Immutable holder for a result, an optional cancelHandler, an onCancellation callback, an
 * idempotentResume value and a cancelCause. equals, hashCode and toString all use these five
 * fields. Method a derives a new instance in which only the handler and the cause can differ from
 * the source.
 */
package unnamed;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final ThreeArgFunction onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    /**
     * In the mask form, bit 2 drops cancelHandler, bit 4 drops onCancellation and bit 16 drops
     * cancelCause, while idempotentResume is always null. For example, i = 20 keeps only the
     * result and cancelHandler.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, ThreeArgFunction onCancellation, Throwable cancelCause, int i) {
        this(result, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation, null, (i & 16) != 0 ? null : cancelCause);
    }

    // Copies source; a set bit in mask keeps the source's value instead of the given one.
    public static CompletedContinuation a(CompletedContinuation source, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
        // result, onCancellation and idempotentResume always come from source. For example, mask 2
        // keeps the source handler and uses the given cancelCause.
        Object result = source.result;
        CancelHandler handler = (mask & 2) != 0 ? source.cancelHandler : cancelHandler;
        ThreeArgFunction onCancellation = source.onCancellation;
        Object idempotentResume = source.idempotentResume;
        Throwable cause = (mask & 16) != 0 ? source.cancelCause : cancelCause;
        return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        // Compares fields in declaration order with Checks.areEqual, and && stops at the first mismatch.
        return Checks.areEqual(this.result, completedContinuation.result) && Checks.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && Checks.areEqual(this.onCancellation, completedContinuation.onCancellation) && Checks.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && Checks.areEqual(this.cancelCause, completedContinuation.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Before each next field is added, the running value is multiplied by 31, with null
        // counting as 0, so an instance with every field null hashes to 0.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hash2 = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        ThreeArgFunction onCancellation = this.onCancellation;
        int hash3 = (hash2 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hash4 = (hash3 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hash4 + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }

    public CompletedContinuation(Object result, CancelHandler cancelHandler, ThreeArgFunction onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }
}
