/*
 * A RecyclerView adapter that shows strings as clickable link rows. The rows come from the public
 * mutable items list, which starts empty. getItemCount and onBindViewHolder read that list by
 * position, so whoever changes it must also notify the adapter. Each row inflates
 * textview_link_item_layout. Binding sets the row's text, a colour state list and a
 * ViewClickListener built from the adapter, the item and the value 10.
 */
package app.portal3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attachment.BaseAttachmentAdapter;
import app.attachment.BaseAttachmentViewHolder;
import app.attachment.ViewClickListener;
import app.ui.ViewInflater;

import com.esri.responder.elevenone.R;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

final public class PortalLinkAdapter extends BaseAttachmentAdapter {
    public final Function1<String, Unit> onItemClick;
    /**
     * This is a raw list. onBindViewHolder casts each element to String, so any non-string element
     * throws ClassCastException when it is bound.
     */
    public final ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PortalLinkViewHolder) holder).bind((String) this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false, so the view is not added to parent here; RecyclerView attaches it
        // itself.
        View itemView = ViewInflater.inflate(parent, R.layout.textview_link_item_layout, parent, false,
                "from(parent.context)\n   \u2026em_layout, parent, false)");
        return new PortalLinkViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public PortalLinkAdapter(Function1<? super String, Unit> onItemClick) {
        // Generics are erased, so this cast only narrows the compile-time type and performs no
        // check at run time.
        this.onItemClick = (Function1<String, Unit>) onItemClick;
        this.items = new ArrayList<>();
    }

    /**
     * This is an inner class so that bind can pass the enclosing adapter to ViewClickListener.
     * onCreateViewHolder ignores its viewType argument, so every row uses this holder.
     */
    final public class PortalLinkViewHolder extends BaseAttachmentViewHolder<String> {
        public static final int viewType = 0;

        @Override
        public final void bind(String item) {
            Intrinsics.checkNotNullParameter(item, "item");
            TextView textView = (TextView) this.itemView.findViewById(R.id.item_textView);

            Context context = this.itemView.getContext();
            textView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_button_text));
            textView.setText(item);
            View view = this.itemView;

            // setOnClickListener replaces any listener left from an earlier bind, so a recycled
            // row reports only the item it currently shows.
            view.setOnClickListener(new ViewClickListener(PortalLinkAdapter.this, item, 10));
        }

        public PortalLinkViewHolder(View itemView) {
            super(itemView);
        }
    }
}
