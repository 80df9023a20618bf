/*
 * Helpers that hand values to flows from fire-and-forget coroutines, plus a timer flow and an
 * operator that gates a flow by a timed flag. emitWithContext, emitOn and sendOn each launch the
 * emit in a fresh scope, so the caller returns before delivery, while emitWithDispatcher suspends
 * until emit ends. maxTimeOrValueTrigger keeps its flag, last value and Boolean shared flow per
 * call, so every collection of the returned flow shares them.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> FlowCollector<T>.emitWithContext(action: T, coroutineContext: CoroutineContext) {
    val delayMillis: Long? = null
    CoroutineScope(coroutineContext).launch {
        delayMillis?.let { delay(it) }
        emit(action)
    }
}

@JvmName("emitOn")
fun <T> emitWithContext(flow: FlowCollector<T>, value: T, dispatcher: CoroutineContext) = flow.emitWithContext(value, dispatcher)

val cancellationHandler = IgnoreCancellationHandler

/** Emits [value] from a coroutine on [dispatcher], so a caller off any coroutine can hand values on. */
fun <T> MutableSharedFlow<T>.sendOn(value: T, dispatcher: CoroutineDispatcher) {
    CoroutineScope(dispatcher).launch { emit(value) }
}

suspend fun <T> FlowCollector<T>.emitWithDispatcher(action: T, dispatcher: CoroutineDispatcher) = withContext(dispatcher) { emit(action) }

/**
 * Ticks go through a MutableSharedFlow with no replay, so ticks sent while nobody collects are
 * lost. The loop ends when the receiver scope is cancelled.
 */
fun CoroutineScope.createFixedRateTimer(): Flow<Unit> = MutableSharedFlow<Unit>().also { action ->
    launch {
        while (isActive) {
            delay(TIMEOUT)
            action.emit(Unit)
        }
    }
}

private const val TIMEOUT = 15000L

/**
 * Passes a value on when the trigger flag changes or [shouldTrigger] reports a change against the
 * last passed value; each passed value starts a timer that flips the flag after [maxTime].
 */
fun <T> Flow<T>.maxTimeOrValueTrigger(maxTime: Long, shouldTrigger: (last: T, current: T) -> Boolean): Flow<T> {
    var lastIsActive = false
    var last: T? = null
    val channel = MutableSharedFlow<Boolean>()
    val action = flow {
        delay(maxTime)
        emit(Unit)
    }
    // onStart seeds the flag as true. Because lastIsActive starts false, the first upstream value
    // always passes. Once last is set, later upstream values pass only when shouldTrigger allows
    // them.
    return combine(channel.onStart { emit(true) }, this) { isActive, advance -> isActive to advance }
        .filter { (isActive, advance) ->
            val shouldTransformReturn = last?.let { shouldTrigger(it, advance) } ?: false
            var shouldAdvance = false
            if (isActive != lastIsActive || shouldTransformReturn) {
                // Each passed pair starts a timer in the collector's context. After maxTime it
                // emits the opposite flag, and combine pairs that flag with the newest value. The
                // mismatch passes the value again, for example true at t=0 and false at t=maxTime.
                CoroutineScope(coroutineContext).launch {
                    action.collect {
                        channel.emit(!isActive)
                    }
                }
                lastIsActive = isActive
                last = advance
                shouldAdvance = true
            }
            shouldAdvance
        }
        .transform {
            emit(it.second)
        }
}
