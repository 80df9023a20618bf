package app.analytics.troubleshoot

import kotlinx.coroutines.flow.FlowCollector

/** Turns each emitted settings key into the logger state stored under it. */
internal class MappedStateCollector<T>(private val upstream: FlowCollector<LogSink.LoggerState>, private val logger: TroubleshootingLogger): FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The stored value is a LoggerState ordinal. If the key has no value, the state is DISABLED.
    val index = logger.sharedPrefRepo.get<Any?>(value as String) as Int?
    val state: LogSink.LoggerState =
        if (index != null) {
          LogSink.LoggerState.values()[index]
        } else {
          LogSink.LoggerState.DISABLED
        }
    upstream.emit(state)
  }
}
