/*
 * Follows a private message through the queue: the send command, a bandwidth read that sets how
 * long to wait, and a later stored-message fetch whose mesh ack completes the send. The delivery
 * callback fires only when the ack arrives, not at the radio's first answer.
 */
package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.ArrayList;
import java.util.List;

import app.messaging.GidType;
import app.messaging.MessageMetaData;
import app.telemetry.MessageResponse;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeInterface.class, ShadowNativeCommands.class, ShadowNativeMessages.class,
        ShadowNativeProperties.class, ShadowNativeDeviceAlerts.class})
public class MeshMessageTest {

    @Test
    public void privateMessageCompletesWhenItsMeshAckArrives() {
        RadioTestSupport radio = new RadioTestSupport();
        List<MessageResponse> delivered = new ArrayList<>();
        MessageMetaData meta = new MessageMetaData();
        meta.type = GidType.PRIVATE;
        meta.gid = 5551234L;
        byte[] text = "on my way".getBytes(StandardCharsets.UTF_8);
        // The error callback discards failures; only deliveries are checked.
        radio.post(new SendMessageRunnable(radio.center, 14, meta, text, delivered::add, error -> { }));
        Command send = radio.last();
        assertEquals(14, send.commandCode);

        // The radio takes the message and names its id (0xABCD); the app then reads the bandwidth
        // to know how long to wait for the mesh ack.
        radio.answer(send, 0, new byte[]{0, (byte) 0xAB, (byte) 0xCD});
        assertEquals(2, radio.last().commandCode);
        // The bandwidth answer stretches the send's timeout to 120000 ms, and nothing is delivered
        // yet.
        radio.answer(radio.last(), 0, new byte[]{1, 0});
        assertEquals(120000L, send.timeoutMillis);
        assertTrue(delivered.isEmpty());

        // The mesh ack comes in as a stored message with the ack flag and the id as its checksum.
        radio.post(new GetMessageTask(radio.center));
        Command get = radio.last();
        assertEquals(12, get.commandCode);
        // A 30-byte record: 19 zero bytes, then the listed bytes. The absolute put at index 7 sets
        // that byte to 1 and leaves the buffer's position unchanged.
        ByteBuffer ack = ByteBuffer.allocate(30).put(new byte[19]).put(new byte[]{0x21, 0, 0, (byte) 0xAB, (byte) 0xCD, 0, 0, 0x22, 0, 1, 2});
        ack.put(7, (byte) 1);
        radio.answer(get, 0, ack.array());

        // The ack's id matches the send's, so exactly one delivery arrives, with the id as hex
        // text. The queue then sends code 10.
        assertEquals(1, delivered.size());
        assertEquals("ABCD", delivered.get(0).responseData.messageId);
        assertEquals(10, radio.last().commandCode);
    }
}
