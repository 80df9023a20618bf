/*
 * Robolectric shadow standing in for the native methods of com.taldera.android.sdk.NativeCommands, which
 * live in the radio's native library (taldera-lib) that can't be had. Each call hands its
 * inputs to TalderaLib, the stand-in for that library.
 */
package com.taldera.android.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Command types are the codes of app.command.CommandNames. */
@Implements(NativeCommands.class)
public class ShadowNativeCommands {
    @Implementation
    protected int nativeEchoCommand() {
        return TalderaLib.buildCommand(1, new byte[0]);
    }

    @Implementation
    protected int nativeGetNotificationCommand() {
        return TalderaLib.buildCommand(18, new byte[0]);
    }

    @Implementation
    protected int nativeGetPropertyCommand(int property) {
        return TalderaLib.buildCommand(2, new byte[]{(byte) property});
    }

    @Implementation
    protected int nativeGetSysCommand() {
        return TalderaLib.buildCommand(4, new byte[0]);
    }

    /** The token is read from the data (u8) buffer. */
    @Implementation
    protected int nativeSetTokenCommand(int tokenSize) {
        return TalderaLib.buildCommand(6, TalderaLib.read(TalderaLib.u8Buffer, tokenSize));
    }

    @Implementation
    protected int nativeGetFirstStoredMsgCommand() {
        return TalderaLib.buildCommand(12, new byte[0]);
    }

    @Implementation
    protected int nativeGetDeleteFirstStoredMsgCommand() {
        return TalderaLib.buildCommand(10, new byte[0]);
    }

    @Implementation
    protected int nativeGetDeviceAlertCommand() {
        return TalderaLib.buildCommand(21, new byte[0]);
    }

    @Implementation
    protected int nativeSetGidCommand(long gid, int type) {
        byte[] data = new byte[9];
        System.arraycopy(TalderaLib.bigEndian(gid, 8), 0, data, 0, 8);
        data[8] = (byte) type;
        return TalderaLib.buildCommand(5, data);
    }

    /** The IF test carries the mode and sizeOfResponse filler bytes. */
    @Implementation
    protected int nativeBuildGetIFTestCommand(int mode, int sizeOfResponse) {
        byte[] data = new byte[sizeOfResponse + 1];
        data[0] = (byte) mode;
        for (int i = 1; i < data.length; i++) {
            data[i] = (byte) i;
        }
        return TalderaLib.buildCommand(19, data);
    }
}
