package app.photopicker

import androidx.compose.runtime.MutableState
import app.map.request.MapRequest
import app.mission5.MissionActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttachmentsRowLoader {
    /*
     * Collects the updates for the attachment on the IO dispatcher into the given state.
     * Nothing is collected when there is no repository or it has no updates for the attachment.
     */
    suspend fun load(
        repository: MissionActions?,
        attachment: MissionActions.MissionAction.MissionEdit.AttachmentEdit,
        photoRequest: MutableState<MapRequest>,
    ) {
        // Each update replaces the previous request. load suspends until the update flow completes
        // or the caller is cancelled, not just after the first value.
        withContext(Dispatchers.IO) {
            repository
                    ?.observeUpdates(attachment)
                    ?.collect {
                        photoRequest.value = it
                    }
                ?: return@withContext
        }
    }
}
