package app.crypto;

import app.text.d1_2;

/**
 * This class represents the result of an asynchronous call.
 * If the call results in failure, it contains the exception thrown during the operation, otherwise, it contains the result of the operation.
 */
public final class FutureResult<T> {
    // --- MEMBERS ---
    public final T result;
    public final Exception exception;

    public FutureResult(T result, Exception exception) {
        super();
        this.result = result;
        this.exception = exception;
    }

    public String toString() {
        Object result = this.result;
        Exception exception = this.exception;
        return "FutureResult(result=" + result + ", exception=" + exception + ")";
    }

    public int hashCode() {
        int resultHash = this.result == null ? 0 : this.result.hashCode();
        return resultHash * 31 + (this.exception == null ? 0 : this.exception.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FutureResult)) {
            return false;
        } else {
            FutureResult that = (FutureResult) other;
            if (!d1_2.b(this.result, that.result)) {
                return false;
            } else {
                return d1_2.b(this.exception, that.exception);
            }
        }
    }
}
