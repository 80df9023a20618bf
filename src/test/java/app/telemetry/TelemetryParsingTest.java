/*
 * Checks three telemetry parsers on hand-built byte arrays. StatusReport's field offsets depend on
 * the serial length chosen by the global device type. SystemStatus reads only the sections its
 * flag bytes mark. ReceivedMessage splits a fixed transport header from either an ack or a data
 * payload. The ReceivedMessage checks take their NativeMessages instance from a RadioTestSupport
 * radio, so deserialize runs through the shadowed native layer.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.taldera.android.sdk.NativeMessages;
import com.taldera.android.sdk.ShadowNativeCommands;
import com.taldera.android.sdk.ShadowNativeDeviceAlerts;
import com.taldera.android.sdk.ShadowNativeInterface;
import com.taldera.android.sdk.ShadowNativeMessages;
import com.taldera.android.sdk.ShadowNativeProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import app.command.RadioTestSupport;
import app.device.connection.DeviceType;
import app.platform.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeInterface.class, ShadowNativeCommands.class, ShadowNativeMessages.class,
        ShadowNativeProperties.class, ShadowNativeDeviceAlerts.class})
public class TelemetryParsingTest {

    // Allocates 17 + serialLength + 2 bytes but writes 13 + serialLength + 5, so one zero byte
    // ends the array. With a serial length of 12 the array is 31 bytes long.
    private static byte[] status(int serialLength) {
        ByteBuffer data = ByteBuffer.allocate(17 + serialLength + 2);
        data.put(new byte[]{0x00, 0x05, 0x00, 80, 0x01, 0x2C, 0b0000_0101, (byte) 0xFF, 2, 3, 0x00, 40, 7});
        // Takes the first serialLength letters, so the length can be at most 12.
        data.put("ABCDEFGHIJKL".substring(0, serialLength).getBytes(StandardCharsets.UTF_8));
        data.put(new byte[]{1, 9, 0, 0x01, 0x02});
        return data.array();
    }

    @Test
    public void statusReportReadsItsFieldsAndShiftsThemWithTheSerialLength() {
        // deviceType is static state used while parsing, so it is set before each report. PRO
        // expects the 12-character serial.
        AppContextHolder.deviceType = DeviceType.PRO;
        StatusReport pro = new StatusReport(status(12));
        assertEquals(5, pro.storedMessages);
        assertEquals(80, pro.batteryLevel);
        assertEquals(300, pro.powerAmpTemp);
        assertTrue(pro.errorCodes.backendBad && pro.errorCodes.antennaBad && !pro.errorCodes.txBad);
        assertEquals("255.2.3", pro.firmwareVersion.toString());
        assertEquals("ABCDEFGHIJKL", pro.serialNumber);
        assertTrue(pro.batteryChargeState);
        assertEquals(9, pro.hwVersion);
        assertFalse(pro.ledEnabled);
        assertEquals(258, pro.bootVersion);

        // A MESH report carries a 10-character serial, yet hwVersion and bootVersion still match,
        // which shows the later fields move with the serial.
        AppContextHolder.deviceType = DeviceType.MESH;
        StatusReport mesh = new StatusReport(status(10));
        assertEquals("ABCDEFGHIJ", mesh.serialNumber);
        assertEquals(9, mesh.hwVersion);
        assertEquals(258, mesh.bootVersion);

        // Without a device type the constructor throws. deviceType is left null afterwards.
        AppContextHolder.deviceType = null;
        assertThrows(RuntimeException.class, () -> new StatusReport(status(12)));
    }

    @Test
    public void systemStatusFillsOnlyTheFlaggedSectionsAndRejectsAnInvalidAlert() {
        // Only the three lowest bits of the first flag byte are set, so the three asserted
        // sections are filled while antennaQuality and operationMode stay null.
        byte[] flags = {0b0000_0111, 0};
        // In Java, (byte) 0xFB is -5 and comes back as -5. (byte) 200 is stored as -56 and must be
        // read unsigned to give the pacing of 200.
        SystemStatus status = new SystemStatus(flags, new byte[]{0, 1, (byte) 200, 0, 0},
                new byte[]{3, (byte) 0xFB}, new byte[]{10, 0x12, 0x34}, new byte[0]);
        assertEquals(new SystemStatus.JammedChannel(3, -5), status.jammedChannels.get(0));
        assertTrue(status.backPressure.active);
        assertEquals(200, status.backPressure.pacing);
        assertEquals(10, status.droppedMessages.get(0).reasonCode);
        assertNull(status.antennaQuality);
        assertNull(status.operationMode);

        // A different flag pattern, with otherwise zero sections, is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new SystemStatus(new byte[]{1, 0b0100_0000}, new byte[5], new byte[2], new byte[0], new byte[0]));
    }

    @Test
    public void receivedMessageSplitsTheTransportHeaderFromAckOrDataPayload() {
        // A RadioTestSupport instance is built only to reach the NativeMessages object that its
        // manager wires up.
        NativeMessages messages = new RadioTestSupport().manager.nativeInterface.messages;
        // 19 bytes: five single bytes, a short, four single bytes and four shorts (5 + 2 + 4 + 8).
        ByteBuffer header = ByteBuffer.allocate(19);
        header.put(new byte[]{1, 2, 3, 1, 0}).putShort((short) 7).put(new byte[]{1, 0, 0, 1})
                .putShort((short) 0x1234).putShort((short) 5).putShort((short) 6).putShort((short) 8);
        byte[] ack = {0x21, 0, 4, (byte) 0xAB, (byte) 0xCD, 0, 0, 0x22, 0, 1, 2};
        // The header plus the 11-byte ack part fill the 30 bytes exactly.
        byte[] message = ByteBuffer.allocate(30).put(header.array()).put(ack).array();

        ReceivedMessage received = messages.deserialize(message);
        assertTrue(received.header.isAck);
        assertTrue(received.header.tlOriginated);
        assertEquals(0x1234, received.header.messageId);
        assertEquals(8, received.header.destinationGidHash);
        assertEquals("ABCD", received.checksum);
        assertEquals(4, received.ackCode);

        // An absolute put changes byte 7 without moving the buffer position, and array() returns
        // the whole backing array, so the altered header can be reused.
        header.put(7, (byte) 0);
        // Here the data payload and its trailer are passed separately. The byte after the text is
        // 0x22; with 0x23 in that place, the constructor throws.
        ReceivedMessage data = new ReceivedMessage(header.array(), new byte[]{'h', 'i', 0x22, 0, 6, 0}, messages);
        assertEquals("hi", new String(data.payload, StandardCharsets.UTF_8));
        assertEquals(6, data.ackCode);
        assertThrows(IllegalArgumentException.class,
                () -> new ReceivedMessage(header.array(), new byte[]{'h', 'i', 0x23, 0, 6, 0}, messages));
    }
}
