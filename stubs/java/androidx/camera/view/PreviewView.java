/*
 * Stand-in for CameraX's androidx.camera.view.PreviewView (CameraX, a camera device library, is not
 * served here): the view a camera preview is drawn into; with no camera it stays empty.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

public final class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** Whether the preview shows camera frames. */
    public enum StreamState {
        IDLE,
        STREAMING
    }
}
