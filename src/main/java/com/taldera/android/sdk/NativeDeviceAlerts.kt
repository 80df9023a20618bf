/*
 * Moves one device-alert payload through direct buffers shared with native code. extractAlerts
 * must run first: it resets the four output buffers, copies the raw alert into the input buffer
 * and calls the native extractor. buildAlertResult then copies the remaining bytes of each output
 * buffer and bundles them with the given device status.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import app.telemetry.SystemStatus
import java.nio.ByteBuffer

class NativeDeviceAlerts constructor(
        private val u8Buffer: ByteBuffer,
        private val u8AlertResultBuffer: ByteBuffer,
        private val u8JammedChnlBuffer: ByteBuffer,
        private val u8DropMsgBuffer: ByteBuffer,
        private val u8AntennaQualityBuffer: ByteBuffer) {

    // region Native
    @Keep
    external fun nativeGetPropExtractAlerts(deviceAlertSize: Int): Int

    fun extractAlerts(alertResult: ByteArray, deviceAlertSize: Int): Int {
        u8AlertResultBuffer.apply {
            rewind()
            // clear sets the position to 0 and the limit to the capacity. Unless they are moved
            // later, buildAlertResult therefore copies each buffer's full capacity.
            clear()
        }

        u8JammedChnlBuffer.apply {
            rewind()
            clear()
        }

        u8DropMsgBuffer.apply {
            rewind()
            clear()
        }

        u8AntennaQualityBuffer.apply {
            rewind()
            clear()
        }

        u8Buffer.apply {
            clear()
            // Throws BufferOverflowException if alertResult is longer than the buffer's capacity.
            put(alertResult)
            rewind()
        }

        return nativeGetPropExtractAlerts(deviceAlertSize)

    }
    // endregion Native

    fun buildAlertResult(deviceStatus: ByteArray): SystemStatus {
        // Reading moves each position to its limit. A second call without a new extractAlerts
        // therefore yields empty arrays.
        val resultRs = ByteArray(u8AlertResultBuffer.remaining()).apply {
            u8AlertResultBuffer.get(this)
        }

        val jammedChnl = ByteArray(u8JammedChnlBuffer.remaining()).apply {
            u8JammedChnlBuffer.get(this)
        }

        val dropMsg = ByteArray(u8DropMsgBuffer.remaining()).apply {
            u8DropMsgBuffer.get(this)
        }

        val antennaQuality = ByteArray(u8AntennaQualityBuffer.remaining()).apply {
            u8AntennaQualityBuffer.get(this)
        }

        return SystemStatus(deviceStatus, resultRs, jammedChnl, dropMsg, antennaQuality)
    }
}
