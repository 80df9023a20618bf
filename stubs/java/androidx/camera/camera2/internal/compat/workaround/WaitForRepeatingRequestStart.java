/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart (CameraX, a camera device library, is not
 * served here): waits until the repeating request has started before a capture.
 */
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    /** Settled once the repeating request has started. */
    public CallbackToFutureAdapter.Completer<Void> completer;
}
