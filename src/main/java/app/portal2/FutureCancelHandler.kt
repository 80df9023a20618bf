/*
 * Cancellation hook for a suspended future wait: it detaches the resume task so it never runs,
 * then cancels the future.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

class FutureCancelHandler(
    private val future: ListenableFuture<*>,
    private val resumeTask: FutureResumeTask
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.removeDoneListener(resumeTask)
        future.cancel(false) // false: do not interrupt a running task.
    }
}
