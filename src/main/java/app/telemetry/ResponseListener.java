/*
 * Callback that receives the MessageResponse for a sent message.
 */
package app.telemetry;

public interface ResponseListener {
    void onResponse(MessageResponse messageResponse);
}
