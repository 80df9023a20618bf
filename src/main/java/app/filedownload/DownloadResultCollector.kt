/*
 * Reacts to each result of an attachment download flow. Progress values are forwarded to
 * errorChannel. On success it clears the job keyed by arg and hands the downloaded path to
 * fileRepo.removeFile. If that returns true and openFile then yields a path, it emits a
 * FileKeyedRequest for that path. Every failure path deletes the temp file and emits an error
 * state built from asyncChannel.
 */
package app.filedownload

import app.attachments.logThrowable
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.crypto.CryptoException
import app.mission5.MissionActions.MissionAction
import app.map.request.MapRequest
import app.mission2.AsyncResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import app.mission.common.FileStore.FileKey

/**
 * arg keys the jobs entry, while asyncChannel is the action that error states are built from; the
 * caller may pass two different actions.
 */
class DownloadFlowCollector(
    private val repository: ThumbnailRepository,
    private val arg: MissionAction,
    private val fileType: FileKey,
    private val fileName: String,
    private val tempFile: File,
    private val outputChannel: MutableStateFlow<MapRequest>,
    private val asyncChannel: MissionAction,
    private val errorChannel: MutableStateFlow<Int>
) : FlowCollector<AsyncResult<String>> {

    @Override
    override suspend fun emit(value: AsyncResult<String>) {
        when (val result = value)  {
            is AsyncResult.Progress -> {
                errorChannel.emit(result.progress)
            }

            is AsyncResult.Success -> {
                // The job entry is cleared before the file step, so it is gone whether or not
                // storing the file works.
                repository.jobs.remove(repository.fileNameFor(arg))
                if (repository.fileRepo.removeFile(
                        fileType,
                        result.result,
                        fileName, false
                    )
                ) {
                    tempFile.delete()

                    // The path emitted is the one openFile reports for fileType and fileName, not
                    // the temp file, which was just deleted.
                    val fileInfo = repository.fileRepo.openFile(fileType, fileName)
                    val filePath = fileInfo?.filePath
                    if (filePath != null) {
                        outputChannel.emitWithContext(
                            MapRequest.FileKeyedRequest(filePath, null),
                            AppDispatchers.dispatcher
                        )
                    } else {
                        // This branch emits on AppDispatchers.dispatcher, while the
                        // removeFile-false branch below emits in the caller's context.
                        tempFile.delete()
                        outputChannel.emitWithContext(
                            repository.buildState(
                                asyncChannel,
                                "Could not create file"
                            ),
                            AppDispatchers.dispatcher
                        )
                    }
                } else {
                    tempFile.delete()
                    outputChannel.emit(
                        repository.buildState(
                            asyncChannel,
                            "Could not create file"
                        )
                    )
                }
            }

            is AsyncResult.Failure -> {
                // A null error becomes a generic Throwable, and error.message.toString() turns a
                // missing message into the text "null".
                val error = result.error ?: Throwable("Could not download file")
                tempFile.delete()
                // Failures whose cause is a CryptoException skip logging and call hasFile instead.
                if (result.error?.cause is CryptoException) {
                    repository.fileRepo.hasFile(fileType, fileName)
                } else {
                    error.logThrowable("ResponderFileTransferImpl")
                }
                outputChannel.emit(
                    repository.buildState(
                        asyncChannel,
                        error.message.toString()
                    )
                )
            }
        }
    }
}
