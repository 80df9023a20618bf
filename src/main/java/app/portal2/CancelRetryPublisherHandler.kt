/*
 * On invocation, removes the retry listener from the future, then cancels it without interrupting;
 * the throwable goes unused.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

internal class CancelRetryPublisherHandler(
    private val future: ListenableFuture<*>,
    private val retry: RetryPublisher
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        future.removeDoneListener(retry)
        future.cancel(false)
    }
}
