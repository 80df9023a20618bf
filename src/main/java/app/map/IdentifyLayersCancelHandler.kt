/*
 * Cancels an identify-layers future when its coroutine is cancelled, removing the done runnable
 * first so it cannot resume the continuation.
 */
package app.map

import com.esri.arcgisruntime.concurrent.ListenableFuture

class IdentifyLayersCancelHandler(
    private val future: ListenableFuture<*>,
    private val done: IdentifyLayersDoneRunnable
    ) : (Throwable?) -> Unit
{
    override fun invoke(cause: Throwable?) {
        @Suppress("DEPRECATION")
        future.removeDoneListener(done)
        future.cancel(false)
    }
}
