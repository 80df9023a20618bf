/*
 * Saves a portal item's thumbnail bytes to a file as a flow of progress 0, progress 50 after the
 * item lookup, then progress 100 and success with the path. The bytes are written on the IO
 * dispatcher. All emits happen outside withContext, so a plain flow is enough. Failures reach the
 * collector unchanged rather than as Failure results.
 */
package app.portal

import app.arcgis.await
import app.mission2.AsyncResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

fun PortalWrapper.downloadPortalItemThumbnail(
    itemId: String,
    filePath: String,
): Flow<AsyncResult<String>> = flow {
    var outputStream: FileOutputStream? = null
    emit(AsyncResult.Progress(0))
    val portalItem = getItem(itemId)
    emit(AsyncResult.Progress(50))
    withContext(Dispatchers.IO) {
        runCatching { portalItem.fetchThumbnailAsync().await() }
            .mapCatching { byteArray ->
                try {
                    val stream = FileOutputStream(filePath)
                    outputStream = stream
                    stream.write(byteArray)
                } catch (e: Exception) {
                    throw e
                } finally {
                    // The finally block closes the stream and clears the reference whether or not
                    // the write succeeded.
                    outputStream?.close()
                    outputStream = null
                }
            }
            .onFailure { throw it }
    }
    emit(AsyncResult.Progress(100))
    emit(AsyncResult.Success(filePath))
}
