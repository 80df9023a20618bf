/*
 * Stand-in for CameraX's androidx.camera.core.impl.CameraCaptureCallback (CameraX, a camera device library, is not
 * served here): told how one capture request ends.
 */
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {
    /** The request was captured. */
    public void onCaptureCompleted() {
    }

    /** The request was dropped before it was captured. */
    public void onCaptureCancelled() {
    }
}
