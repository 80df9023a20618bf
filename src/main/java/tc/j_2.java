package tc;

import kotlin.ResultKt;

/**
 * R8 holder of kotlin.Result's exceptionOrNull, whose compiled name Java cannot spell: a takes a
 * boxed result value and returns its failure, or null for a success.
 */
public final class j_2 {
    private j_2() {
    }

    public static Throwable a(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            return null;
        } catch (Throwable failure) {
            return failure;
        }
    }
}
