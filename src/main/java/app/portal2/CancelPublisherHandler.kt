/*
 * When invoked, detaches the publisher from the future's done listeners and cancels the future,
 * not interrupting running work.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

internal class CancelPublisherHandler(
    private val future: ListenableFuture<*>,
    private val publisher: DeferredResultPublisher
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        future.removeDoneListener(publisher)
        future.cancel(false)
    }
}
