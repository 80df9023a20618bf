/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.CaptureSession (CameraX, a camera device library, is not
 * served here): a camera2 capture session; with no camera none is opened.
 */
package androidx.camera.camera2.internal;

public final class CaptureSession {
}
