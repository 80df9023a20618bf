/*
 * Downloads a portal group's thumbnail from inside a flow collector and writes it to a file. It
 * emits progress 0, 50 and 100, then success with the file path. awaitThumbnail turns the
 * callback-based ListenableFuture into a suspend call by adding a done listener and a cancellation
 * handler to the same future. The listener resumes the coroutine with the value or a mapped
 * exception. The handler detaches the listener and cancels the future. Any failure leaves invoke
 * through getOrThrow, so the flow's collector receives it as an exception.
 */
package app.portal

import app.attachments.unwrapCause
import app.crypto.CryptoException
import app.mission2.AsyncResult
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.PortalGroup
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.FileOutputStream
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 功能：可取消的分组缩略图下载协程封装。
 * 上游：PortalWrapper.downloadGroupThumbnail
 * 输入：PortalWrapper、groupId、filePath
 * 下游：AsyncResult 进度/成功
 */
class ThumbnailDownloadCoroutine(
    private val wrapper: PortalWrapper,
    private val groupId: String,
    private val filePath: String
) {
    /**
     * 功能：发出进度，下载分组缩略图并写入文件，成功后发出文件路径。
     * 参数：无。
     * 返回值：无；Portal 未加载或下载/写入失败时抛出异常。
     */
    suspend operator fun FlowCollector<AsyncResult<Any>>.invoke() {
        emit(AsyncResult.Progress(0))
        // The load check runs after progress 0 has already been emitted. A portal that is not
        // loaded is reported as UnknownHostException before any request is made.
        if (wrapper.portal.loadStatus != LoadStatus.LOADED) {
            throw UnknownHostException()
        }
        val group = PortalGroup(wrapper.portal, groupId)
        emit(AsyncResult.Progress(50))
        // The first failing step skips the remaining mapCatching steps. getOrThrow then rethrows
        // it, so success is emitted only after the file write.
        runCatching {
            val future = group.fetchThumbnailAsync()
            val result = awaitThumbnail(future)
            // A null or non-ByteArray value makes this cast throw, which ends the chain.
            result as ByteArray
        }.mapCatching { encodedStr ->
            val stream = FileOutputStream(filePath)
            // FileOutputStream replaces any existing file at filePath. use closes the stream even
            // when write throws.
            stream.use { it.write(encodedStr) }
        }.mapCatching {
            emit(AsyncResult.Progress(100))
        }.mapCatching {
            emit(AsyncResult.Success(filePath))
        }.getOrThrow()
    }

    /**
     * 功能：等待并返回缩略图结果。
     * 参数：future: 返回缩略图字节数组的回调。
     * 返回值：缩略图字节数组。
     */
    private suspend fun awaitThumbnail(future: ListenableFuture<out Any?>): Any? = suspendCancellableCoroutine { cont ->
        val listener = ThumbnailDoneListener(
            future = future,
            continuation = cont,
            expectsBytes = byteArrayOf()::class.java == Void::class.java
        )
        future.addDoneListener(listener)
        // On cancellation the handler cancels the future and detaches the listener.
        cont.invokeOnCancellation(ThumbnailCancelHandler(future, listener))
    }

    /**
     * 功能：缩略图下载完成监听器。
     * 输入：ListenableFuture
     * 下游：挂起的协程结果回传
     */
    private class ThumbnailDoneListener(
        private val future: ListenableFuture<out Any?>,
        private val continuation: CancellableContinuation<Any?>,
        private val expectsBytes: Boolean
    ) : Runnable {
        /**
         * 功能：缩略图下载完成回调，负责结果回传与异常映射。
         * 参数：无显式参数；依赖外部 future 状态。
         * 返回值：无返回值；通过恢复协程传播结果或错误。
         */
        override fun run() {
            // The listener detaches itself, so the future keeps no reference to it after
            // completion.
            future.removeDoneListener(this)
            // A cancelled continuation is left alone; the cancel handler has already dealt with
            // the future.
            if (continuation.isCancelled) {
                return
            }
            // future.get() is called only after completion. Failures of the request arrive as
            // ExecutionException.
            val result = runCatching { future.get() }.mapCatching { value ->
                if (value == null && !expectsBytes) {
                    throw CryptoException()
                }
                value
            }
            result.fold(
                onSuccess = { continuation.resume(it) },
                onFailure = { ex ->
                    continuation.resumeWithException(
                        when (ex) {
                            is NullPointerException, is CryptoException -> {
                                if (expectsBytes) {
                                    // This non-local return leaves run, so resumeWithException is
                                    // never called on this path.
                                    return continuation.resume(null)
                                }
                                ex.unwrapCause()
                            }
                            is ExecutionException, is InterruptedException -> UnknownHostException()
                            else -> ex.unwrapCause()
                        }
                    )
                }
            )
        }
    }

    /**
     * 功能：取消缩略图监听与 future。
     * 参数：future、listener
     * 返回值：无
     */
    private class ThumbnailCancelHandler(
        private val future: ListenableFuture<out Any?>,
        private val listener: ThumbnailDoneListener
    ) : (Throwable?) -> Unit {
        /**
         * 功能：取消缩略图请求并移除监听器。
         * 参数：unused: 取消原因（未使用）。
         * 返回值：无返回值。
         */
        override fun invoke(unused: Throwable?) {
            // The listener is removed before cancel(false), which does not ask to interrupt a
            // fetch that is already running.
            future.removeDoneListener(listener)
            future.cancel(false)
        }
    }
}
