/*
 * Stand-in for CameraX's androidx.camera.core.impl.SessionProcessorSurface (CameraX, a camera device library, is not
 * served here): a surface that a session processor draws into.
 */
package androidx.camera.core.impl;

public class SessionProcessorSurface extends DeferrableSurface {
}
