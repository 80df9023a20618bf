/*
 * Decodes a binary status packet from the device into readings, a version, health flags and a
 * serial number, using fixed offsets. The global device type in AppContextHolder must be set
 * before construction, because it picks the serial width and so shifts every later field. toString
 * prints one labelled line per reading.
 */
package app.telemetry;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Date;

import app.bytes.ByteFormatter;
import app.bytes.ByteUtils;
import app.charset.TextCharsets;
import app.platform.AppContextHolder;
import app.device.connection.DeviceType;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.version.Version;

public final class StatusReport {

    public final DeviceHealth errorCodes;
    public final Version firmwareVersion;
    public final int powerAmpTemp;
    public String serialNumber;
    public final int storedMessages;
    public final int systemTemp;
    public final int transmitPowerDiff;
    public final int batteryLevel;
    public final int bootVersion;
    public final boolean batteryChargeState;
    public final int hwVersion;
    public final boolean ledEnabled;

    public StatusReport(byte[] data) {

        new Date();
        // Stays as the fallback when decoding the serial with the default charset fails.
        this.serialNumber = "Unknown";
        DeviceType deviceType = AppContextHolder.deviceType;
        // Parsing needs the device type; if it was never set, the Kotlin helper throws before any
        // byte is read.
        if (deviceType == null) {
            Intrinsics.throwUninitializedProperty("deviceType");
            throw null;
        }
        // Pro devices carry a 12-byte serial number, the others a 10-byte one
        boolean isPro = deviceType == DeviceType.PRO || deviceType == DeviceType.PRO_USB;
        // The fixed part is read as two bytes at 0, then byte 3 (byte 2 is not read), two bytes at
        // 4, one at 6, three at 7, two at 10 and one at 12.
        storedMessages = ByteUtils.toInt(ByteFormatter.slice(data, 0, 2));
        batteryLevel = ByteUtils.toInt(ByteFormatter.slice(data, 3, 1));
        powerAmpTemp = ByteUtils.toInt(ByteFormatter.slice(data, 4, 2));
        byte errorByte = ByteFormatter.slice(data, 6, 1)[0];
        errorCodes = new DeviceHealth(errorByte);
        byte[] firmwareBytes = ByteFormatter.slice(data, 7, 3);
        firmwareVersion = new Version(ByteUtils.toUnsigned(firmwareBytes[0]), ByteUtils.toUnsigned(firmwareBytes[1]), ByteUtils.toUnsigned(firmwareBytes[2]));
        systemTemp = ByteUtils.toInt(ByteFormatter.slice(data, 10, 2));
        transmitPowerDiff = ByteUtils.toInt(ByteFormatter.slice(data, 12, 1));
        byte[] serialBytes = isPro ? ByteFormatter.slice(data, 13, 12) : ByteFormatter.slice(data, 13, 10);
        try {
            Charset charset = TextCharsets.DEFAULT;
            String str = new String(serialBytes, charset.name());
            this.serialNumber = str;
        } catch (UnsupportedEncodingException error) {
            // A decoding failure is only logged, so the report is still built with the default
            // serial.
            Logger.warn(error.getLocalizedMessage());
        }
        // Example: a Pro serial spans bytes 13 to 24, so the charge byte sits at 25, hardware at
        // 26, LED at 27 and the boot version at 28 and 29; other devices use 23, 24, 25, and 26
        // and 27.
        int chargeOffset = isPro ? 25 : 23;
        byte[] chargeBytes = ByteFormatter.slice(data, chargeOffset, 1);
        // Any nonzero byte means true, and a slice that is not exactly one byte long gives false.
        batteryChargeState = chargeBytes.length == 1 && chargeBytes[0] != 0;
        int hwOffset = chargeOffset + 1;
        hwVersion = ByteUtils.toInt(ByteFormatter.slice(data, hwOffset, 1));
        int ledOffset = hwOffset + 1;
        byte[] ledBytes = ByteFormatter.slice(data, ledOffset, 1);
        ledEnabled = ledBytes.length == 1 && ledBytes[0] != 0;
        int bootOffset = ledOffset + 1;
        bootVersion = ByteUtils.toInt(ByteFormatter.slice(data, bootOffset, 2));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("STORED MESSAGES: " + storedMessages + '\n');
        sb.append("BATTERY LEVEL: " + batteryLevel + '\n');
        sb.append("POWER AMP TEMP: " + powerAmpTemp + '\n');
        sb.append("ERROR CODES: " + errorCodes + '\n');
        sb.append("FIRMWARE VERSION: " + firmwareVersion + '\n');
        sb.append("SYSTEM TEMP: " + systemTemp + '\n');
        sb.append("TRANSMIT POWER DIFF: " + transmitPowerDiff + '\n');
        sb.append("SERIAL NUMBER: " + serialNumber + '\n');
        sb.append("BATTERY CHARGE STATE: " + batteryChargeState + '\n');
        sb.append("HW VERSION: " + hwVersion + '\n');
        sb.append("LED ENABLED: " + ledEnabled + '\n');
        sb.append("BOOT VERSION: " + bootVersion);
        return sb.toString();
    }
}
