/*
 * Cancels the recenter future from offsetCenterAsync when its coroutine is cancelled, removing the
 * done runnable first so it cannot resume.
 */
package app.map

import com.esri.arcgisruntime.concurrent.ListenableFuture

class RecenterCancelHandler(
    private val future : ListenableFuture<*>,
    private val done : RecenterDoneRunnable) : (Throwable?) -> Unit
{
    override fun invoke(cause: Throwable?) {
        @Suppress("DEPRECATION")
        future.removeDoneListener(done)
        future.cancel(false)
    }
}
