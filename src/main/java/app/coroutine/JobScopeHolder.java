package app.coroutine;


import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import app.text.d1_2;

public final class JobScopeHolder {
    public CompletableJob job = JobKt.Job(null);

    /**
     * Each returned scope joins the given context with a new child job of the held job.
     */
    public final CoroutineScope getCoroutineScope(CoroutineContext coroutineContext) {
        d1_2.h(coroutineContext, "coroutineContext");
        // A cancelled job is replaced so a fresh scope can be handed out
        if (this.job.isCancelled()) {
            this.job = JobKt.Job(null);
        }
        CompletableJob job = this.job;
        return CoroutineScopeKt.CoroutineScope(coroutineContext.plus(JobKt.Job(job)));
    }

    /**
     * Jobs that are already cancelled are left alone. getCoroutineScope replaces a cancelled job
     * on its next call.
     */
    public final void cancelJob() {
        cancelJob(this);
    }

    public static void cancelJob(JobScopeHolder holder) {
        if (!holder.job.isCancelled()) {
            holder.job.cancel((java.util.concurrent.CancellationException) null);
        }
    }
}
