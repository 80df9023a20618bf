/*
 * Handles a pick from an attachment's popup menu by asking the adapter's file transfer to cancel
 * work for that attachment.
 */
package app.attachment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.entity.data.Attachment;
import app.mission5.MissionActions;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Attachment attachment;
    public final AttachmentAdapter adapter;

    public AttachmentMenuClickListener(Attachment attachment2, AttachmentAdapter attachmentAdapter) {
        this.attachment = attachment2;
        this.adapter = attachmentAdapter;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem it) {
        Attachment attachment = this.attachment;
        AttachmentAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(attachment, "$attachment");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only item id 0 cancels, after wrapping the attachment in an AttachmentEdit. Every other
        // id does nothing but is still reported as handled by returning true.
        if (it.getItemId() == 0) {
            this$0.fileTransfer.cancel(new MissionActions.MissionAction.MissionEdit.AttachmentEdit(attachment));
            return true;
        }
        return true;
    }
}
