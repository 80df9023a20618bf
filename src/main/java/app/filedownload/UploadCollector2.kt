/*
 * Relays one upload flow into responseChannel for a single uploadId, as used for Task sources.
 * Progress is forwarded as is. Success converts and imports the attachments. Success and Failure
 * both end the job stored under uploadId in scope.formJobs.
 */
package app.filedownload

import app.mission2.AsyncResult
import app.mission5.MissionActions
import app.mission5.MissionActions.Query.QueryResult.ImportFilesQuery
import app.portal.toAttachment
import com.esri.arcgisruntime.data.Attachment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class UploadCollector2(
    private val responseChannel: MutableStateFlow<AsyncResult<Any>>,
    private val scope: ThumbnailRepository,
    private val uploadId: String,
    private val request: MissionActions.Query<Any>
) : FlowCollector<AsyncResult<Map<String, Attachment>>> {
    override suspend fun emit(value: AsyncResult<Map<String, Attachment>>) {
        when (value) {
            is AsyncResult.Progress<Map<String, Attachment>> -> {
                responseChannel.emit(
                    AsyncResult.Progress(
                        value.progress
                    )
                )
            }
            is AsyncResult.Success<Map<String, Attachment>> -> {
                // missionId and source from the ImportFilesQuery tag each converted attachment,
                // and each map key is handed to importFile with it; an empty map yields an empty
                // set and no imports.
                val q = request as ImportFilesQuery
                val data = value.result.map { (k, v) ->
                    v.toAttachment(q.missionId, q.source).apply {
                        ThumbnailRepository.importFile(scope, this, k)
                    }
                }.toSet()

                // The result is emitted with the flow's errors before the job entry is cancelled
                // and removed; a missing entry is null, so cancel is skipped.
                responseChannel.emit(
                    AsyncResult.Success(
                        data,
                        value.errors
                    )
                )
                (scope.formJobs[uploadId] as kotlinx.coroutines.Job?)?.cancel()
                scope.formJobs.remove(uploadId)
            }
            is AsyncResult.Failure -> {
                // Failure keeps the flow's message and error and ends the job entry as Success
                // does.
                responseChannel.emit(
                    AsyncResult.Failure(
                        value.message,
                        value.error
                    )
                )

                (scope.formJobs[uploadId] as kotlinx.coroutines.Job?)?.cancel()
                scope.formJobs.remove(uploadId)

            }
        }
    }
}
