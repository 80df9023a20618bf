/*
 * Stand-in for CameraX's androidx.camera.core.ImageAnalysis (CameraX, a camera device library, is
 * not served here): only the Analyzer that receives each camera frame.
 */
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    /** Receives each frame; it must close the frame so the camera can deliver the next. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
