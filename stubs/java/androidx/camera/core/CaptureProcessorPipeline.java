/*
 * Stand-in for CameraX's androidx.camera.core.CaptureProcessorPipeline (CameraX, a camera device library, is not
 * served here): the capture processor chain of an image capture; its close waits on a completer.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureProcessorPipeline {
    /** Guards the close completer. */
    public final Object lock = new Object();
    /** Set while a close is pending; settled when the last image is released. */
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
}
