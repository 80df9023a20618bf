/*
 * Stand-in for CameraX's androidx.camera.core.impl.DeferrableSurface (CameraX, a camera device library, is not
 * served here): a surface that a capture session draws into.
 */
package androidx.camera.core.impl;

public class DeferrableSurface {
}
