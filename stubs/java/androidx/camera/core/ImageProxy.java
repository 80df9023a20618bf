/*
 * Stand-in for CameraX's androidx.camera.core.ImageProxy (CameraX, a camera device library, is not
 * served here): a camera frame as the app's QR code analyzer reads it (format, size, planes) and
 * closes it. Only the members the app calls.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    /** One plane of the frame; for the YUV formats plane 0 is the luminance. */
    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
