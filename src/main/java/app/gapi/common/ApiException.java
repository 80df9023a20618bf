/*
 * Checked exception carrying a Status. Its message is the two status fields joined by ": ", with a
 * null second field shown as empty.
 */
package app.gapi.common;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    public final Status status;

    public ApiException(Status status) {
        super(status.b + ": " + (status.c == null ? "" : status.c));
        this.status = status;
    }
}
