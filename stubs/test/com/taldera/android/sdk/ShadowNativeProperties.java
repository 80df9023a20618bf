/*
 * Robolectric shadow standing in for the native methods of com.taldera.android.sdk.NativeProperties, which
 * live in the radio's native library (taldera-lib) that can't be had. Each call hands its
 * inputs to TalderaLib, the stand-in for that library.
 */
package com.taldera.android.sdk;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** SET PROPERTY (type 3) frames: the property number, then its value. */
@Implements(NativeProperties.class)
public class ShadowNativeProperties {
    static final int POWER_AND_BANDWIDTH = 16;
    static final int FREQUENCIES = 17;

    /** Power level and bandwidth codes are the first two bytes of the u8 buffer. */
    @Implementation
    protected int nativeSetPowerLevelAndBandwidth() {
        return TalderaLib.buildCommand(3, new byte[]{POWER_AND_BANDWIDTH, TalderaLib.u8Buffer.get(0), TalderaLib.u8Buffer.get(1)});
    }

    /** Per channel: its frequency in Hz from the u32 buffer and its control flag from the u8 buffer. */
    @Implementation
    protected int nativeSetFrequenciesSet(int size) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(FREQUENCIES);
        data.write(size);
        for (int i = 0; i < size; i++) {
            byte[] hz = TalderaLib.bigEndian(TalderaLib.u32Buffer.getInt(i * 4) & 0xFFFFFFFFL, 4);
            data.write(hz, 0, 4);
            data.write(TalderaLib.u8Buffer.get(i));
        }
        return TalderaLib.buildCommand(3, data.toByteArray());
    }
}
