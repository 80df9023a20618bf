/*
 * Cancels an identify-layer future when its coroutine is cancelled, after removing the done
 * runnable so it cannot resume the continuation.
 */
package app.map

import com.esri.arcgisruntime.concurrent.ListenableFuture

class IdentifyLayerCancelHandler(
    private val future: ListenableFuture<*>,
    private val done: IdentifyLayerDoneRunnable
) : (Throwable?) -> Unit
{
    override fun invoke(cause: Throwable?) {
        @Suppress("DEPRECATION")
        future.removeDoneListener(done)
        future.cancel(false)
    }
}
