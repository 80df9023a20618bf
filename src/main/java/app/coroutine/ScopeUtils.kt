package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object ScopeUtils {
    /** Ends the coroutine of [scope] (and what it collects) once its work is done. */
    fun finish(scope: CoroutineScope) = scope.cancel()
}
