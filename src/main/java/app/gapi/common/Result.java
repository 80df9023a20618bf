/*
 * Contract for any outcome object that exposes a Status.
 */
package app.gapi.common;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
