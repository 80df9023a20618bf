/*
 * Stand-in for CameraX's androidx.camera.core.Preview (CameraX, a camera device library, is not
 * served here): the use case that shows the camera picture on a surface provider.
 */
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Where the camera picture is drawn (a preview view). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
