/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.Camera2CameraControlImpl (CameraX, a camera device library, is not
 * served here): the camera's control: its metering and torch controls and the requests sent to it.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CaptureConfig;
import java.util.List;

public final class Camera2CameraControlImpl {
    public final FocusMeteringControl meteringControl = new FocusMeteringControl(this);
    public final TorchControl torchControl = new TorchControl();

    /** With no camera device a request is never captured: each is cancelled. */
    public void submitCaptureRequests(List<CaptureConfig> requests) {
        for (CaptureConfig request : requests) {
            for (CameraCaptureCallback callback : request.callbacks) {
                callback.onCaptureCancelled();
            }
        }
    }
}
