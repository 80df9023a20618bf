package observers

import android.app.NotificationManager
import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.elevenone.R
import kotlinx.coroutines.delay

object NotificationIconUpdater {
    /**
     * Waits 1 second and then returns the notification icon back to "idle".
     */
    suspend fun setNotificationIconAsTransceiving(service: ResponderService) {
        // Wait 1 second before switching the icon back
        delay(1000L)

        // The flag is cleared only after the one-second delay has passed.
        service.isTransmitting = false

        service.mBuilder.apply {
            setColor(service.getColor(R.color.colorPrimaryDark))

            // Switch the icon back to idle
            setSmallIcon(R.drawable.icon_mission_idle)
        }

        // When the manager is null, the builder still holds the idle icon but nothing is posted.
        val notificationManager: NotificationManager? = service.notificationManager
        notificationManager?.notify(
            service.notificationId,
            service.mBuilder.build()
        )
    }
}
