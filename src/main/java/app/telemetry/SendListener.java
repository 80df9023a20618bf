/*
 * Error listener that also receives a send status as a PowerLevel and a Bandwidth.
 */
package app.telemetry;

import radio.Bandwidth;
import radio.PowerLevel;

public interface SendListener extends ErrorListener {
    void onSendStatus(PowerLevel status, Bandwidth pitEmpty);
}
