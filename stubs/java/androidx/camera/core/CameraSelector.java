/*
 * Stand-in for CameraX's androidx.camera.core.CameraSelector (CameraX, a camera device library, is
 * not served here): which camera a use case runs on.
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
