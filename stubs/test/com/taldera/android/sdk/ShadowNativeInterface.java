/*
 * Robolectric shadow standing in for the native methods of com.taldera.android.sdk.NativeInterface, which
 * live in the radio's native library (taldera-lib) that can't be had. Each call hands its
 * inputs to TalderaLib, the stand-in for that library.
 */
package com.taldera.android.sdk;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeInterface.class)
public class ShadowNativeInterface {
    @Implementation
    protected void nativeSetCommandBuffer(ByteBuffer buffer, int capacity) {
        TalderaLib.commandBuffer = buffer;
    }

    @Implementation
    protected void nativeSetResponseBuffer(ByteBuffer buffer, int capacity) {
        TalderaLib.responseBuffer = buffer;
    }

    @Implementation
    protected void nativeSetU16Buffer(ByteBuffer buffer, int capacity) {
        TalderaLib.u16Buffer = buffer;
    }

    @Implementation
    protected void nativeSetU32Buffer(ByteBuffer buffer, int capacity) {
        TalderaLib.u32Buffer = buffer;
    }

    @Implementation
    protected void nativeSetU64Buffer(ByteBuffer buffer, int capacity) {
        TalderaLib.u64Buffer = buffer;
    }

    @Implementation
    protected void nativeSetU8Buffer(ByteBuffer buffer, int capacity) {
        TalderaLib.u8Buffer = buffer;
    }

    @Implementation
    protected void nativeSetU8AlertBuffers(ByteBuffer alertResultBuffer, int alertResultSize, ByteBuffer jammedChnlBuffer, int jammedChnlSize,
                                           ByteBuffer dropMsgBuffer, int dropMsgSize, ByteBuffer antennaQualityBuffer, int antennaQualitySize) {
        TalderaLib.alertResultBuffer = alertResultBuffer;
        TalderaLib.jammedChnlBuffer = jammedChnlBuffer;
        TalderaLib.dropMsgBuffer = dropMsgBuffer;
        TalderaLib.antennaQualityBuffer = antennaQualityBuffer;
    }

    @Implementation
    protected int nativeSetFrameTypeBle() {
        TalderaLib.usbFrames = false;
        return 0;
    }

    @Implementation
    protected int nativeSetFrameTypeUsb() {
        TalderaLib.usbFrames = true;
        return 0;
    }

    @Implementation
    protected int nativeCheckCommandResponse(int responseLength) {
        return TalderaLib.checkCommandResponse(responseLength);
    }
}
