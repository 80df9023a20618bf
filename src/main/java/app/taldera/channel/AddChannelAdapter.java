/*
 * Shows a fixed set of three channel slots. Callers push data through submitChannels, which copies
 * the list into channels and redraws. onBindViewHolder then gives each slot its channel, or null
 * past the end of the list. ChannelViewHolder.bind turns a channel into its frequency plus a
 * remove button, and turns null into the add prompt with an add button. The click listeners built
 * in bind are given this adapter.
 */
package app.taldera.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.BaseAttachmentViewHolder;
import app.attachments.ClickActionListener;
import app.attachments.ViewUtilsKt;
import channel.FrequencyChannel;
import app.ui.ViewInflater;

import com.esri.arcgisruntime.internal.security.ViewClickListener;
import com.esri.responder.elevenone.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.text.d1_2;

public final class AddChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @SuppressWarnings("unchecked")
    public AddChannelAdapter(Function0<Unit> onAddChannel,
                             Function1<? super FrequencyChannel, Unit> onChannelClick) {
        this.onAddChannel = onAddChannel;
        this.onChannelClick = (Function1<FrequencyChannel, Unit>) onChannelClick;
        this.channels = new ArrayList<>();
    }

    public final Function0<Unit> onAddChannel;
    public final Function1<FrequencyChannel, Unit> onChannelClick;
    /**
     * submitChannels copies into this list rather than keeping the caller's, so later edits to a
     * submitted list do not reach the slots.
     */
    public final ArrayList<FrequencyChannel> channels;

    // Fixed number of channel slots.
    @Override
    public final int getItemCount() {
        // The count ignores channels.size(). With five channels only the first three appear, and
        // with one channel positions 1 and 2 bind as empty slots.
        return 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        d1_2.h(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.add_channel_item_layout, parent, false,
                "from(parent.context)\n   \u2026em_layout, parent, false)");

        return new ChannelViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder adapterHolder = (ChannelViewHolder) holder;
        Object result;
        try {
            // channels.get throws IndexOutOfBoundsException at any position not below the list
            // size. With an empty list, all three positions take the catch path.
            adapterHolder.bind(channels.get(position));
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // Slots past the end of the list show the empty "add channel" state.
        Throwable failure = tc.j_2.a(result);
        if (failure != null && failure instanceof IndexOutOfBoundsException) {
            adapterHolder.bind(null);
        }

    }

    public final void submitChannels(List<FrequencyChannel> newData) {
        d1_2.h(newData, "newData");

        // Nothing is cleared or redrawn when d1_2.b returns true for the current and new lists.
        if (!d1_2.b(channels, newData)) {

            channels.clear();
            channels.addAll(newData);

            // A full redraw re-binds all three slots, so a slot that lost its channel goes back to
            // the add prompt.
            notifyDataSetChanged();
        }
    }

    public final class ChannelViewHolder extends BaseAttachmentViewHolder<FrequencyChannel> {

        public static final int VIEW_TYPE = 0;

        public ChannelViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(FrequencyChannel data) {
            View itemView = this.itemView;
            AddChannelAdapter adapter = AddChannelAdapter.this;

            if (data != null) {
                AppCompatImageButton addChannelButton = itemView.findViewById(R.id.add_channel_button);
                d1_2.g(addChannelButton, "add_channel_button");
                ViewUtilsKt.setViewVisible(addChannelButton, false);
                AppCompatImageButton removeChannelButton = itemView.findViewById(R.id.remove_channel_button);
                d1_2.g(removeChannelButton, "remove_channel_button");
                ViewUtilsKt.setViewVisible(removeChannelButton, true);

                TextView addChannelTextView = itemView.findViewById(R.id.add_channel_textView);
                addChannelTextView.setText(String.valueOf(data.getFrequency()));

                AppCompatImageButton removeChannelButton2 = itemView.findViewById(R.id.remove_channel_button);

                // The remove listener gets this adapter and the bound channel, which ties each
                // filled slot's button to its own channel.
                removeChannelButton2.setOnClickListener(new ClickActionListener(adapter, data, 8));

            } else {
                AppCompatImageButton addChannelButton = itemView.findViewById(R.id.add_channel_button);
                d1_2.g(addChannelButton, "add_channel_button");
                ViewUtilsKt.setViewVisible(addChannelButton, true);
                AppCompatImageButton removeChannelButton = itemView.findViewById(R.id.remove_channel_button);
                d1_2.g(removeChannelButton, "remove_channel_button");
                ViewUtilsKt.setViewVisible(removeChannelButton, false);
                TextView addChannelTextView = itemView.findViewById(R.id.add_channel_textView);
                // An empty slot has no channel, so its add listener is built from the adapter
                // alone.
                addChannelTextView.setText(R.string.add_channel);
                ((AppCompatImageButton) itemView.findViewById(R.id.add_channel_button)).
                                setOnClickListener(new ViewClickListener(adapter, 8));
            }
        }
    }
}
