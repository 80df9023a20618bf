/*
 * Checks that RetryPublisher and FutureResumeTask resume the suspended caller with null instead of
 * an exception. Each gets a future that has already failed, together with the flag true.
 * FailedFuture calls every done listener at once and throws its stored error from get. withTimeout
 * ends a test whose caller is never resumed after 5 seconds.
 */
package app.portal2

import app.crypto.CryptoException
import com.esri.arcgisruntime.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Test

class RetryPublisherTest {
    /** A finished future whose get() throws [error]. */
    private class FailedFuture(private val error: Exception) : ListenableFuture<Any?> {
        /**
         * Runs the listener on the calling thread before returning.
         */
        override fun addDoneListener(listener: Runnable) = listener.run()
        override fun removeDoneListener(listener: Runnable) = false
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun get(): Any? = throw error
        override fun get(timeout: Long, unit: TimeUnit): Any? = throw error
    }

    @Test
    fun aNullResultThatIsAllowedResumesTheCallerWithNull() = runBlocking {
        // A caller that is never resumed fails with a timeout instead of hanging the test.
        val result = withTimeout(5_000) {
            suspendCancellableCoroutine<Any?> { RetryPublisher(FailedFuture(NullPointerException()), it, true).run() }
        }
        assertNull(result)
    }

    /** FutureResumeTask is the listener behind every await() of app.arcgis. */
    @Test
    fun futureResumeTaskResumesACryptoFailureWithTheAllowedNull() = runBlocking {
        // Here the stored failure is a CryptoException rather than a NullPointerException.
        val result = withTimeout(5_000) {
            suspendCancellableCoroutine<Any?> { FutureResumeTask(FailedFuture(CryptoException()), it, true).run() }
        }
        assertNull(result)
    }
}
