package app.portal2

import app.crypto.CryptoException
import app.crypto.ThrottledRunner
import com.esri.arcgisruntime.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation

// Future completion listener
internal class FutureCompletionListener(
    private val future: ListenableFuture<Any?>,
    private val deferred: CancellableContinuation<Any?>,
    private val runner: ThrottledRunner,
    private val set: MutableSet<Any?>,
) : Runnable {
    override fun run() {
        future.removeDoneListener(this)
        if (deferred.isCompleted) { return }

        // Get result
        val result = runCatching { future.get() }
        if (!result.isFailure) {
            // A null result is not added. The continuation receives the set object itself, not a
            // copy, and only if it is still active when the limit callback runs.
            runner.runLimited(
                {
                    result.getOrNull()?.let {
                        set += it
                    }
                },
                {
                    if (deferred.isActive) { deferred.resumeWith(Result.success(set)) }
                }
            )

        }
        result.exceptionOrNull()?.let { e ->
            if (!deferred.isActive) return@let
            // NullPointerException and CryptoException are ignored and leave the continuation
            // unresumed; any other failure is passed on as is, without unwrapping.
            when (e) {
                is NullPointerException, is CryptoException -> { /* Do nothing */ }
                else -> {
                    deferred.resumeWith(Result.failure(e))
                }
            }
        }
    }
}
