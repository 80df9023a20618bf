/*
 * Loads the mission's offline map areas over the network and shows a loading state while it runs.
 * The loading flag is set on the main thread, and the network call then runs in the caller's
 * context. Each state change is written to the model's state field and then copied into stateFlow,
 * so the two stay equal.
 */
package app.obronor

import app.attachments.reportError
import app.mission.model.OfflineMapArea as MapArea
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObroNorLoader(private val model: ObroNorModel) {
    suspend fun load(): Result<Collection<MapArea>> {
        return runCatching {
            withContext(Dispatchers.Main) {
                // Set to true before the call, and cleared again on both success and failure
                // below.
                model.state = model.state.copy(isLoading = true)
                model.stateFlow.value = model.state
            }
            model.network.loadObroNor(model.mission.id, true)
        }.also {
            if (it.isSuccess) {
                withContext(Dispatchers.Main) {
                    model.state = model.state.copy(isLoading = false)
                    model.stateFlow.value = model.state
                }
            }
            // On failure the flag is cleared before the error is reported, and the failed Result
            // is still returned to the caller.
            it.exceptionOrNull()?.also { l ->
                withContext(Dispatchers.Main) {
                    model.state = model.state.copy(isLoading = false)
                    model.stateFlow.value = model.state
                }
                l.reportError()
            }
        }
    }
}
