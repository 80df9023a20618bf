package app.coroutine;

import bh.d0_2;

import xf.b0_2;
import xf.h1_2;

import app.text.d1_2;

public final class JobScopeHolder {
    public h1_2 job = (h1_2) d0_2.b();

    /**
     * Each returned scope joins the given context with a new h1_2 built from the held job.
     */
    public final b0_2 getCoroutineScope(xc.f_2 coroutineContext) {
        d1_2.h(coroutineContext, "coroutineContext");
        // A cancelled job is replaced so a fresh scope can be handed out
        if (this.job.isCancelled()) {
            this.job = (h1_2) d0_2.b();
        }
        h1_2 job = this.job;
        return o0.l_2.a(coroutineContext.r(new h1_2(job)));
    }

    /**
     * Jobs that are already cancelled are left alone. getCoroutineScope replaces a cancelled job
     * on its next call.
     */
    public static void cancelJob(JobScopeHolder holder) {
        if (!holder.job.isCancelled()) {
            holder.job.b(null);
        }
    }
}
