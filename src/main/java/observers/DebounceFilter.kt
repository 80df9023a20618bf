package observers

import app.attachments.isAtOrBefore
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * A filter that drops events arriving within 1500 ms of the last handled event.
 */
class DebounceFilter<T : Any>(
    private val upstream: FlowCollector<T>,
    private val lastEvent: Ref.ObjectRef<Instant>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val cutOff = lastEvent.element.plusMillis(1500)
        val now = Instant.now()
        // A value exactly 1500 ms after the last one passes. With the last at 10.000 s, 11.499 s
        // is dropped and 11.500 s is forwarded.
        if (cutOff isAtOrBefore now) {

            upstream.emit(value)
        }
    }
}
