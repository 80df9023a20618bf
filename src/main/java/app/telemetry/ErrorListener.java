/*
 * Callback that receives an ErrorInfo when an operation fails.
 */
package app.telemetry;

public interface ErrorListener {
    void onError(ErrorInfo errorInfo);
}
