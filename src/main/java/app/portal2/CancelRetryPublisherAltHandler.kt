/*
 * Detaches the retry listener from the future and cancels it without interruption; the passed
 * throwable is ignored.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

internal class CancelRetryPublisherAltHandler(
    private val future: ListenableFuture<*>,
    private val retry: RetryPublisherAlt
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        future.removeDoneListener(retry)
        future.cancel(false)
    }
}
