/*
 * Cancels a viewpoint future when its coroutine is cancelled, first removing the done runnable so
 * the continuation is not resumed by it.
 */
package app.map

import com.esri.arcgisruntime.concurrent.ListenableFuture

class ViewpointCancelHandler(
    private val future : ListenableFuture<*>,
    private val done : ViewpointDoneRunnable) : (Throwable?) -> Unit
{
    override fun invoke(cause: Throwable?) {
        @Suppress("DEPRECATION")
        future.removeDoneListener(done)
        future.cancel(false)
    }
}
