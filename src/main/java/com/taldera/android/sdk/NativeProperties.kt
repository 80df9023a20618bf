/*
 * Declares native entry points that set device properties and read RSSI. Three direct buffers are
 * stored as public fields next to these calls. Every method is external and returns an Int, so no
 * logic here runs in Kotlin.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import java.nio.ByteBuffer

class NativeProperties constructor(
        @JvmField val commandBuffer: ByteBuffer,
        @JvmField val byteArgsBuffer: ByteBuffer,
        @JvmField val intArgsBuffer: ByteBuffer) {


    // region Native
    @Keep
    external fun nativeSetRegion(region: Byte): Int

    /**
     * Only a size is passed here, so the setting's values travel by some other path than this
     * call's arguments.
     */
    @Keep
    external fun nativeSetNetMode(paramSize: Int): Int

    @Keep
    external fun nativeSetPowerLevelAndBandwidth(): Int

    @Keep
    external fun nativeSetNetFlood(paramSize: Int): Int

    @Keep
    external fun nativeSetMaskBitrate(paramSize: Int): Int

    @Keep
    external fun nativeSetLED(state: Int): Int

    @Keep
    external fun nativeSetEmergencyBeaconState(state: Int): Int

    @Keep
    external fun nativeSetMacMode(paramSize: Int): Int

    @Keep
    external fun nativeSetFrequenciesSet(size: Int): Int

    @Keep
    external fun nativeSetOperationMode(mode: Int): Int

    @Keep
    external fun nativeGetRssi(type: Int): Int

    // endregion Native

}
