/*
 * Turns one mixed list into RecyclerView rows: each HeaderItem in items becomes a title or
 * placeholder row, and every other element is bound as a material row. The view type is the
 * marker's ordinal, or one past the last ordinal for anything else, and onCreateViewHolder maps it
 * back the same way, so the two methods must change together. A material row's controls and clicks
 * come from the request type in its download state. Progress jobs run in the adapter's own scope.
 * items, categoryType and isOfflineMode are public and are read at bind time.
 */
package app.materials.ui

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachments.FormatUtilsKt
import app.attachments.showPopupMenu
import app.context.ActivityHolder
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.map.request.MapRequest
import app.mission.model.Material
import category.MaterialCategory
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The rows of the documents and images screen: a header and the materials stored on the device
 * (or a placeholder), then a header and the materials that can be downloaded (or a placeholder).
 * A row of a stored file opens it; the row's button downloads, cancels a running download, or
 * offers open and delete for a stored file.
 */
class MaterialItemAdapter(
    @JvmField val onSelect: (Material) -> Any?,
    @JvmField val onDismiss: () -> Any?,
    @JvmField val onOpen: (Material) -> Any?,
    @JvmField val onCancel: (Material) -> Any?,
    @JvmField val onDelete: (Material) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constants double as view types 0 to 3. Adding or reordering one changes the types that
     * onCreateViewHolder decodes and moves the material row type, which is values().size.
     */
    enum class HeaderItem { HEADER_ON_DEVICE, NO_ITEM_DOWNLOADED, HEADER_AVAILABLE, ALL_ITEMS_DOWNLOADED }

    /** HeaderItem markers and MaterialsModel.MaterialItemState rows, in display order. */
    @JvmField
    val items = ArrayList<Any>()
    var categoryType: MaterialCategory.MaterialType? = null
    /** Offline, nothing can be downloaded. */
    var isOfflineMode = false

    private val scope = JobScopeHolder()

    override fun getItemCount() = items.size

    /**
     * With four markers, a marker gives 0 to 3 and any other element gives 4. getOrNull later
     * turns 4 into null, which selects the material row.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is HeaderItem -> item.ordinal
        else -> HeaderItem.values().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getOrNull returns null instead of throwing for the material type, so the null branch is
        // the material row. The two title markers share one layout and the two placeholder markers
        // share another.
        return when (HeaderItem.values().getOrNull(viewType)) {
            HeaderItem.HEADER_ON_DEVICE, HeaderItem.HEADER_AVAILABLE ->
                HeaderViewHolder(inflater.inflate(R.layout.section_title_item_layout, parent, false))
            HeaderItem.NO_ITEM_DOWNLOADED, HeaderItem.ALL_ITEMS_DOWNLOADED ->
                HeaderViewHolder(inflater.inflate(R.layout.section_empty_item_layout, parent, false))
            null -> MaterialViewHolder(inflater.inflate(R.layout.mission_resource_item_layout, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts follow the view type chosen above. An element that is neither a HeaderItem nor
        // a MaterialItemState was given a material holder and throws ClassCastException here.
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as HeaderItem)
            is MaterialViewHolder -> holder.bind(items[position] as MaterialsModel.MaterialItemState)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = scope.cancelJob()

    inner class HeaderViewHolder(view: View) : BaseAttachmentViewHolder<HeaderItem>(view) {
        override fun bind(item: HeaderItem) {
            val text = when (item) {
                HeaderItem.HEADER_ON_DEVICE -> R.string.materials_on_device
                HeaderItem.HEADER_AVAILABLE -> R.string.materials_available
                HeaderItem.NO_ITEM_DOWNLOADED -> R.string.materials_none_on_device
                HeaderItem.ALL_ITEMS_DOWNLOADED -> R.string.materials_all_on_device
            }
            // Each call uses ?. so that whichever of these views the inflated layout lacks is
            // skipped. One bind therefore serves both the title layout and the placeholder layout.
            itemView.findViewById<TextView>(R.id.section_title_name_textView)?.text = ActivityHolder.getString(text)
            itemView.findViewById<TextView>(R.id.list_section_empty_item_message)?.text = ActivityHolder.getString(text)
            // The available section's header reloads the list.
            itemView.findViewById<TextView>(R.id.section_title_action_textView)?.apply {
                visibility = if (item == HeaderItem.HEADER_AVAILABLE && !isOfflineMode) View.VISIBLE else View.GONE
                setText(R.string.materials_refresh)
                setOnClickListener { ScreenDismissAction(this@MaterialItemAdapter).invoke() }
            }
        }
    }

    inner class MaterialViewHolder(view: View) : BaseAttachmentViewHolder<MaterialsModel.MaterialItemState>(view) {
        private var progressJob: Job? = null

        override fun bind(item: MaterialsModel.MaterialItemState) {
            // A recycled holder may still be running the progress job of the item it showed
            // before. Cancelling it first keeps that job from writing into this row.
            progressJob?.cancel()
            val material = item.material
            itemView.findViewById<TextView>(R.id.mission_resource_item_title_textView).text = material.title
            itemView.findViewById<TextView>(R.id.mission_resource_item_desc_textView).text =
                Formatter.formatShortFileSize(itemView.context, material.fileSizeBytes) + " · " +
                    ActivityHolder.getString(R.string.updated) + " " + FormatUtilsKt.formatInstantWithType(material.modifiedDate, 1)
            MaterialItemMapImageJob(itemView, iconOf(categoryType)).run()

            val download = itemView.findViewById<View>(R.id.downloadable_item_download_button)
            val overflow = itemView.findViewById<View>(R.id.downloadable_item_overflow_button)
            val cancel = itemView.findViewById<View>(R.id.downloadable_item_cancel_button)
            val progress = itemView.findViewById<ContentLoadingProgressBar>(R.id.downloadable_item_progressBar)
            // Every control and the row click are cleared on each bind, because a recycled view
            // keeps what the previous item set. Each branch below turns on only what it needs. A
            // KeyedRequest row while offline ends with nothing.
            listOf(download, overflow, cancel, progress).forEach { it.visibility = View.GONE }
            itemView.setOnClickListener(null)
            when (item.downloadState) {
                is MapRequest.FileRequest, is MapRequest.FileKeyedRequest -> {
                    itemView.setOnClickListener(ItemClickListener(this@MaterialItemAdapter, item, 0))
                    overflow.visibility = View.VISIBLE
                    showPopupMenu(
                        overflow,
                        listOf(
                            ActivityHolder.getString(R.string.materials_open) to { ItemSelectAction(this@MaterialItemAdapter, item).invoke() },
                            ActivityHolder.getString(R.string.delete_file) to { DeleteConfirmAction(this@MaterialItemAdapter, item).invoke() },
                        )
                    )
                }
                is MapRequest.IndexedRequest -> {
                    cancel.visibility = View.VISIBLE
                    cancel.setOnClickListener { onCancel(material) }
                    progress.visibility = View.VISIBLE
                    // The bar restarts at 0 on every bind, so a rebound row never shows the
                    // previous item's progress.
                    progress.progress = 0
                    // The job is launched in the scope returned for the main dispatcher and kept
                    // in progressJob, so the next bind of this holder can cancel it.
                    progressJob = scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                        MaterialItemBindJob(item, itemView).run()
                    }
                }
                is MapRequest.KeyedRequest -> if (!isOfflineMode) {
                    download.visibility = View.VISIBLE
                    download.setOnClickListener(ItemClickListener(this@MaterialItemAdapter, item, 1))
                }
                // EmptyRequest: the file cannot be had, so the row offers nothing.
                else -> Unit
            }
        }
    }

    /**
     * Only the adapter's categoryType decides the icon, so every material row in one list shows
     * the same icon whatever its own file type.
     */
    private fun iconOf(type: MaterialCategory.MaterialType?) = when (type) {
        MaterialCategory.MaterialType.IMAGE -> R.drawable.ic_file_images
        MaterialCategory.MaterialType.DOCUMENT -> R.drawable.ic_file_documents
        else -> R.drawable.icon_file_generic
    }
}
