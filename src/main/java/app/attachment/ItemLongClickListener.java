/*
 * Forwards a long press on an attachment row to the adapter's static onItemLongClick, passing the
 * adapter, row view and item held since construction.
 */
package app.attachment;

import android.view.View;

import app.entity.data.Attachment;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final AttachmentAdapter adapter;
    public final View itemView;
    public final Attachment item;

    public ItemLongClickListener(AttachmentAdapter attachmentAdapter, View view, Attachment attachment2) {
        this.adapter = attachmentAdapter;
        this.itemView = view;
        this.item = attachment2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        AttachmentAdapter this$0 = this.adapter;
        View this_with = this.itemView;
        Attachment item = this.item;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        Intrinsics.checkNotNullParameter(item, "$item");
        AttachmentAdapter.onItemLongClick(this$0, this_with, item);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for it.
        return true;
    }
}
