/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.Camera2RequestProcessor (CameraX, a camera device library, is not
 * served here): sends a session processor's requests to a capture session's surfaces.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionProcessorSurface;
import java.util.ArrayList;
import java.util.List;

public final class Camera2RequestProcessor {
    public final CaptureSession captureSession;
    public final List<SessionProcessorSurface> surfaces;

    public Camera2RequestProcessor(CaptureSession captureSession, List<SessionProcessorSurface> surfaces) {
        this.captureSession = captureSession;
        this.surfaces = new ArrayList<>(surfaces);
    }
}
