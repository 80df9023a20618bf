package app.coroutine;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultRegistry$a;

import fd.l_2;

import gd.j_2;

import app.callbacks.a0_2;

import tc.t_2;

import xc.d_2;

import app.text.d1_2;

/**
 * Turns a launch of an activity result request into a suspending call. Only one request is tracked
 * at a time, because each launch replaces the callback.
 */
public final class ActivityResultAwaiter<I, O> {
    public final ActivityResultRegistry$a launcher;
    public j_2 callback;

    public ActivityResultAwaiter(ComponentActivity activity, d.a_2<I, O> requestHandler) {
        d1_2.h(activity, "activity");
        // Hands every delivered result to the current callback
        a0_2 resultCallback = new a0_2(this, 19);
        // The key joins "activity_rq#" with activity.q.getAndIncrement(), so each awaiter
        // registers under its own key, e.g. "activity_rq#0" and then "activity_rq#1".
        this.launcher = (ActivityResultRegistry$a) activity.r.d(androidx.activity.result.a_2.a("activity_rq#")
                .append(activity.q.getAndIncrement()).toString(), activity, requestHandler, resultCallback);
        // Results that arrive before any launch go to a callback that ignores them.
        this.callback = NoOpCallback.INSTANCE;
    }

    public final Object launchAndAwait(I input, d_2<? super O> continuation) {
        xc.i_2 safeContinuation = new xc.i_2<>(ib.g_2.s(continuation));
        // The callback is set before launching, so a result delivered at once still reaches this
        // caller.
        this.callback = new ResumeCallback(safeContinuation);
        this.launcher.a(input);
        return safeContinuation.a();
    }

    public static final class ResumeCallback extends j_2 implements l_2 {
        public final d_2 continuation;

        public ResumeCallback(d_2 continuation) {
            super(1);
            this.continuation = continuation;
        }

        @Override
        public final Object I(Object obj) {
            // A missing result resumes the caller with a failure
            if (obj != null) {
                this.continuation.s(obj);
            } else {
                this.continuation.s(e.c_2.q(new Exception("No result found")));
            }
            return t_2.a;
        }
    }

    public static final class NoOpCallback extends j_2 implements l_2 {
        public static final NoOpCallback INSTANCE = new NoOpCallback();

        public NoOpCallback() {
            super(1);
        }

        @Override
        public final Object I(Object obj) {
            return t_2.a;
        }
    }
}
