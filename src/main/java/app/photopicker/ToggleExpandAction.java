/*
 * Click handler for an attachment item that branches on the current MapRequest from stateHolder. A
 * FileKeyedRequest flips expandedState. An IndexedRequest dispatches the edit task. A KeyedRequest
 * or FileRequest asks the uploader to observe the task's result. An empty or null request
 * collapses expandedState if it is expanded. The non-file branches match ItemActionClickAction;
 * here the FileKeyedRequest case toggles the flag instead of opening the file.
 */
package app.photopicker;

import app.map.request.MapRequest;
import app.mission5.MissionActions;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleExpandAction extends Lambda implements Function0 {
    public final MissionActions uploader;
    public final MissionActions.MissionAction.MissionEdit.AttachmentEdit task;
    public final MutableState<MapRequest> stateHolder;
    public final MutableState<Boolean> expandedState;

    @Override
    public final Object invoke() {
        MapRequest imageState = LazyRowContent.readImageState(this.stateHolder);
        boolean isFileKeyed = imageState instanceof MapRequest.FileKeyedRequest;
        int one = 1;
        if (isFileKeyed) {
            MutableState<Boolean> expandedState = this.expandedState;
            // The flag is read and its negation written back, so repeated clicks on a file-backed
            // item alternate between expanded and collapsed.
            LazyRowContent.writeFlag(expandedState, !LazyRowContent.readFlag(expandedState));
        } else if (imageState instanceof MapRequest.IndexedRequest) {
            MissionActions uploader = this.uploader;
            // With a null uploader, the IndexedRequest, KeyedRequest and FileRequest branches do
            // nothing.
            if (uploader != null) {
                uploader.dispatch(task);
            }
        } else if (imageState instanceof MapRequest.KeyedRequest ? true
                : imageState instanceof MapRequest.FileRequest) {
            MissionActions uploader = this.uploader;
            if (uploader != null) {
                uploader.observeResult(task);
            }
        } else if ((!Intrinsics.areEqual(imageState, MapRequest.EmptyRequest.instance) && imageState != null ? 0 : one) != 0
                && LazyRowContent.readFlag(this.expandedState)) {
            // The flag is written only when it is currently true, so an item that is already
            // collapsed gets no state write.
            LazyRowContent.writeFlag(this.expandedState, false);
        }
        return Unit.INSTANCE;
    }

    public ToggleExpandAction(MissionActions uploader, MissionActions.MissionAction.MissionEdit.AttachmentEdit task,
            MutableState<MapRequest> stateHolder, MutableState<Boolean> expandedState) {
        super(0);
        this.uploader = uploader;
        this.task = task;
        this.stateHolder = stateHolder;
        this.expandedState = expandedState;
    }
}
