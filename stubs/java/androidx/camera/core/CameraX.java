/*
 * Stand-in for CameraX's androidx.camera.core.CameraX (CameraX, a camera device library, is not
 * served here): the camera runtime that a camera provider holds.
 */
package androidx.camera.core;

public final class CameraX {
}
