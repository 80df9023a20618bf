/*
 * Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (CameraX, a camera device library, is not
 * served here): the surfaces a capture session is opened with.
 */
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class SessionConfig {
    private final List<DeferrableSurface> surfaces;

    public SessionConfig(List<DeferrableSurface> surfaces) {
        this.surfaces = new ArrayList<>(surfaces);
    }

    public List<DeferrableSurface> getSurfaces() {
        return surfaces;
    }
}
