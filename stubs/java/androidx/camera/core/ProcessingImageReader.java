/*
 * Stand-in for CameraX's androidx.camera.core.ProcessingImageReader (CameraX, a camera device library, is not
 * served here): the image reader that runs a capture processor; its close waits on a completer.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ProcessingImageReader {
    /** Guards the close completer. */
    public final Object lock = new Object();
    /** Set while a close is pending; settled when the last image is released. */
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
}
