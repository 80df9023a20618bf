/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.FocusMeteringControl (CameraX, a camera device library, is not
 * served here): focus and exposure metering; inactive while no camera is open.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FocusMeteringControl {
    public final Camera2CameraControlImpl cameraControl;
    /** Whether the camera is open. */
    public boolean active;
    /** The template of the requests it sends (CameraDevice.TEMPLATE_*). */
    public int template = 1;

    FocusMeteringControl(Camera2CameraControlImpl cameraControl) {
        this.cameraControl = cameraControl;
    }

    /** Settles a completer with how its capture request ends. */
    public static final class CompleterCallback extends CameraCaptureCallback {
        private final CallbackToFutureAdapter.Completer<Void> completer;

        public CompleterCallback(CallbackToFutureAdapter.Completer<Void> completer) {
            this.completer = completer;
        }

        @Override
        public void onCaptureCompleted() {
            completer.set(null);
        }

        @Override
        public void onCaptureCancelled() {
            completer.setException(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }
}
