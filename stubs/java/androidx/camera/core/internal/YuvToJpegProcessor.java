/*
 * Stand-in for CameraX's androidx.camera.core.internal.YuvToJpegProcessor (CameraX, a camera device library, is not
 * served here): the YUV to JPEG capture processor; its close waits on a completer.
 */
package androidx.camera.core.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class YuvToJpegProcessor {
    /** Guards the close completer. */
    public final Object lock = new Object();
    /** Set while a close is pending; settled when the last image is released. */
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
}
