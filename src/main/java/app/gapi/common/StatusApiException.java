/*
 * ApiException subtype that adds nothing; its message comes from the Status.
 */
package app.gapi.common;

import com.google.android.gms.common.api.Status;

public final class StatusApiException extends ApiException {
    public StatusApiException(Status status) {
        super(status);
    }
}
