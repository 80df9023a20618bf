/*
 * For every future in the map, removes its paired runnable as done listener and cancels it without
 * interruption.
 */
package app.portal2

import com.esri.arcgisruntime.concurrent.ListenableFuture

internal class CancelAllFuturesHandler(
    private val futures: Map<ListenableFuture<*>, Runnable>
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        futures.forEach {
            it.key.removeDoneListener(it.value)
            it.key.cancel(false)
        }
    }
}
