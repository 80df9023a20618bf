/*
 * Prepares sizes and holds the buffers and helper objects used with the native layer. init
 * rebuilds the shared TLV parameter tables, reads each size from its table's "v" entry, fixes the
 * frame header size at 5 and loads the native library. The lateinit fields are not assigned here,
 * so reading one before it is set throws UninitializedPropertyAccessException. setCommandMode
 * switches the native frame type and records the chosen connection.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import app.device.connection.ConnectionType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import params.ParamTables

/**
 * Owns the direct buffers shared with native code and loads taldera-lib once it is constructed.
 */
class NativeInterface {

    lateinit var responseBuffer: ByteBuffer
    lateinit var u64Buffer: ByteBuffer
    lateinit var u32Buffer: ByteBuffer
    lateinit var u16Buffer: ByteBuffer
    lateinit var u8Buffer: ByteBuffer
    lateinit var u8AlertResultBuffer: ByteBuffer
    lateinit var u8JammedChnlBuffer: ByteBuffer
    lateinit var u8DropMsgBuffer: ByteBuffer
    lateinit var u8AntennaQualityBuffer: ByteBuffer
    /**
     * Stays null until setCommandMode is called.
     */
    @JvmField var commandMode: ConnectionType? = null

    lateinit var commandBuffer: ByteBuffer
    lateinit var commands: NativeCommands
    lateinit var properties: NativeProperties
    lateinit var messages: NativeMessages
    lateinit var deviceAlerts: NativeDeviceAlerts

    val commandSize: Int
    val responseSize: Int
    val alertSize: Int
    val frameHeaderSize: Int
    // region Native

    @Keep
    external fun nativeSetCommandBuffer(buffer: ByteBuffer, capacity: Int)

    @Keep
    external fun nativeSetResponseBuffer(buffer: ByteBuffer, capacity: Int)

    @Keep
    external fun nativeSetU16Buffer(buffer: ByteBuffer, capacity: Int)

    @Keep
    external fun nativeSetU32Buffer(buffer: ByteBuffer, capacity: Int)

    @Keep
    external fun nativeSetU64Buffer(buffer: ByteBuffer, capacity: Int)

    @Keep
    external fun nativeSetU8Buffer(buffer: ByteBuffer, capacity: Int)

    @Keep
    external fun nativeSetU8AlertBuffers(alertResultBuffer: ByteBuffer, alertResultSize: Int,
                                         jammedChnlBuffer: ByteBuffer, jammedChnlSize: Int,
                                         dropMsgBuffer: ByteBuffer, dropMsgSize: Int,
                                         antennaQualityBuffer: ByteBuffer, antennaQualitySize: Int)

    @Keep
    external fun nativeCheckCommandResponse(responseLength: Int): Int

    @Keep
    external fun nativeSetFrameTypeBle(): Int

    @Keep
    external fun nativeSetFrameTypeUsb(): Int

    // endregion Native

    @Keep
    private external fun getString(): String

    init {
        // The tables are shared and are emptied before each refill, so building another instance
        // rewrites them instead of appending. With [("tl", 2), ("v", 128)], findValueOf gives
        // commandSize 128. The same steps give responseSize 48 and alertSize 48.
        ParamTables.CMD_TLV.clear()
        ParamTables.CMD_TLV.add(Pair("tl", 2))
        ParamTables.CMD_TLV.add(Pair("v", 128))
        commandSize = findValueOf(ParamTables.CMD_TLV)
        ParamTables.RESP_TLV.clear()
        ParamTables.RESP_TLV.add(Pair("tl", 2))
        ParamTables.RESP_TLV.add(Pair("v", 48))
        responseSize = findValueOf(ParamTables.RESP_TLV)
        ParamTables.ALERTRESP_TLV.clear()
        ParamTables.ALERTRESP_TLV.add(Pair("tl", 2))
        ParamTables.ALERTRESP_TLV.add(Pair("v", 48))
        alertSize = findValueOf(ParamTables.ALERTRESP_TLV)
        frameHeaderSize = 5
        // If the library can't be loaded, this throws UnsatisfiedLinkError and construction fails.
        System.loadLibrary("taldera-lib")

    }

    // Each alert output buffer holds one alert response.
    @JvmField val alertResultBufferSize = alertSize
    /**
     * These initializers must stay below init, because alertSize is assigned there. Each of them
     * is 48 given the table above.
     */
    @JvmField val jammedChnlBufferSize = alertSize
    @JvmField val dropMsgBufferSize = alertSize
    @JvmField val antennaQualityBufferSize = alertSize

    // Returns the value of the last "v" entry, or -1 if there is none.
    private fun findValueOf(list: List<Pair<String, Int>>): Int {
        var value = -1
        for (entry in list) {
            if (entry.first == "v") {
                value = entry.second
            }
        }
        return value
    }

    /**
     * The buffer is direct, so native code can reach its memory. Native byte order makes multibyte
     * values agree with what native code writes.
     */
    fun allocateAlertBuffer(capacity: Int): ByteBuffer {
        return ByteBuffer.allocateDirect(capacity).apply {
            order(ByteOrder.nativeOrder())
            rewind()
        }
    }

    fun setCommandMode(commandMode: ConnectionType) {
        when (commandMode) {
            ConnectionType.BLUETOOTH -> {
                // The native frame type is switched before the mode is recorded.
                nativeSetFrameTypeBle()
                this.commandMode = ConnectionType.BLUETOOTH
            }
            ConnectionType.USB -> {
                nativeSetFrameTypeUsb()
                this.commandMode = ConnectionType.USB
            }
        }
    }

}
