package app.command

import app.telemetry.ErrorInfo

/**
 * Checks a message payload before it goes to the radio: it must fit the payload buffer that
 * DeviceManager hands the radio library (u8Buffer, 1028 bytes).
 */
object ErrorParser {
    private const val PAYLOAD_CAPACITY = 1028

    /** The length error for a payload the buffer can't hold, or null when it fits. */
    @JvmStatic
    fun parse(payload: ByteArray): ErrorInfo? =
        if (payload.size > PAYLOAD_CAPACITY) ErrorInfo("${payload.size} bytes, at most $PAYLOAD_CAPACITY") else null
}
