/*
 * Error listener that also receives decoded StatusReport updates.
 */
package app.telemetry;

public interface StatusListener extends ErrorListener {
    void onStatus(StatusReport statusReport);
}
