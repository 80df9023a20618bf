@file:JvmName("LazyValue")

package app.scope

import app.coroutine.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

/**
 * The app-wide scope, made on first use: work launched here outlives the screen or caller that
 * started it, and one failed child does not cancel the others.
 */
fun applicationScope(): CoroutineScope = scope

private val background: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + AppDispatchers.backgroundDispatcher) }

/** The app-wide scope of background work (the troubleshooting log's writes and clean-up). */
fun backgroundScope(): CoroutineScope = background
