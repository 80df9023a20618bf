/*
 * Wraps native calls that build and parse radio messages, using direct buffers shared with native
 * code. deserialize copies a received frame into the payload buffer and asks native code to parse
 * it. It then reads the transport header from the command buffer and slices the rest from the
 * original array. transportHeaderSize is queried from native code at construction, so the native
 * library must already be loaded.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import app.bytes.ByteFormatter
import app.telemetry.ReceivedMessage
import java.nio.ByteBuffer

class NativeMessages constructor(
        @JvmField val commandBuffer: ByteBuffer,
        @JvmField val payloadBuffer: ByteBuffer,
        @JvmField val metaDataBuffer: ByteBuffer,
        @JvmField val gidBuffer: ByteBuffer) {

    // region Native
    @Keep
    external fun nativeGetTransportHeaderSize(): Int

    @Keep
    external fun nativeBleExtractDleFromResponse(responseLength: Int): Int
    @Keep
    external fun nativeGetRxAckTlvType(): Int

    @Keep
    external fun nativeGetRxMetadataTlvType(): Int

    @Keep
    external fun nativeDeserializeMessage(messageLength: Int): Int

    @Keep
    external fun nativeBuildSendMorseMessage(messageLength: Int): Int

    @Keep
    external fun nativeBuildStoreEmergencyMessage(messageLength: Int): Int

    @Keep
    external fun nativeBuildSendMessage(messageLength: Int): Int

    // endregion Native

    val transportHeaderSize: Int = nativeGetTransportHeaderSize()

    /**
     * Write received message into buffer.
     * Returned deserialized message
     */
    fun deserialize(message: ByteArray): ReceivedMessage {
        // Both calls leave the position at 0, so the header read below starts at the beginning.
        commandBuffer.apply {
            clear()
            rewind()
        }
        writeU8Buffer(message)
        // The return value is used as an offset into message. For a 20-byte message returning 6,
        // slice gets 6 and 14.
        val messageSize = nativeDeserializeMessage(message.size)
        val transportHeader = ByteArray(transportHeaderSize).apply {
            // Throws BufferUnderflowException if fewer than transportHeaderSize bytes remain.
            commandBuffer.get(this)
        }

        return ReceivedMessage(
                transportHeader,
                ByteFormatter.slice(message, messageSize, message.size - messageSize),
                this
        )
    }

    /**
     * Throws BufferOverflowException if bytes exceed the capacity. Afterwards the limit stays at
     * the capacity, so the length has to be passed to native code separately.
     */
    fun writeU8Buffer(bytes: ByteArray) {
        payloadBuffer.apply {
            clear()
            put(bytes)
            rewind()
        }
    }
}
