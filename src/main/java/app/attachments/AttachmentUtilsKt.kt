/*
 * Keeps the attachment lists of tasks, messages and reports in step with the mission data source
 * and the local DataCache. Attachment ids that begin with "PlaceHolder_" stand for local files and
 * are kept, filtered or looked up apart from the others. Every sync function goes through
 * syncAttachmentsByIds. When it returns a list, the item's attachment set is rebuilt from that
 * list's names, and the attachments and the item are written to DataCache. The batch variants
 * gather all results and write once after the loop, while DataCache and MissionDataSource are
 * taken from the global Koin container on each call.
 */
package app.attachments

import app.mission.common.DataCache
import app.di.koinApplication
import app.entity.data.Attachment
import app.mission.ExportFileType
import java.io.File
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.Task
import app.mission.model.copy
import app.mission5.MissionDataSource

/**
 * Check which attachments are placeholder and return them
 */
fun DataCache.findPlaceholderAttachments(attachments: Set<String>): Set<Attachment> =
    attachments.filter { it.startsWith("PlaceHolder_") }.toSet().let { getAttachments().getAllByIds(it) }.toSet()

/**
 * Get names of attachments of the Task, resolving every name that is not a placeholder
 */
fun Task.resolveAttachmentNames(): Set<String> = attachments.map {
    // Placeholder ids pass through untouched because they name local files that have no
    // source-specific name to resolve.
    if (it.startsWith("PlaceHolder_")) {
        it
    } else {
        Attachment.resolveAttachmentName(it, this.toTaskSource())
    }
}.toSet()

/**
 * Drop the placeholder names
 */
fun Set<String>.withoutPlaceholders(): Set<String> = filter { !it.startsWith("PlaceHolder_") }.toSet()

/**
 * A null from syncAttachmentsByIds, whether because everything was cached or because the fetch
 * failed, leaves the task as it was and writes nothing.
 */
suspend fun syncTask(task: Task, force: Boolean): Task {
    val dataCache: DataCache = koinApplication.koin.get()
    var currentTask = task
    syncAttachmentsByIds(
        currentTask.attachments,
        currentTask.missionId,
        currentTask.toTaskSource(),
        force
    )?.let {
        // The new set holds only names from the returned list, so any old id that is neither
        // fetched nor a cached local attachment drops out of the task.
        currentTask = currentTask.copy(
            attachments = it.map { attachment -> Attachment.getAttachmentName(attachment) }.toSet()
        )
        dataCache.attachments.insertAll(it)
        // The attachments are stored before the task that lists them.
        dataCache.tasks.insert(currentTask)
    }
    return currentTask
}

/**
 * Works like syncTask but writes to the messages table.
 */
suspend fun syncMessage(message: Message, force: Boolean): Message {
    val dataCache: DataCache = koinApplication.koin.get()
    var currentMessage = message
    syncAttachmentsByIds(
        currentMessage.attachments,
        currentMessage.missionId,
        currentMessage.toMessageSource(),
        force
    )?.let {
        currentMessage = currentMessage.copy(
            attachments = it.map { attachment -> Attachment.getAttachmentName(attachment) }.toSet()
        )
        dataCache.attachments.insertAll(it)
        dataCache.messages.insert(currentMessage)
    }
    return currentMessage
}

/**
 * Works like syncTask but writes to the reports table.
 */
suspend fun syncReport(report: Report, force: Boolean): Report {
    val dataCache: DataCache = koinApplication.koin.get()
    var currentReport = report
    syncAttachmentsByIds(
        currentReport.attachments,
        currentReport.missionId,
        currentReport.toReportSource(),
        force
    )?.let {
        currentReport = currentReport.copy(
            attachments = it.map { attachment -> Attachment.getAttachmentName(attachment) }.toSet()
        )
        dataCache.attachments.insertAll(it)
        dataCache.reports.insert(currentReport)
    }
    return currentReport
}

/**
 * Fetches the attachments of [source] unless [force] is off and every id is already cached.
 * Returns the fetched attachments followed by the cached local ones, or null when nothing was fetched.
 */
suspend fun syncAttachmentsByIds(
    attachmentIds: Set<String>,
    missionId: String,
    source: Attachment.Source,
    force: Boolean
): List<Attachment>? {
    val dataCache: DataCache = koinApplication.koin.get()
    val missionDataSource: MissionDataSource = koinApplication.koin.get()
    // The lookup uses the raw ids and keeps only Local-source rows, such as those from
    // createPlaceholderAttachment, so they can be appended to the fetched list and survive the
    // rebuild of the item's set.
    val existingAttachments = dataCache.attachments.getAllByIds(attachmentIds).filter { it.source is Attachment.Source.Local }
    if (!force) {
        // Resolved names find the cache rows, then the original ids are checked against those
        // rows' names. For example, with ids {a, b}, if both cached rows report names a and b, the
        // function returns null; if only a is found, it fetches. An empty id set passes all() and
        // returns null.
        val attachments = attachmentIds.map { Attachment.resolveAttachmentName(it, source) }.toSet()
        // The query is skipped for an empty set.
        val gotAttachments = if (attachments.isNotEmpty()) dataCache.attachments.getAllByIds(attachments).toSet() else setOf()
        val gotNames = gotAttachments.map { Attachment.getAttachmentName(it) }
        if (attachmentIds.all { gotNames.contains(it) }) {
            return null
        }
    }
    // The fetch asks for every attachment of the source, not just the listed ids.
    val fetched = try {
        missionDataSource.saveAttachment(missionId, source).toList()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        // Any other error is logged and turned into null, so callers keep the item unchanged.
        throwable.logThrowable("Responder")
        return null
    }
    return fetched + existingAttachments
}

/**
 * Never forces a fetch, and items without attachments skip the sync entirely. Every task, changed
 * or not, is written again in one insertAll.
 */
suspend fun syncTasks(tasks: Collection<Task>): Collection<Task> {
    val res = mutableListOf<Task>()
    val collectedAttachments = mutableListOf<Attachment>()

    for (task in tasks) {
        var currentTask = task
        if (currentTask.attachments.isNotEmpty()) {
            syncAttachmentsByIds(
                currentTask.attachments,
                currentTask.missionId,
                currentTask.toTaskSource(),
                false
            )?.let {
                currentTask = currentTask.copy(
                    attachments = it.map { attachment -> Attachment.getAttachmentName(attachment) }.toSet()
                )
                collectedAttachments.addAll(it)
            }
        }
        res.add(currentTask)
    }

    // Every input task is added to res, so this holds exactly when the input is non-empty. Empty
    // input writes nothing and skips the Koin lookup.
    if (res.isNotEmpty() || collectedAttachments.isNotEmpty()) {
        val dataCache: DataCache = koinApplication.koin.get()
        if (collectedAttachments.isNotEmpty()) {
            dataCache.attachments.insertAll(collectedAttachments)
        }
        if (res.isNotEmpty()) {
            dataCache.tasks.insertAll(res)
        }
    }

    return res
}

/**
 * Works like syncTasks but for messages.
 */
suspend fun syncMessages(messages: Collection<Message>): Collection<Message> {
    val res = mutableListOf<Message>()
    val collectedAttachments = mutableListOf<Attachment>()

    for (message in messages) {
        var currentMessage = message
        if (currentMessage.attachments.isNotEmpty()) {
            syncAttachmentsByIds(
                currentMessage.attachments,
                currentMessage.missionId,
                currentMessage.toMessageSource(),
                false
            )?.let {
                currentMessage = currentMessage.copy(
                    attachments = it.map { attachment -> Attachment.getAttachmentName(attachment) }.toSet()
                )
                collectedAttachments.addAll(it)
            }
        }
        res.add(currentMessage)
    }

    if (res.isNotEmpty() || collectedAttachments.isNotEmpty()) {
        val dataCache: DataCache = koinApplication.koin.get()
        if (collectedAttachments.isNotEmpty()) {
            dataCache.attachments.insertAll(collectedAttachments)
        }
        if (res.isNotEmpty()) {
            dataCache.messages.insertAll(res)
        }
    }

    return res
}

/**
 * Works like syncTasks but for reports.
 */
suspend fun syncReports(reports: Collection<Report>): Collection<Report> {
    val res = mutableListOf<Report>()
    val collectedAttachments = mutableListOf<Attachment>()

    for (report in reports) {
        var currentReport = report
        if (currentReport.attachments.isNotEmpty()) {
            syncAttachmentsByIds(
                currentReport.attachments,
                currentReport.missionId,
                currentReport.toReportSource(),
                false
            )?.let {
                currentReport = currentReport.copy(
                    attachments = it.map { attachment -> Attachment.getAttachmentName(attachment) }.toSet()
                )
                collectedAttachments.addAll(it)
            }
        }
        res.add(currentReport)
    }

    if (res.isNotEmpty() || collectedAttachments.isNotEmpty()) {
        val dataCache: DataCache = koinApplication.koin.get()
        if (collectedAttachments.isNotEmpty()) {
            dataCache.attachments.insertAll(collectedAttachments)
        }
        if (res.isNotEmpty()) {
            dataCache.reports.insertAll(res)
        }
    }

    return res
}

/**
 * A random UUID gives each placeholder its own id. The type matches the file extension by exact
 * string comparison and falls back to UNKNOWN. The size is File.length(), which is 0 for a missing
 * file.
 */
fun File.createPlaceholderAttachment(missionId: String): Attachment = Attachment(
    "PlaceHolder_${UUID.randomUUID()}",
    missionId,
    name,
    ExportFileType.values().find { it.extension == extension }
        ?: ExportFileType.UNKNOWN,
    length(),
    Attachment.Source.Local(absolutePath)
)

fun Task.toTaskSource() = Attachment.Source.Task(taskId)
fun Message.toMessageSource() = Attachment.Source.Message(id)
/**
 * Report sources also carry the report form id.
 */
fun Report.toReportSource() = Attachment.Source.Report(id, reportFormId)
