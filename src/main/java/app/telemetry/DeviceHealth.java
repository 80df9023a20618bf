/*
 * Decodes one integer of device status flags into seven boolean fault fields and prints them. The
 * constructor reads bit indexes 0 through 6, one per field, and no other bit index is read. For
 * example, 0x21 has bits 0 and 5 set, so backendBad and systemTooHot are true and the rest are
 * false. toString lists the fields in that same bit order rather than in declaration order.
 */
package app.telemetry;

import java.util.Arrays;
import java.util.Locale;

import app.bytes.ByteFormatter;

public final class DeviceHealth {
    public final boolean antennaBad;
    public final boolean backendBad;
    public final boolean bleBad;
    public final boolean flashBad;
    public final boolean systemTooHot;
    public final boolean thermalThrottled;
    public final boolean txBad;

    public DeviceHealth(int statusFlags) {
        this.backendBad = ByteFormatter.isBitSet(statusFlags, 0);
        this.txBad = ByteFormatter.isBitSet(statusFlags, 1);
        this.antennaBad = ByteFormatter.isBitSet(statusFlags, 2);
        this.flashBad = ByteFormatter.isBitSet(statusFlags, 3);
        this.bleBad = ByteFormatter.isBitSet(statusFlags, 4);
        this.systemTooHot = ByteFormatter.isBitSet(statusFlags, 5);
        this.thermalThrottled = ByteFormatter.isBitSet(statusFlags, 6);
    }

    @Override
    public final String toString() {
        String healthString = String.format(Locale.US, "isBackendBad: %b isTxBad: %b isAntennaBad: %b isFlashBad: %b isBleBad: %b isSystemTooHot: %b hasThermalThrottled: %b", Arrays.copyOf(new Object[]{Boolean.valueOf(this.backendBad), Boolean.valueOf(this.txBad), Boolean.valueOf(this.antennaBad), Boolean.valueOf(this.flashBad), Boolean.valueOf(this.bleBad), Boolean.valueOf(this.systemTooHot), Boolean.valueOf(this.thermalThrottled)}, 7));
        return healthString;
    }
}
