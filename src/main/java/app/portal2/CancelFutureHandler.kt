/*
 * Ignores its throwable, removes the forwarder as done listener, then cancels the future without
 * interrupting running work.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

internal class CancelFutureHandler(
    private val future: ListenableFuture<*>,
    private val forwarder: ListenableForwarder
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        future.removeDoneListener(forwarder)
        future.cancel(false)
    }
}
