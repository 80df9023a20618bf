/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.TorchControl (CameraX, a camera device library, is not
 * served here): the camera's torch; with no camera device it has no flash unit.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TorchControl {
    /** A camera with no flash unit fails every torch change. */
    public void enableTorch(CallbackToFutureAdapter.Completer<Void> completer, boolean enabled) {
        completer.setException(new IllegalStateException("No flash unit"));
    }
}
