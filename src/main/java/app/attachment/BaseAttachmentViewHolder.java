/*
 * Base row holder for RecyclerView lists. The constructor throws on a null item view, and
 * subclasses put the display of one item of type T in bind.
 */
package app.attachment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAttachmentViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseAttachmentViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public abstract void bind(T t);
}
