/*
 * Long-press listener that carries an integer variant along with an adapter, a row view and an
 * attachment, and sends the press to AttachmentAdapter.onItemLongClick. Every branch of its
 * switch, default included, performs the same null checks and the same call. It therefore behaves
 * exactly like ItemLongClickListener whatever variant it holds.
 */
package app.attachment;

import android.view.View;

import app.entity.data.Attachment;
import kotlin.jvm.internal.Intrinsics;

public final class LongPressActionListener implements View.OnLongClickListener {
    /**
     * Any int is accepted. Values other than 0, 1 and 2 reach the default branch, which does the
     * same as the others.
     */
    public final int variant;
    public final AttachmentAdapter adapter;
    public final View itemView;
    /**
     * Attachment passed to onItemLongClick. A null here makes the check throw on the first long
     * press, not at construction.
     */
    public final Attachment item;

    public LongPressActionListener(AttachmentAdapter attachmentAdapter, View view, Attachment attachment2, int i) {
        this.variant = i;
        this.adapter = attachmentAdapter;
        this.itemView = view;
        this.item = attachment2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.variant) {
            case 0:
                AttachmentAdapter this$0 = this.adapter;
                View this_with = this.itemView;
                Attachment item = this.item;
                // Checks run in the order adapter, view, item. The first null among them decides
                // which check throws, and the call is then skipped.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_with, "$this_with");
                Intrinsics.checkNotNullParameter(item, "$item");
                AttachmentAdapter.onItemLongClick(this$0, this_with, item);
                // True consumes the long press, so no click is delivered after it.
                return true;
            case 1:
                AttachmentAdapter this$02 = this.adapter;
                View this_with2 = this.itemView;
                Attachment item2 = this.item;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(this_with2, "$this_with");
                Intrinsics.checkNotNullParameter(item2, "$item");
                AttachmentAdapter.onItemLongClick(this$02, this_with2, item2);
                return true;
            case 2:
                AttachmentAdapter this$03 = this.adapter;
                View this_with3 = this.itemView;
                Attachment item3 = this.item;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(this_with3, "$this_with");
                Intrinsics.checkNotNullParameter(item3, "$item");
                AttachmentAdapter.onItemLongClick(this$03, this_with3, item3);
                return true;
            default:
                AttachmentAdapter this$04 = this.adapter;
                View this_with4 = this.itemView;
                Attachment item4 = this.item;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(this_with4, "$this_with");
                Intrinsics.checkNotNullParameter(item4, "$item");
                AttachmentAdapter.onItemLongClick(this$04, this_with4, item4);
                return true;
        }
    }
}
