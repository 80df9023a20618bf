/*
 * Opens the file named by a map request in a chooser when its view is tapped. The variant decides
 * which request subtype the stored state is cast to.
 */
package app.attachment;

import android.view.View;

import app.attachments.FileUtils;
import app.map.request.MapRequest;
import kotlin.jvm.internal.Intrinsics;

public final class StateClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * Must match the variant: 0 and 2 expect a FileKeyedRequest, while 1 and any other value
     * expect a FileRequest.
     */
    public final MapRequest state;

    public StateClickListener(MapRequest mapRequest, int i) {
        this.variant = i;
        this.state = mapRequest;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // A mismatched type throws ClassCastException on click. For example, variant 2
                // holding a FileRequest fails here, while a null state passes the cast and fails
                // the next check.
                MapRequest.FileKeyedRequest state = (MapRequest.FileKeyedRequest) this.state;
                Intrinsics.checkNotNullParameter(state, "$state");
                FileUtils.openFileWithChooser(state.filePath);
                return;
            case 1:
                MapRequest.FileRequest state2 = (MapRequest.FileRequest) this.state;
                Intrinsics.checkNotNullParameter(state2, "$state");
                FileUtils.openFileWithChooser(state2.filePath);
                return;
            case 2:
                MapRequest.FileKeyedRequest state3 = (MapRequest.FileKeyedRequest) this.state;
                Intrinsics.checkNotNullParameter(state3, "$state");
                FileUtils.openFileWithChooser(state3.filePath);
                return;
            default:
                MapRequest.FileRequest state4 = (MapRequest.FileRequest) this.state;
                Intrinsics.checkNotNullParameter(state4, "$state");
                FileUtils.openFileWithChooser(state4.filePath);
                return;
        }
    }
}
