/*
 * Kinds of diagnostic record, each carrying a short text label.
 */
package app.mission;

public enum DiagnosticType {
    CRASH("Crash"),
    SCREEN("Screen"),
    NETWORK_STATE("NetworkConn"),
    APP_STATE("AppState");

    public final String label;

    DiagnosticType(String label) {
        this.label = label;
    }
}
