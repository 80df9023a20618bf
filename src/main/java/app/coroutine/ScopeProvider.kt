package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** App-wide coroutine scopes that outlive any screen; a failed child does not end the scope. */
object ScopeProvider {
    val main: CoroutineScope = CoroutineScope(SupervisorJob() + AppDispatchers.mainDispatcher)
}
