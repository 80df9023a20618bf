package com.taldera.android.sdk

import androidx.annotation.Keep
import java.nio.ByteBuffer

class NativeCommands constructor(@JvmField val commandBuffer: ByteBuffer, @JvmField val dataBuffer: ByteBuffer) {

    // region Native
    @Keep
    external fun nativeEchoCommand(): Int

    @Keep
    external fun nativeGetNotificationCommand(): Int

    @Keep
    external fun nativeGetPropertyCommand(property: Int): Int

    @Keep
    external fun nativeGetSysCommand(): Int

    @Keep
    external fun nativeSetTokenCommand(tokenSize: Int): Int


    @Keep
    external fun nativeGetFirstStoredMsgCommand(): Int

    @Keep
    external fun nativeGetDeleteFirstStoredMsgCommand(): Int

    @Keep
    external fun nativeGetDeleteAllStoredMsgsCommand(): Int


    @Keep
    external fun nativeGetDeviceAlertCommand(): Int

    @Keep
    external fun nativeResetGidCommand(): Int

    /**
     * gid is a Long so a 64-bit value crosses JNI as a jlong. nativeDeleteGidCommand takes the
     * same pair.
     */
    @Keep
    external fun nativeSetGidCommand(gid: Long, type: Int): Int

    @Keep
    external fun nativeDeleteGidCommand(gid: Long, type: Int): Int

    /**
     * This function is used to get test command
     */
    @Keep
    external fun nativeBuildGetIFTestCommand(mode: Int, sizeOfResponse: Int): Int

    /**
     * This function is used to get BER test command
     */
    @Keep
    external fun nativeBuildGetBERTestCommand(command: Int, period: Int, frequency: Int): Int

    /**
     * This function is used to get Fault info
     */
    @Keep
    external fun nativeBuildGetFaultInfoCommand(): Int

    /**
     * This function is used to get statistics
     */
    @Keep
    external fun nativeBuildGetStatCommand(command: Int): Int

    /**
     * This function is used to get DDI
     */
    @Keep
    external fun nativeBuildGetDdiCommand(): Int

    /**
     * Gets the channel scan data
     */
    @Keep
    external fun nativeBuildGetChannelScanDataCommand(): Int

    /**
     * Initiates a channel scan
     */
    @Keep
    external fun nativeBuildDoChannelScanCommand(channel: Int, width: Int): Int

    // Firmware Update commands

    /**
     * This function is used to start firmware downloading
     */
    @Keep
    external fun nativeBuildInitFWCommand(packets: Int, sizeOfFW: Int): Int

    /**
     * This function is used to download firmware image
     */
    @Keep
    external fun nativeBuildDownloadFWCommand(packetSize: Int): Int

    /**
     * This function is used to finalize the firmware update
     */
    @Keep
    external fun nativeBuildFinalizeFWCommand(subCommand: Int, minorRevision: Int, buildRevision: Int): Int
    // endregion Native
}
