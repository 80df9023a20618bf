/*
 * Ignores the throwable, unregisters the retry listener, then cancels the future with no
 * interruption of running work.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

internal class CancelRetryPublisherBHandler(
    private val future: ListenableFuture<*>,
    private val retry: RetryPublisherB
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        future.removeDoneListener(retry)
        future.cancel(false)
    }
}
