/*
 * Checks the radio command queue through RadioTestSupport. That class records each command handed
 * to the link in sent and feeds answers back through the command center. Runnables posted to the
 * center enqueue commands, and only one is sent at a time; the next goes out after an answer, a
 * timeout, or a requeue followed by processNext. Responses and errors from the runnables collect
 * in the two lists. The configured shadow classes replace the radio SDK's native calls.
 */
package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldera.android.sdk.ShadowNativeCommands;
import com.taldera.android.sdk.ShadowNativeDeviceAlerts;
import com.taldera.android.sdk.ShadowNativeInterface;
import com.taldera.android.sdk.ShadowNativeMessages;
import com.taldera.android.sdk.ShadowNativeProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.telemetry.ErrorInfo;
import app.telemetry.MessageResponse;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeInterface.class, ShadowNativeCommands.class, ShadowNativeMessages.class,
        ShadowNativeProperties.class, ShadowNativeDeviceAlerts.class})
public class CommandQueueTest {
    private RadioTestSupport radio;
    private final List<MessageResponse> responses = new ArrayList<>();
    private final List<ErrorInfo> errors = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh support object per test, with its own manager, center and sent list.
        radio = new RadioTestSupport();
    }

    private void echo() {
        radio.post(new EchoCommandRunnable(radio.center, responses::add, errors::add));
    }

    @Test
    public void runsOneCommandAtATimeHighestPriorityFirst() {
        echo();
        radio.post(new GetNotificationRunnable(radio.center, responses::add, errors::add));
        radio.post(new SetTokenRunnable(radio.center, responses::add, errors::add));
        // Three commands are queued, but only the echo goes out until it is answered.
        assertEquals(1, radio.sent.size());

        radio.answer(radio.last(), 0, new byte[0]);
        assertEquals(1, responses.get(0).sequenceSign);
        // The echo reports sequence sign 1. Code 6 is sent next, ahead of code 18 posted before
        // it, which the test's name attributes to priority.
        assertEquals(6, radio.last().commandCode);

        radio.answer(radio.last(), 0, new byte[0]);
        assertEquals(18, radio.last().commandCode);
        // Answering code 6 releases code 18, so three commands have been sent in all.
        assertEquals(3, radio.sent.size());
    }

    @Test
    public void answerForAnotherSequenceNumberIsIgnoredAndNackCarriesItsErrorCode() {
        radio.post(new SetTokenRunnable(radio.center, responses::add, errors::add));
        Command token = radio.last();
        byte[] other = token.payload.clone();
        // The copy differs from the real payload in byte 3, so its answer is for another sequence
        // number and must be dropped.
        other[3]++;
        radio.center.onResponseReceived(com.taldera.android.sdk.TalderaLib.response(false, other, 0, new byte[0]), radio.manager.getConnectionType());
        radio.idle();
        assertTrue(responses.isEmpty());

        // Per the test's name, status 1 is a NACK; it still yields a response, with sequence sign
        // 2 and ackMode 2.
        radio.answer(token, 1, new byte[0]);
        assertEquals(2, responses.get(0).sequenceSign);
        assertEquals(2, responses.get(0).ackMode);
    }

    @Test
    public void unansweredCommandTimesOutAndTheQueueMovesOn() {
        echo();
        radio.post(new GetNotificationRunnable(radio.center, responses::add, errors::add));
        // Advancing the shadow clock by the default timeout and then idling lets the timeout fire.
        // The echo fails with error code -109, and the queue moves on to code 18.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Command.DEFAULT_TIMEOUT_MILLIS));
        radio.idle();

        assertEquals(-109, errors.get(0).errorCode);
        assertEquals(18, radio.last().commandCode);
    }

    @Test
    public void commandInterruptedByALinkLossIsSentAgain() {
        echo();
        Command first = radio.last();
        // Requeueing clears the current command, so processNext sends the same command again. The
        // link sees it twice, yet one answer yields one response.
        radio.center.requeueIncompleteCommand();
        assertNull(radio.center.commandQueue.currentCommand);

        radio.center.commandQueue.processNext();
        assertEquals(first, radio.last());
        assertEquals(2, radio.sent.size());
        radio.answer(first, 0, new byte[0]);
        assertEquals(1, responses.size());
    }
}
