/*
 * Stand-in for CameraX's androidx.camera.core.impl.SessionProcessor (CameraX, a camera device library, is not
 * served here): a vendor processor that runs a capture session; with no camera it has nothing to start.
 */
package androidx.camera.core.impl;

public interface SessionProcessor {
    /** The capture session it runs on was configured. */
    void onConfigured();
}
