/*
 * Records diagnostic events as LogItem rows while logging is enabled, exports the last seven days
 * of them as a text file, and stores a crash stack trace before passing the crash to the earlier
 * uncaught-exception handler. The enabled or disabled state is stored as an ordinal under one key
 * in the key-value store. It is read at construction and rewritten by swapState, and each change
 * the store reports is mapped by MappedStateCollector and applied by LogStateListener. While
 * enabled, a background loop deletes rows older than seven days every four hours, and the listener
 * starts or cancels that loop as the state changes.
 */
package app.analytics.troubleshoot

import android.os.Process
import android.util.Log
import app.analytics.troubleshoot.LogSink.LoggerState
import app.analytics.troubleshoot.LogSink.LoggerState.DISABLED
import app.analytics.troubleshoot.LogSink.LoggerState.ENABLED
import app.attachments.FormatUtilsKt.formatInstantWithType
import app.coroutine.AppDispatchers
import app.dao.LogItemDao
import app.entity.data.LogItem
import app.mission.DiagnosticType
import app.mission.ExportFileType
import app.mission.common.FileStore
import app.mission.common.KeyValueStore
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.scope.applicationScope
import app.scope.backgroundScope

class TroubleshootingLogger(
    private val fileRepo: FileStore,
    private val logItemDao: LogItemDao,
    internal val sharedPrefRepo: KeyValueStore,
) : LogSink, Thread.UncaughtExceptionHandler {

  /**
   * Makes uncaughtException return at once on a second crash, so the stack is written only once.
   */
  private var crashHandled: Boolean = false
  /**
   * Holds the cleanup loop started while ENABLED, so LogStateListener can cancel it on DISABLED.
   */
  private var cleanupJob: Job? = null
  /**
   * Read once at construction, so the crash path can still delegate to whatever handler was
   * installed before.
   */
  private val defaultExceptionHandler: Thread.UncaughtExceptionHandler? =
      Thread.getDefaultUncaughtExceptionHandler()

  private var state: LoggerState = DISABLED

  init {
    // A missing value in the store becomes DISABLED through toLoggerState.
    state = sharedPrefRepo.get<Any?>(LOGGING_STATE_KEY).toLoggerState()
    if (state == ENABLED) {
      cleanupJob = startStaleLogItemsCleanUpJob()
    }
    // Collects changes to the state key for as long as the application scope lives.
    applicationScope().launch {
      sharedPrefRepo.observe(LOGGING_STATE_KEY).collect(
          MappedStateCollector(
              LogStateListener(this@TroubleshootingLogger),
              this@TroubleshootingLogger
          )
      )
    }
  }

  /**
   * The loop has no exit of its own; it stops only when the returned Job is cancelled.
   */
  private fun startStaleLogItemsCleanUpJob(): Job =
      backgroundScope().launch {
        while (true) {
          // Only cleanup if the user hasn't opted out
          if (state == ENABLED) {
            val now = Instant.now()
            // The cutoff is in epoch milliseconds: if now is 1,000,000,000 ms, the cutoff is
            // 1,000,000,000 − 604,800,000 = 395,200,000.
            logItemDao.deleteOlderThan(now.minus(7, ChronoUnit.DAYS).toEpochMilli())
          }
          delay(4.hours)
        }
      }

  /**
   * Builds one line per item: the bracketed timestamp and type label, then one bracket per
   * subtype, then the description if present, as in "[stamp] [label] [sub] [desc]".
   */
  private fun formatLogEntry(item: LogItem): String {
    with (item) {
      val sb = StringBuilder()
      val stamp = formatInstantWithType(this.time, 12)
      sb.append("[$stamp] [${this.logType.label}]")
      for (subType in this.subtypes) {
        sb.append(" [$subType]")
      }
      if (this.description != null) {
        sb.append(" [${this.description}]")
      }
      val string = sb.toString()
      return string
    }
  }

  /**
   * Blocks the caller on the IO dispatcher. Returns the absolute path of the written file, or null
   * when no item is newer than seven days or when writing fails; a failure is only logged.
   */
  override fun createLogFile(): String? {
    return runBlocking(AppDispatchers.ioDispatcher) {
      val logFileKey = FileStore.FileKey.NameKey("TroubleShootingLogger")
      if (fileRepo.openFile(logFileKey, null) != null) {
        fileRepo.hasFile(logFileKey, null)
      }
      val sevenDaysAgo = Instant.now().minus(7, ChronoUnit.DAYS)
      // Loads every row and filters by age in memory.
      val items = logItemDao.getAll().filter { entry -> entry.time.isAfter(sevenDaysAgo) }
      if (!items.isEmpty()) {
        try {
          val logFile =
              File(
                  fileRepo
                      .getFile(
                          ExportFileType.TEXT,
                          "TroubleShootingLogger",
                      )
                      .absolutePath,
              )
          // The file is opened only after removeFile returns true. Otherwise logFile_ stays null,
          // the branch below throws, and the catch turns that into a null result.
          val logFile_ =
              with(fileRepo) {
                when (removeFile(logFileKey, logFile.absolutePath, null, false)) {
                  true -> this.openFile(logFileKey, null)
                  else -> null
                }
              }
          val logFile2 =
              when {
                logFile_ != null -> File(logFile_.filePath)
                else -> null
              }
          if (logFile2 != null) {
            val writer = FileWriter(logFile2, true)
            writer.use { buf ->
              var isFirst = true
              items.forEach { item ->
                if (isFirst) {
                  isFirst = false
                } else {
                  buf.append('\n')
                }
                buf.append(formatLogEntry(item))
              }
              buf.flush()
              buf.close()
            }
            return@runBlocking logFile2.getAbsolutePath()
          } else {
            throw Exception("Unable to create LogFile")
          }
        }
        catch (t: Throwable) {
          Log.e("TroubleshootingLogger", "Could not write log: $t")
        }
      }
      null
    }
  }

  override fun uncaughtException(t: Thread, e: Throwable) {
    if (crashHandled) {
      return
    }
    crashHandled = true

    // Renders the stack to a string first, so it is ready to store before any other step runs.
    val error = StringWriter()
    val printer = PrintWriter(error)
    e.printStackTrace(printer)
    val stack = error.toString()
    printer.close()

    try {
      if (state == ENABLED) {
        val id = UUID.randomUUID().toString()
        // Keeps at most the first 5000 characters of the stack trace.
        val env = stack.take(5000)
        val item = LogItem(id, env)
        // Blocks until the insert finishes, because the process is killed right after this block.
        runBlocking(AppDispatchers.ioDispatcher) {
          logItemDao.insert(item)
        }
      }
    } finally {
      // Runs in finally, so the earlier handler and the process kill still run if the insert
      // throws.
      defaultExceptionHandler?.uncaughtException(t, e)
      Process.killProcess(Process.myPid())
    }
  }

  override fun swapState(newState: LoggerState): LoggerState {
    // Writes the ordinal and then reads it back, so the returned state is what the store now
    // holds.
    sharedPrefRepo.put(LOGGING_STATE_KEY, newState.ordinal)
    state = sharedPrefRepo.get<Any?>(LOGGING_STATE_KEY).toLoggerState()
    return state
  }

  /**
   * A non-null subtypes becomes a one-element list and null becomes an empty one. The insert is
   * launched in the background, so the row may not exist yet when this returns.
   */
  override fun logEvent(type: DiagnosticType, subtypes: String?, description: String?) {
    if (state == ENABLED) {
      val id = UUID.randomUUID().toString()
      val now = Instant.now()
      val item =
          LogItem(
              id,
              now,
              type,
              if (subtypes != null) {
                listOf(subtypes)
              } else {
                emptyList()
              },
              description,
          )
      backgroundScope().launch {
        logItemDao.insert(item)
      }
    }
  }

  override fun getState(): LoggerState {
    return state
  }

  /**
   * Applies each state value the store emits: ENABLED starts a cleanup loop and DISABLED cancels
   * the current one.
   */
  class LogStateListener(private val logger: TroubleshootingLogger): FlowCollector<LoggerState> {
    override suspend fun emit(value: LoggerState) {
      with(logger) {
        state = value
        when (value) {
          // Enabling logger
          ENABLED -> cleanupJob = startStaleLogItemsCleanUpJob()
          // Disabling logger
          DISABLED -> cleanupJob?.cancel()
          else -> Unit
        }
      }
    }
  }

  companion object {
    private const val LOGGING_STATE_KEY = "settings_logging_state_key"
    /**
     * Turns a stored ordinal into a state: 1 selects values()[1], the second declared constant,
     * and null gives DISABLED.
     */
    private fun Any?.toLoggerState(): LoggerState {
      val index = this as Int?
      val state =
          if (index != null) {
            LoggerState.values()[index]
          } else {
            DISABLED
          }
      return state
    }
  }
}
