/*
 * Checks that TriggerContinuation.invoke returns its flag and its item as a Pair, flag first,
 * using a completion continuation that does nothing.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test

class TriggerContinuationTest {
    @Test
    fun pairsTheTriggerFlagFirstWithTheItem() {
        val completion = Continuation<Any?>(EmptyCoroutineContext) {}
        assertEquals(true to "item", TriggerContinuation(completion).invoke(true, "item", completion))
    }
}
