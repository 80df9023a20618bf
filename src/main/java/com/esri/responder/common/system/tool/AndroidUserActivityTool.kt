/*
 * Turns activity-recognition broadcasts into a LocationTrack.UserActivity value held in a
 * StateFlow. The receiver pulls an ActivityRecognitionResult out of the intent and maps the first
 * probable activity's type code to a user activity. It then emits that value into a flow kept in
 * the companion, which activityState also points to, so every tool instance sees the same value.
 * Until the first broadcast arrives, the value is UNKNOWN.
 */
package com.esri.responder.common.system.tool

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityRecognitionResult
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import com.google.android.gms.location.ActivityRecognitionClient
import kotlinx.coroutines.flow.MutableStateFlow
import app.mission.model.LocationTrack

class AndroidUserActivityTool {
    companion object {
        /**
         * Held in the companion so the nested receiver, which has no reference to any tool
         * instance, can write to it.
         */
        val defaultActivityState = MutableStateFlow(LocationTrack.UserActivity.UNKNOWN)
    }

    /**
     * This is the companion's flow object itself, so reading it on any instance gives the shared
     * value.
     */
    val activityState = defaultActivityState
    var transitionIntent: Pair<ActivityRecognitionClient, PendingIntent>? = null
    var listening = false

    class ActivityTransitionBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Broadcasts with any other action are ignored.
            if ("com.esri.responder.elevenone.ACTION_PROCESS_ACTIVITY_TRANSITIONS" == intent.action) {
                if (ActivityRecognitionResult.hasResult(intent)) {
                    // The result extra is tried first: a ByteArray is deserialized with
                    // ActivityRecognitionResult.CREATOR, and any other value is cast, giving null
                    // if it is not a result. Only when that yields null does extractResult get the
                    // final attempt.
                    val result = (if (ActivityRecognitionResult.hasResult(intent)) {
                        intent.extras?.get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT").let {
                            if (it is ByteArray) SafeParcelableSerializer.deserializeFromBytes(
                                it,
                                ActivityRecognitionResult.CREATOR
                            ) else it as? ActivityRecognitionResult
                        }
                    } else null) ?: ActivityRecognitionResult.extractResult(intent)
                    // Only the first, most probable activity is used; the rest of the list is
                    // ignored.
                    result?.let { activity ->
                        val type = activity.probableActivities[0].type
                        // Detected activity type codes mapped to user activities
                        val userActivity = when (type) {
                            // For example, codes 2 and 7 both become WALKING, while codes 4, 5 and
                            // 6, or any unlisted code, become UNKNOWN.
                            0 -> LocationTrack.UserActivity.AUTOMOTIVE
                            1 -> LocationTrack.UserActivity.CYCLING
                            2 -> LocationTrack.UserActivity.WALKING
                            3 -> LocationTrack.UserActivity.STATIONARY
                            4 -> LocationTrack.UserActivity.UNKNOWN
                            7 -> LocationTrack.UserActivity.WALKING
                            8 -> LocationTrack.UserActivity.RUNNING
                            else -> LocationTrack.UserActivity.UNKNOWN
                        }
                        // The mapped value reaches the shared flow through emitWithContext using
                        // AppDispatchers.defaultDispatcher.
                        defaultActivityState.emitWithContext(
                            userActivity,
                            AppDispatchers.defaultDispatcher
                        )
                    }
                }
            }
        }
    }

}
