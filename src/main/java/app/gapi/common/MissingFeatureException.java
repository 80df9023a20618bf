/*
 * Exception naming an unavailable Feature. Its message is "Missing " followed by String.valueOf of
 * the feature, so a null feature reads "Missing null".
 */
package app.gapi.common;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature featureArg) {
        this.feature = featureArg;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
