/*
 * Ignores its throwable, removes the publisher as the future's done listener, then cancels the
 * future without interruption.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

internal class CancelPublisherAltHandler(
    private val future: ListenableFuture<*>,
    private val publisher: DeferredResultPublisherAlt
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        future.removeDoneListener(publisher)
        future.cancel(false)
    }
}
