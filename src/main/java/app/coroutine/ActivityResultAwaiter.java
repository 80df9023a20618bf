/*
 * Turns an activity-result launch into a suspending call. The constructor registers one result
 * callback with the activity. launchAndAwait installs a ResumeCallback for the caller's
 * continuation, launches, and suspends until the registered callback passes the result on and
 * swaps in NoOpCallback. The callback field holds a single waiter, so a later launchAndAwait
 * replaces the callback of an earlier one.
 */
package app.coroutine;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.text.d1_2;

public final class ActivityResultAwaiter<I, O> {
    public final ActivityResultLauncher<I> launcher;
    public Lambda<Unit> callback;

    /**
     * Must be constructed before the activity reaches STARTED, as registerForActivityResult
     * requires.
     */
    public ActivityResultAwaiter(ComponentActivity activity, ActivityResultContract<I, O> requestHandler) {
        d1_2.h(activity, "activity");
        // Hands every delivered result to the current callback, then drops that callback
        ActivityResultCallback<O> resultCallback = result -> {
            ((Function1<Object, ?>) this.callback).invoke(result);
            this.callback = NoOpCallback.INSTANCE;
        };
        // Registered under the activity's next request key, e.g. "activity_rq#0" and then
        // "activity_rq#1".
        this.launcher = activity.registerForActivityResult(requestHandler, resultCallback);
        // Starts as NoOpCallback, so a result that arrives with no waiter is dropped.
        this.callback = NoOpCallback.INSTANCE;
    }

    public final Object launchAndAwait(I input, Continuation<? super O> continuation) {
        // SafeContinuation lets getOrThrow return the value directly if the result came back
        // during launch, or the suspended marker otherwise.
        SafeContinuation<O> safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted((Continuation<O>) continuation));
        // The callback is set before launching so that a result delivered during launch still
        // finds it.
        this.callback = new ResumeCallback(safeContinuation);
        this.launcher.launch(input);
        return safeContinuation.getOrThrow();
    }

    public static final class ResumeCallback extends Lambda<Unit> implements Function1<Object, Unit> {
        public final Continuation continuation;

        public ResumeCallback(Continuation continuation) {
            super(1);
            this.continuation = continuation;
        }

        @Override
        public final Unit invoke(Object obj) {
            // A missing result resumes the caller with a failure
            if (obj != null) {
                // A non-null result is handed to resumeWith as a successful value.
                this.continuation.resumeWith(obj);
            } else {
                this.continuation.resumeWith(ResultKt.createFailure(new Exception("No result found")));
            }
            return Unit.INSTANCE;
        }
    }

    public static final class NoOpCallback extends Lambda<Unit> implements Function1<Object, Unit> {
        public static final NoOpCallback INSTANCE = new NoOpCallback();

        public NoOpCallback() {
            super(1);
        }

        @Override
        public final Unit invoke(Object obj) {
            return Unit.INSTANCE;
        }
    }
}
