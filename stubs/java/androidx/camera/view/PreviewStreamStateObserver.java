/*
 * Stand-in for CameraX's androidx.camera.view.PreviewStreamStateObserver (CameraX, a camera device library, is not
 * served here): follows whether a preview view shows camera frames.
 */
package androidx.camera.view;

public final class PreviewStreamStateObserver {
    private PreviewView.StreamState state = PreviewView.StreamState.IDLE;

    public void updatePreviewStreamState(PreviewView.StreamState streamState) {
        state = streamState;
    }
}
