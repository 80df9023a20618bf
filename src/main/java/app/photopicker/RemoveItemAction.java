/*
 * Click handler that cancels the attachment edit task on the uploader, if there is one, and then
 * sets visibleState to false through LazyRowContent.writeFlag.
 */
package app.photopicker;

import app.mission5.MissionActions;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RemoveItemAction extends Lambda implements Function0 {
    public final MissionActions uploader;
    public final MissionActions.MissionAction.MissionEdit.AttachmentEdit task;
    public final MutableState<Boolean> visibleState;

    @Override
    public final Object invoke() {
        MissionActions uploader = this.uploader;
        if (uploader != null) {
            uploader.cancel(task);
        }
        // The flag is cleared even when uploader is null, so visibleState becomes false whether or
        // not a cancel was sent.
        LazyRowContent.writeFlag(visibleState, false);
        return Unit.INSTANCE;
    }

    public RemoveItemAction(MissionActions uploader, MissionActions.MissionAction.MissionEdit.AttachmentEdit task,
            MutableState<Boolean> visibleState) {
        super(0);
        this.uploader = uploader;
        this.task = task;
        this.visibleState = visibleState;
    }
}
