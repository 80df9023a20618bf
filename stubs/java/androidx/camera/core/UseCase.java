/*
 * Stand-in for CameraX's androidx.camera.core.UseCase (CameraX, a camera device library, is not
 * served here): what a camera provider binds to a lifecycle; it is told when it is bound to the
 * camera and when it is unbound.
 */
package androidx.camera.core;

public abstract class UseCase {
    /** Bound to the camera (ProcessCameraProvider.bindToLifecycle). */
    public void onStateAttached() {
    }

    /** Unbound from the camera (ProcessCameraProvider.unbindAll). */
    public void onStateDetached() {
    }
}
