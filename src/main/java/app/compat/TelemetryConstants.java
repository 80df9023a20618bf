/*
 * Defines one telemetry feature and an array holding only it.
 */
package app.compat;

import features.Feature;

public final class TelemetryConstants {
    public static final Feature[] ALL_FEATURES;
    public static final Feature CLIENT_TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);

    static {
        // Static initializers run in textual order, so the field above is already set here.
        Feature[] features = new Feature[1];
        features[0] = CLIENT_TELEMETRY_FEATURE;
        ALL_FEATURES = features;
    }
}
