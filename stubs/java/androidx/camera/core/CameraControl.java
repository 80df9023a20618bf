/*
 * Stand-in for CameraX's androidx.camera.core.CameraControl (CameraX, a camera device library, is not
 * served here): the camera's controls; only the failure of an operation on a camera that is not active.
 */
package androidx.camera.core;

public interface CameraControl {
    /** An operation was cancelled: the camera is closed or another operation replaced it. */
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
