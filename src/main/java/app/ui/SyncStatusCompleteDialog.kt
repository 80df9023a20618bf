/*
 * Shows the outcome of a sync as an alert dialog. It lists success counts for each category and,
 * when any items failed, a message with the total failure count. Callers set items before the
 * dialog starts, and onStart copies them into the adapter and rebuilds the error message each time
 * the dialog becomes visible. The items survive recreation because onSaveInstanceState writes one
 * bundle per category and onCreateDialog rebuilds them, so the key for each item type must match
 * in both places. The adapter's view holder maps each item type to a category title and a
 * success/total count string.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.entity.data.SyncItem
import com.esri.responder.elevenone.R

/**
 * A [DialogFragment] to display the sync completion status and the items sync completion status
 */
class SyncStatusCompleteDialog : DialogFragment() {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Created lazily so that onCreateDialog and onStart share the same adapter instance for the
     * fragment's lifetime.
     */
    private val adapterLazy by lazy { SyncItemAdapter() }
    /**
     * Set by the caller before the dialog is shown, and replaced from saved state on recreation.
     */
    var items: Collection<SyncItem> = emptyList()

    override fun onStart() {
        super.onStart()
        adapterLazy.apply {
            // Clearing first keeps repeated onStart calls from adding duplicate rows.
            this.items.clear()
            // add sync progress items to the adapter
            this.items.addAll(this@SyncStatusCompleteDialog.items)
            this.notifyDataSetChanged()
        }

        // Sums syncFailItems over every category. For example, failure counts of 2, 0 and 1 give
        // 3, which fills the error message.
        val errorCount: Int = items.fold(0) { acc, syncItem: SyncItem ->
            acc + syncItem.syncFailItems
        }
        // When dialog is null, the message view is left untouched.
        dialog?.apply {
            val isError = errorCount > 0

            if (isError) {
                findViewById<TextView>(R.id.sync_status_complete_error_message_textView).text =
                    getString(
                        R.string.sync_complete_error_message,
                        errorCount.toString()
                    )
            } else if (!isError) {
                // With no failures, the message view is removed from the layout rather than left
                // empty.
                findViewById<TextView>(R.id.sync_status_complete_error_message_textView).visibility =
                    View.GONE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView =
            layoutInflater.inflate(R.layout.sync_status_complete_layout, null).apply {
                findViewById<RecyclerView>(R.id.sync_status_complete_recyclerView).apply {
                    this.adapter = adapterLazy
                    this.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                            context
                        )
                }
            }
        // On recreation, the saved bundles replace any items set earlier. A missing category
        // bundle leaves that category out.
        if (savedInstanceState != null) {
            val items: MutableCollection<SyncItem> = mutableListOf()
            savedInstanceState.getBundle("ChatMessageSync")?.apply {
                // Missing keys default to 0, so a partly written bundle yields zero counts.
                SyncItem.UploadedSyncItem(
                    this.getInt("syncSuccessItems", 0),
                    this.getInt("syncFailItems", 0),
                    this.getInt("syncItemsTotal", 0),
                ).apply {
                    items.add(this)
                }
            }
            savedInstanceState.getBundle("ReportSync")?.apply {
                SyncItem.FailedSyncItem(
                    this.getInt("syncSuccessItems", 0),
                    this.getInt("syncFailItems", 0),
                    this.getInt("syncItemsTotal", 0),
                ).apply {
                    items.add(this)
                }
            }
            savedInstanceState.getBundle("TaskSync")?.apply {
                SyncItem.PendingSyncItem(
                    this.getInt("syncSuccessItems", 0),
                    this.getInt("syncFailItems", 0),
                    this.getInt("syncItemsTotal", 0),
                ).apply {
                    items.add(this)
                }
            }
            // Assigned before onStart, which reads these items into the adapter.
            this.items = items
        }
        return AlertDialog.Builder(requireContext()).apply {
            this.setView(contentView)

            this.setPositiveButton(
                R.string.return_to_mission,
                { _, _ -> dismiss() }
            )
        }.create().apply {
            this.setCanceledOnTouchOutside(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each item's type picks its key, so two items of the same type write to the same key and
        // only the last one is kept.
        this@SyncStatusCompleteDialog.items.forEach { item: SyncItem ->
            val key = when (item) {
                is SyncItem.UploadedSyncItem -> "ChatMessageSync"
                is SyncItem.FailedSyncItem -> "ReportSync"
                else -> "TaskSync"
            }
            val bundle = android.os.Bundle()
            bundle.putInt("syncSuccessItems", item.syncSuccessItems)
            bundle.putInt("syncFailItems", item.syncFailItems)
            bundle.putInt("syncItemsTotal", item.syncItemsTotal)
            outState.putBundle(key, bundle)
        }
        super.onSaveInstanceState(outState)
    }

    class SyncItemAdapter : RecyclerView.Adapter<SyncItemAdapter.SyncItemViewHolder>() {

        val items: MutableCollection<SyncItem> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyncItemViewHolder {
            return SyncItemViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(
                    R.layout.sync_status_complete_item_layout,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SyncItemViewHolder, position: Int) =
            holder.bind(items.elementAt(position))

        class SyncItemViewHolder(view: View) : BaseAttachmentViewHolder<SyncItem>(view) {
            override fun bind(item: SyncItem) {
                // Any item that is neither uploaded nor failed is titled as tasks, which matches
                // the TaskSync fallback used when saving.
                val type = when (item) {
                    is SyncItem.UploadedSyncItem -> R.string.chat_messages
                    is SyncItem.FailedSyncItem -> R.string.reports
                    else -> R.string.tasks
                }
                val title = itemView.context.getString(type)

                // For example, 4 successes out of 5 total shows 4/5. Failures are not shown on
                // each row.
                val count = "${item.syncSuccessItems}/${item.syncItemsTotal}"
                itemView.findViewById<TextView>(R.id.status_sync_complete_item_title_textView).text =
                    title
                itemView.findViewById<TextView>(R.id.status_sync_complete_item_count_textView).text =
                    count
            }
        }
    }
}
