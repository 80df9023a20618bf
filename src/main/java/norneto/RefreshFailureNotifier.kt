/*
 * Reloads the map, and when reloadMap returns false, shows a toast with the mission map update
 * failure message read from the container view.
 */
package norneto

import app.attachments.showToastOnUi
import app.map.ArcGISMapWrapper
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.NorneToContainerView

class RefreshFailureNotifier(
    private val mapState: ArcGISMapWrapper,
    private val view: NorneToContainerView
) {
    suspend operator fun invoke() {
        if (!mapState.reloadMap()) {
            val message = view.getString(R.string.events_notification_message_mission_map_update_failed)
            showToastOnUi(message)
        }
    }
}
