package e;

import kotlin.ResultKt;

/** R8-merged holder: q = kotlin.ResultKt.createFailure (the failed Result's boxed value). */
public final class c_2 {
    public static Object q(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
