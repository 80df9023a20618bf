/*
 * Backs a RecyclerView list of attachments. The attachments list is kept sorted by title and
 * copied into items, followed by one Unit entry per placeholder. getItemViewType maps each entry
 * to type 0 or 1, so onCreateViewHolder and onBindViewHolder pick a matching holder. Local
 * attachments are drawn at once; others launch coroutines from jobs that follow the update flow
 * from fileTransfer and swap icons, progress bars and click listeners as the state changes.
 * setAttachments, clear and detaching from the RecyclerView hand jobs to JobScopeHolder.cancelJob,
 * and every mutator edits or rebuilds items before notifying the adapter.
 */
package app.attachment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.context.ActivityHolder
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.entity.data.Attachment as Attachment2
import app.map.request.MapRequest
import app.mission5.MissionActions
import app.startup.StartupException
import app.ui.ViewInflater
import com.esri.responder.elevenone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AttachmentAdapter(
    @JvmField val fileTransfer: MissionActions,
    private val onItemClick: Function1<Attachment2, Unit>?,
) : RecyclerView.Adapter<BaseAttachmentViewHolder<*>>() {
    // Row layout ordinal: 0 uses the title rows, 1 uses the item rows.
    private val viewMode = 1
    /**
     * Holds the coroutine scopes that row binds launch into; the adapter passes it to
     * JobScopeHolder.cancelJob whenever the rows are replaced, cleared or the list is detached.
     */
    val jobs: JobScopeHolder = JobScopeHolder()
    /**
     * What the RecyclerView shows: sorted Attachment2 entries first, then Unit placeholders.
     * Adapter positions index this list, so it must match what was last notified.
     */
    val items = ArrayList<Any>()
    /**
     * Source list for items; rebuildItems sorts it in place, so its order can change after every
     * rebuild.
     */
    val attachments = ArrayList<Attachment2>()
    /**
     * Number of Unit rows that rebuildItems appends. Only setAttachments changes it, so clear and
     * addAttachments keep the last value.
     */
    private var placeholderCount: Int = 0

    /**
     * Regenerates items from attachments without notifying; callers notify afterwards. Example:
     * titles "b" and "a" with placeholderCount 2 give items [a, b, Unit, Unit] and view types [0,
     * 0, 1, 1].
     */
    fun rebuildItems() {
        items.clear()

        attachments.sortWith(AttachmentAdapter.NameComparator())

        items.addAll(attachments)

        // Placeholder rows are represented by Unit entries.
        if (placeholderCount > 0) {
            // A count of zero or less adds no rows.
            for (i in 0 until placeholderCount) {
                items.add(Unit)
            }
        }
    }

    /**
     * Chooses the layout from both the view type and viewMode. Type 0 (an Attachment2) gets
     * TitleViewHolder or ItemViewHolder; any other type (a Unit placeholder) gets
     * NoContentViewHolder or NotUploadedViewHolder. With viewMode 1, the result is ItemViewHolder
     * or NotUploadedViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAttachmentViewHolder<*> {
        return when (viewType) {
            0 -> {
                when (viewMode) {
                    0 -> {
                        TitleViewHolder(
                            view = ViewInflater.inflate(
                                parent,
                                R.layout.attachment_title_item,
                                parent,
                                false,
                                "from(parent.context)\n   \u2026itle_item, parent, false)"
                            ))

                    }

                    1 -> {
                        ItemViewHolder(
                            view = ViewInflater.inflate(
                                parent,
                                R.layout.attachment_item_layout,
                                parent,
                                false,
                                "from(parent.context)\n   \u2026em_layout, parent, false)"
                            ))

                    }

                    else -> {
                        // Reached only if viewMode is neither 0 nor 1.
                        throw StartupException()
                    }
                }
            }

            else -> {
                when (viewMode) {
                    0 -> {
                        NoContentViewHolder(
                            view = ViewInflater.inflate(
                                parent,
                                R.layout.attachment_title_item,
                                parent,
                                false,
                                "from(parent.context)\n   \u2026itle_item, parent, false)"
                            ))

                    }

                    1 -> {
                        NotUploadedViewHolder(
                            view = ViewInflater.inflate(
                                parent,
                                R.layout.attachment_item_layout,
                                parent,
                                false,
                                "from(parent.context)\n   \u2026em_layout, parent, false)"
                            ))

                    }

                    else -> {
                        throw StartupException()
                    }
                }
            }
        }
    }

    /**
     * Hands jobs to JobScopeHolder.cancelJob before the old attachments are dropped, then stores
     * the new placeholder count and rebuilds. notifyDataSetChanged is used because sorting can
     * move any row.
     */
    fun setAttachments(newAttachments: Collection<Attachment2>, placeholders: Int) {
        JobScopeHolder.cancelJob(this.jobs)
        attachments.clear()
        attachments.addAll(newAttachments)
        placeholderCount = placeholders

        rebuildItems()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Throws for any entry other than Attachment2 or Unit; rebuildItems adds only those two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (item) {
            is Attachment2 -> {
                0
            }

            is Unit -> {
                1
            }

            else -> throw Exception("Not supported type")
        }
    }

    /**
     * The holder class, fixed by onCreateViewHolder from the view type, decides the cast. The
     * casts hold because type 0 is given only to Attachment2 entries and type 1 only to Unit
     * entries.
     */
    override fun onBindViewHolder(holder: BaseAttachmentViewHolder<*>, position: Int) {
        val item = items[position]
        val itemViewHolder = holder

        when (itemViewHolder) {
            is ItemViewHolder -> {
                itemViewHolder.bind(item as Attachment2)
            }

            is TitleViewHolder -> {
                itemViewHolder.bind(item as Attachment2)
            }

            is NotUploadedViewHolder -> {
                itemViewHolder.bind(item as Unit)
            }

            is NoContentViewHolder -> {
                itemViewHolder.bind(item as Unit)
            }
        }
    }

    /**
     * The coroutines launched from jobs update views of this list, so jobs are cancelled when the
     * adapter leaves its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        JobScopeHolder.cancelJob(this.jobs)
    }

    /**
     * Appends without cancelling jobs or changing placeholderCount. An attachment added twice
     * shows twice, and the re-sort can move every row, hence notifyDataSetChanged.
     */
    fun addAttachments(newAttachments: Collection<Attachment2>) {
        attachments.addAll(newAttachments)

        rebuildItems()
        notifyDataSetChanged()
    }

    /**
     * Empties items directly instead of rebuilding, so placeholder rows vanish too.
     * placeholderCount is kept, so the next addAttachments brings them back.
     */
    fun clear() {
        JobScopeHolder.cancelJob(this.jobs)
        items.clear()
        attachments.clear()

        notifyDataSetChanged()
    }

    /**
     * Removes the first equal entry from attachments and, if present, from items, notifying only
     * that row. If the attachment is not in items, nothing is notified, and jobs are not cancelled
     * here.
     */
    fun removeAttachment(attachment: Attachment2) {
        attachments.remove(attachment)

        val index = items.indexOf(attachment)

        if (index > -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Binds a title row. A local attachment gets a static green title with direct click handling;
     * any other attachment gets a coroutine that follows transfer updates and redraws the row per
     * state.
     */
    inner class TitleViewHolder(view: View) : BaseAttachmentViewHolder<Attachment2>(view) {
        /**
         * Coroutine feeding the progress bar. Null means no progress child is running, which the
         * IndexedRequest branch checks so it starts only once.
         */
        private var downloadJob: Job? = null

        override fun bind(item: Attachment2) {
            // A recycled holder may still have a progress coroutine running for its previous item.
            this.downloadJob?.cancel(null)

            val attachment = item
            val source = attachment.source
            val adapter = this@AttachmentAdapter
            val titleTextView = this.itemView
            // A local source needs no transfer state, so the row is finished synchronously.
            if (source is Attachment2.Source.Local) {
                titleTextView.findViewById<TextView>(R.id.attachment_title_textView).text =
                    attachment.title
                titleTextView.findViewById<TextView>(R.id.attachment_title_textView)
                    .setTextColor(
                        ContextCompat.getColor(
                            ActivityHolder.getContext(),
                            R.color.green
                        )
                    )
                titleTextView.findViewById<ImageView>(R.id.attachment_title_download_icon).visibility =
                    View.GONE
                titleTextView.findViewById<ProgressBar>(R.id.attachment_title_download_progressBar).visibility =
                    View.GONE

                titleTextView.setOnClickListener(SourceClickListener(source, 0))
                titleTextView.setOnLongClickListener {
                    onItemLongClick(adapter, titleTextView, attachment)
                    true
                }
            } else {
                // This launch is not kept in the holder; it runs in a scope taken from jobs for
                // AppDispatchers.main.
                adapter.jobs.getCoroutineScope(AppDispatchers.main).launch {
                    // Kept so the progress child below is launched inside this coroutine and is
                    // cancelled along with it.
                    val attachmentScope = this
                    val attachmentEdit =
                        MissionActions.MissionAction.MissionEdit.AttachmentEdit(attachment)
                    titleTextView.findViewById<TextView>(R.id.attachment_title_textView).text =
                        attachment.title
                    titleTextView.findViewById<TextView>(R.id.attachment_title_textView)
                        .setTextColor(
                            ContextCompat.getColor(
                                ActivityHolder.getContext(),
                                R.color.colorPrimary
                            )
                        )

                    // Each emission describes one state of the attachment edit. Every handled
                    // state except IndexedRequest cancels and clears downloadJob, so leaving the
                    // progress state stops the progress child.
                    adapter.fileTransfer.observeUpdates(attachmentEdit).collect {
                        when (it) {
                            is MapRequest.KeyedRequest -> {
                                // Keyed request: the row offers a download, so clicks go to
                                // DownloadClickListener and the download icon replaces the
                                // progress bar.
                                downloadJob?.cancel(null)
                                downloadJob = null

                                titleTextView.setOnClickListener(
                                    DownloadClickListener(
                                        adapter,
                                        attachmentEdit,
                                        0
                                    )
                                )

                                titleTextView.findViewById<ImageView>(R.id.attachment_title_download_icon).setVisibility(
                                    View.VISIBLE
                                )
                                titleTextView.findViewById<ProgressBar>(R.id.attachment_title_download_progressBar).setVisibility(
                                    View.GONE
                                )
                            }

                            is MapRequest.IndexedRequest -> {
                                // Repeated progress emissions are ignored while a progress child
                                // exists. The first one swaps the icon for the bar and starts
                                // copying each value of it.index into setProgress.
                                if (downloadJob == null) {
                                    titleTextView.findViewById<ImageView>(R.id.attachment_title_download_icon).setVisibility(
                                        View.GONE
                                    )
                                    titleTextView.findViewById<ProgressBar>(R.id.attachment_title_download_progressBar).setVisibility(
                                        View.VISIBLE
                                    )

                                    downloadJob = attachmentScope.launch {
                                        it.index.collect { progress ->
                                            titleTextView.findViewById<ProgressBar>(R.id.attachment_title_download_progressBar).setProgress(
                                                progress
                                            )
                                        }
                                    }
                                }
                            }

                            is MapRequest.FileKeyedRequest -> {
                                // In both file states, progress ends, the icon and bar are hidden,
                                // and the long-click handler is set again. FileKeyedRequest and
                                // FileRequest differ only in the second StateClickListener
                                // argument, 0 versus 1.
                                downloadJob?.cancel(null)
                                downloadJob = null

                                titleTextView.findViewById<ImageView>(R.id.attachment_title_download_icon).setVisibility(
                                    View.GONE
                                )
                                titleTextView.findViewById<ProgressBar>(R.id.attachment_title_download_progressBar).setVisibility(
                                    View.GONE
                                )

                                titleTextView.setOnClickListener(StateClickListener(it, 0))
                                titleTextView.setOnLongClickListener {
                                    onItemLongClick(adapter, titleTextView, attachment)
                                    true
                                }
                            }

                            is MapRequest.FileRequest -> {
                                downloadJob?.cancel(null)
                                downloadJob = null

                                titleTextView.findViewById<ImageView>(R.id.attachment_title_download_icon).setVisibility(
                                    View.GONE
                                )
                                titleTextView.findViewById<ProgressBar>(R.id.attachment_title_download_progressBar).setVisibility(
                                    View.GONE
                                )

                                titleTextView.setOnClickListener(StateClickListener(it, 1))
                                titleTextView.setOnLongClickListener {
                                    onItemLongClick(adapter, titleTextView, attachment)
                                    true
                                }
                            }

                            // Matched by equality with the shared instance rather than by type;
                            // clicks become a no-op and the not-uploaded icon is shown.
                            MapRequest.EmptyRequest.instance -> {
                                downloadJob?.cancel(null)
                                downloadJob = null

                                titleTextView.setOnClickListener(ActionClickListener.NO_OP)
                                titleTextView.findViewById<ImageView>(R.id.attachment_item_download_icon).setVisibility(
                                    View.GONE
                                )
                                titleTextView.findViewById<ImageView>(R.id.attachment_item_not_uploaded_icon).setVisibility(
                                    View.VISIBLE
                                )
                                titleTextView.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar).setVisibility(
                                    View.GONE
                                )
                                titleTextView.findViewById<ImageView>(R.id.attachment_item_delete_icon).setVisibility(
                                    View.GONE
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds an item row. thumbnailJob holds the local-attachment coroutine so a rebind can cancel
     * it; the state-collecting coroutine for other attachments is not stored.
     */
    inner class ItemViewHolder(view: View) : BaseAttachmentViewHolder<Attachment2>(view) {
        var thumbnailJob: Job? = null

        var downloadJob: Job? = null

        override fun bind(item: Attachment2) {
            // Both jobs are cancelled first, so a recycled holder stops work started for its
            // previous item.
            this.thumbnailJob?.cancel(null)
            this.downloadJob?.cancel(null)

            val attachment = item
            val source = attachment.source
            val adapter = this@AttachmentAdapter
            val itemView = this.itemView
            if (source is Attachment2.Source.Local) {
                // A local attachment is drawn by BindLocalAttachmentCoroutine, which receives the
                // source, row view, adapter and attachment.
                this.thumbnailJob = adapter.jobs.getCoroutineScope(AppDispatchers.main).launch(
                    block = BindLocalAttachmentCoroutine(source, itemView, adapter, attachment, null) as suspend CoroutineScope.() -> Unit
                )
            } else {
                adapter.jobs.getCoroutineScope(AppDispatchers.main).launch {
                    // Gives AttachmentStateCollector the launching scope, the attachment, the
                    // adapter, this holder and the row view; collectState runs inside this launch.
                    AttachmentStateCollector(this, attachment, adapter, this@ItemViewHolder, itemView).collectState()
                }
            }
        }
    }

    /**
     * Placeholder row in the item layout: the download icon and progress bar are hidden and only
     * the not-uploaded icon is shown.
     */
    inner class NotUploadedViewHolder(view: View) : BaseAttachmentViewHolder<Unit>(view) {
        override fun bind(item: Unit) {
            val view = this.itemView
            view.findViewById<ImageView>(R.id.attachment_item_download_icon).setVisibility(View.GONE)
            view.findViewById<ImageView>(R.id.attachment_item_not_uploaded_icon)
                .setVisibility(View.VISIBLE)
            view.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar)
                .setVisibility(View.GONE)
        }
    }

    /**
     * Placeholder row in the title layout, showing the no-content string in the disabled button
     * color with no download icon or progress bar.
     */
    inner class NoContentViewHolder(view: View) : BaseAttachmentViewHolder<Unit>(view) {
        override fun bind(item: Unit) {
            val view = this.itemView

            view.findViewById<TextView>(R.id.attachment_title_textView).text =
                ActivityHolder.getString(R.string.eaf_no_content)
            view.findViewById<TextView>(R.id.attachment_title_textView).setTextColor(
                ContextCompat.getColor(
                    ActivityHolder.getContext(),
                    R.color.button_background_filled_disabled
                )
            )
            view.findViewById<ImageView>(R.id.attachment_title_download_icon).setVisibility(View.GONE)
            view.findViewById<ProgressBar>(R.id.attachment_title_download_progressBar)
                .setVisibility(View.GONE)
        }
    }

    companion object {
        /**
         * Shows a delete menu for attachments that are not local; local ones are
         * passed to the item callback and removed from the list.
         */
        @JvmStatic fun onItemLongClick(
            adapter: AttachmentAdapter,
            view: View,
            attachment: Attachment2
        ) {
            // The menu has a single entry, with group, id and order all 0;
            // AttachmentMenuClickListener handles the choice with the attachment and adapter.
            if (attachment.source !is Attachment2.Source.Local) {
                val popup = PopupMenu(view.context, view)
                popup.menu.add(0, 0, 0, ActivityHolder.getString(R.string.delete_file))

                popup.setOnMenuItemClickListener(AttachmentMenuClickListener(attachment, adapter))
                popup.show()
            } else {
                // The callback runs before removal, so the attachment is still in attachments and
                // items while it runs.
                adapter.onItemClick?.invoke(attachment)
                adapter.removeAttachment(attachment)
            }
        }
    }

    /**
     * Used by rebuildItems to sort attachments by title via compareValues. The list sort is
     * stable, so equal titles keep their insertion order.
     */
    class NameComparator : Comparator<Attachment2> {
        override fun compare(
            attachment1: Attachment2,
            attachment2: Attachment2
        ): Int {
            return compareValues(attachment1.title, attachment2.title)
        }
    }
}
