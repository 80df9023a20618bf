package app.network

import android.util.Log
import app.telemetry.MessageResponse
import app.telemetry.ResponseListener

/** The radio's answer to a location track sent over the mesh: logged, nothing waits for it. */
class TrackSentListener : ResponseListener {
    override fun onResponse(messageResponse: MessageResponse) {
        Log.d("TalderaP2PServer", "Sent • TRACK • $messageResponse")
    }
}
