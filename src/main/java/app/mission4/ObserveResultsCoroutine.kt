/*
 * Turns three stored preferences into live state: the two settings become enum values written back
 * into the server settings, and the notification toggle is pushed to the service receiver. Each
 * change copies the current state and replaces it.
 */
package app.mission4

import app.context.ActivityHolder
import app.mission.model.copy
import com.esri.responder.elevenone.R
import model.BroadcastPolicy
import model.ShortcutType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Returns only after all three child collectors end, and cancelling the caller cancels them
 * together.
 */
internal suspend fun observeResults(server: BackgroundAggregateServer) = coroutineScope {
    // Each setting is observed in its own coroutine: a key's flow never completes.
    launch { server.sharedPrefRepo.observe(ActivityHolder.getString(R.string.settings_location_track_option_key)).collect { key ->
        val stringValue = server.sharedPrefRepo.get(key) as String? ?: "static"
        // A missing value defaults to "static", and any text other than "dynamic" also gives
        // STATIC.
        val reportingType: ShortcutType = when (stringValue) {
            "static" -> ShortcutType.STATIC
            "dynamic" -> ShortcutType.DYNAMIC
            else -> ShortcutType.STATIC
        }

        // Only the reporting type changes; every other field is kept from the settings current
        // when the key emits.
        val newSettings = server.serverSettings.copy(locationReportingType = reportingType)
        server.setServerSettings(newSettings)
    } }

    launch { server.sharedPrefRepo.observe(ActivityHolder.getString(R.string.settings_background_messages_key)).collect { key ->
        val stringValue = server.sharedPrefRepo.get(key) as String? ?: "100"
        // For example, "300" gives BROADCAST_WHEN_USING_APP; missing or unknown codes act like
        // "100".
        val broadcastPolicy = when (stringValue) {
            "100" -> BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS
            "200" -> BroadcastPolicy.BROADCAST_BACKGROUND_PHONE_OPEN
            "300" -> BroadcastPolicy.BROADCAST_WHEN_USING_APP
            "400" -> BroadcastPolicy.BROADCAST_DISABLED
            else -> BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS
        }

        // The broadcast policy is stored in the locationTrackOption field.
        val newSettings = server.serverSettings.copy(locationTrackOption = broadcastPolicy)
        server.setServerSettings(newSettings)
    } }

    launch { server.sharedPrefRepo.observe(ActivityHolder.getString(R.string.setting_notifications_key)).collect() { key ->
        val notificationState = server.responderServiceReceiver.notificationState

        // Notifications stay enabled unless the preference is explicitly set to false
        val result = server.sharedPrefRepo.get(key) as Boolean?
        val updatedState = notificationState.copy(isEnabled = result ?: true)
        server.responderServiceReceiver.sendNotificationState(updatedState)
    } }
}
