/*
 * Click handler for an attachment item that branches on the current MapRequest read from
 * stateHolder. A FileKeyedRequest opens its file path with a chooser. An IndexedRequest dispatches
 * the edit task to the uploader. A KeyedRequest or FileRequest asks the uploader to observe the
 * task's result. Any other value, including null, has no effect.
 */
package app.photopicker;

import app.attachments.FileUtils;
import app.map.request.MapRequest;
import app.mission5.MissionActions;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ItemActionClickAction extends Lambda implements Function0 {
    /**
     * May be null. In that case the IndexedRequest, KeyedRequest and FileRequest branches do
     * nothing.
     */
    public final MissionActions uploader;
    public final MissionActions.MissionAction.MissionEdit.AttachmentEdit task;
    public final MutableState<MapRequest> stateHolder;

    @Override
    public final Object invoke() {
        MapRequest imageState = LazyRowContent.readImageState(stateHolder);
        if (imageState instanceof MapRequest.FileKeyedRequest) {
            // The FileKeyedRequest branch does not use the uploader, so it works even when
            // uploader is null.
            FileUtils.openFileWithChooser(((MapRequest.FileKeyedRequest) imageState).filePath);
        } else if (imageState instanceof MapRequest.IndexedRequest) {
            MissionActions uploader = this.uploader;
            if (uploader != null) {
                uploader.dispatch(task);
            }
        } else if (imageState instanceof MapRequest.KeyedRequest ? true
                : imageState instanceof MapRequest.FileRequest) {
            MissionActions uploader = this.uploader;
            if (uploader != null) {
                uploader.observeResult(task);
            }
        } else {
            // Null fails every instanceof test above, so a null request also ends here. The
            // equality result is not used, and no action follows.
            Intrinsics.areEqual(imageState, MapRequest.EmptyRequest.instance);
        }
        return Unit.INSTANCE;
    }

    public ItemActionClickAction(MissionActions uploader, MissionActions.MissionAction.MissionEdit.AttachmentEdit task,
            MutableState<MapRequest> stateHolder) {
        super(0);
        this.uploader = uploader;
        this.task = task;
        this.stateHolder = stateHolder;
    }
}
