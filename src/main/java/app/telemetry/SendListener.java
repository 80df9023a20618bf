package app.telemetry;

import app.message.MessageSendState;
import app.message.MessageSentInfo;

/**
 * Adds send progress reports to the error callback.
 */
public interface SendListener extends ErrorListener {
    void onSendStatus(MessageSentInfo status, MessageSendState pitEmpty);
}
