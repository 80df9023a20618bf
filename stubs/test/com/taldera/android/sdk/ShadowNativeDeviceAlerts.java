/*
 * Robolectric shadow standing in for the native methods of com.taldera.android.sdk.NativeDeviceAlerts, which
 * live in the radio's native library (taldera-lib) that can't be had. Each call hands its
 * inputs to TalderaLib, the stand-in for that library.
 */
package com.taldera.android.sdk;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device alert (u8 buffer) reads: section flags, validity, back pressure on/off, pacing,
 * operation mode, beacon state, then jammed channels (count, id and noise each), dropped
 * messages (count, reason and two id bytes each) and antenna qualities (count, three bytes each).
 * The alert result keeps the flags and the four single values; each list goes to its buffer.
 */
@Implements(NativeDeviceAlerts.class)
public class ShadowNativeDeviceAlerts {
    @Implementation
    protected int nativeGetPropExtractAlerts(int deviceAlertSize) {
        byte[] alert = TalderaLib.read(TalderaLib.u8Buffer, deviceAlertSize);
        if (alert.length < 7) {
            return -1;
        }
        TalderaLib.write(TalderaLib.alertResultBuffer, Arrays.copyOfRange(alert, 1, 6));
        TalderaLib.alertResultBuffer.put(0, alert[0]);
        int at = 6;
        at = section(alert, at, 2, TalderaLib.jammedChnlBuffer);
        at = section(alert, at, 3, TalderaLib.dropMsgBuffer);
        section(alert, at, 3, TalderaLib.antennaQualityBuffer);
        return 0;
    }

    private static int section(byte[] alert, int at, int entrySize, java.nio.ByteBuffer target) {
        if (at >= alert.length) {
            return at;
        }
        int end = Math.min(alert.length, at + 1 + (alert[at] & 255) * entrySize);
        TalderaLib.write(target, Arrays.copyOfRange(alert, at + 1, end));
        return end;
    }
}
