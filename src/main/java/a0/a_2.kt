/*
 * Static wrappers around Compose text-unit helpers and coroutine builders for callers that cannot
 * use Kotlin extensions, inline value classes or default arguments.
 */
@file:JvmName("a_2")

package a0

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// R8-merged holder: J = Int.sp, e0 = TextUnit(value, type), W = TextUnit.isUnspecified,
// Z = launch with R8's default-argument mask (bit 1: default start), s0 = runBlocking.

@JvmName("J")
fun J(value: Int): TextUnit = value.sp

@JvmName("e0")
fun e0(type: TextUnitType, value: Float): TextUnit = TextUnit(value, type)

@JvmName("W")
fun W(unit: TextUnit): Boolean = unit.isUnspecified

/**
 * If the mask has value 2 set, start is ignored and DEFAULT is used; otherwise start indexes
 * CoroutineStart.entries, so mask 0 with start 0 also gives DEFAULT.
 */
fun Z(
    scope: CoroutineScope,
    context: CoroutineContext,
    start: Int,
    block: suspend CoroutineScope.() -> Unit,
    mask: Int,
): Job = scope.launch(context, if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start], block)

/**
 * Blocks the calling thread until block finishes, then returns its result or rethrows its
 * exception.
 */
fun <T> s0(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)
