/*
 * Stand-in for CameraX's androidx.camera.view.TextureViewImplementation (CameraX, a camera device library, is not
 * served here): draws the preview into a texture view; a waiter for the next frame is kept until one is drawn.
 */
package androidx.camera.view;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImplementation {
    /** Settled when the next frame is drawn. */
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> mNextFrameCompleter = new AtomicReference<>();
}
