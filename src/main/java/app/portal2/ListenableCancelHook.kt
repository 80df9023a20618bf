/*
 * Ignoring the given cause, it removes the forwarder as the future's done listener, then cancels
 * the future without interrupting it.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

class ListenableCancelHook(
    private val future: ListenableFuture<*>,
    private val forwarder: ListenableForwarder
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        future.removeDoneListener(forwarder)
        future.cancel(false)
    }
}
