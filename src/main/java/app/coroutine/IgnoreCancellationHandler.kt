/*
 * Coroutine exception handler that drops cancellation exceptions, thrown directly or carried as
 * the cause, and rethrows anything else from handleException.
 */
package app.coroutine

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object IgnoreCancellationHandler : AbstractCoroutineContextElement(
    CoroutineExceptionHandler.Key
), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException || exception.cause is CancellationException) return
        throw exception
    }
}
