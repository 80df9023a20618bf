/*
 * Shows a list that mixes section markers with online maps and offline map areas, and turns row
 * taps and menu choices into calls to the constructor callbacks. getItemViewType maps each entry
 * of items to an ItemType ordinal. onCreateViewHolder turns that ordinal back into the enum to
 * pick a layout and holder, and onBindViewHolder dispatches on the holder's class. Holders read
 * the adapter's shared items, readOnly flag and scopeProvider. Each holder cancels its earlier
 * coroutines before it starts new ones on the main dispatcher. For offline areas, the subtype of
 * the download request decides which buttons, menu entries and listeners a row gets.
 */
package app.obronor

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachments.ImageUtils
import app.attachments.setViewVisible
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.map.request.MapRequest
import app.map.request.MapRequest.EmptyRequest
import app.map.request.MapRequest.FileKeyedRequest
import app.map.request.MapRequest.FileRequest
import app.map.request.MapRequest.IndexedRequest
import app.map.request.MapRequest.KeyedRequest
import app.obronor.ObroNorModel.ViewState.MapItem
import app.obronor.ObroNorModel.ViewState.MapItem.OfflineMapItem as OfflineMap
import app.obronor.ObroNorModel.ViewState.MapItem.OnlineMapItem as OnlineMap
import app.mission.model.OfflineMapArea
import app.mission5.MissionActions.MissionAction.MissionTarget.MapAreaRef
import app.mission5.MissionActions.MissionAction.MissionTarget.MissionRef
import app.context.ActivityHolder.getString
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Callbacks are called only from click listeners and popup menu actions; the adapter never edits
 * items in response, so any list change has to come from the caller.
 */
class MapItemAdapter(
    @JvmField val onMakeCurrent: (MapItem) -> Unit,
    @JvmField val onRemoveArea: (MapItem) -> Unit,
    @JvmField val onDownloadAll: () -> Unit,
    @JvmField val onOnlineMapSelected: (OfflineMapArea) -> Unit,
    @JvmField val onOnlineMapMenu: (OfflineMapArea) -> Unit,
    @JvmField val onOnlineMapUpdate: (OfflineMapArea) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gives every thumbnail and download-progress coroutine its scope; every launch here asks for
     * it with AppDispatchers.main.
     */
    val scopeProvider = JobScopeHolder()

    // Holds either [ItemType] section markers or [MapItem]s.
    val items = ArrayList<Any>()
    /**
     * Read only while a row binds, so a change reaches only rows bound afterwards. When true, the
     * download-all action, the per-row download button and the update menu entry are left out.
     */
    @JvmField var readOnly = false

    /**
     * Ordinals double as RecyclerView view types, and both getItemViewType and onCreateViewHolder
     * go through them. The first three constants are also stored directly in items as markers.
     */
    enum class ItemType {
        HEADER_SELECT_MAP,
        HEADER_AVAILABLE_FOR_DOWNLOAD,
        EMPTY_OFFLINE_AVAILABLE_FOR_DOWNLOAD,
        MAP_CONNECTED_CURRENT,
        MAP_CONNECTED_AVAILABLE,
        MAP_OFFLINE
    }

    /** The offline area rows' view type, as the R8-merged click listeners read it. */
    object OfflineMapViewHolder { @JvmField val viewType = ItemType.MAP_OFFLINE.ordinal }

    /**
     * Markers match by equality with their enum constant. Online maps split on selected; for
     * example, a selected OnlineMap gives MAP_CONNECTED_CURRENT.ordinal, which is 3, and an
     * unselected one gives 4. Because of this split, a change in selection needs a rebind to
     * switch holder type. Any other kind of entry throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item == ItemType.HEADER_SELECT_MAP -> ItemType.HEADER_SELECT_MAP.ordinal
            item == ItemType.HEADER_AVAILABLE_FOR_DOWNLOAD -> ItemType.HEADER_AVAILABLE_FOR_DOWNLOAD.ordinal
            item == ItemType.EMPTY_OFFLINE_AVAILABLE_FOR_DOWNLOAD -> ItemType.EMPTY_OFFLINE_AVAILABLE_FOR_DOWNLOAD.ordinal
            item is OfflineMap -> ItemType.MAP_OFFLINE.ordinal
            item is OnlineMap -> {
                if (item.selected) ItemType.MAP_CONNECTED_CURRENT.ordinal else ItemType.MAP_CONNECTED_AVAILABLE.ordinal
            }
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    /**
     * Header holders ignore the marker at position and show a fixed string resource. Map holders
     * cast items[position], and the cast matches because the holder type was chosen from that same
     * entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is HeaderViewHolder -> holder.bind(getString(R.string.select_map))
        is SectionTitleViewHolder -> holder.bind(getString(R.string.download_offline_areas))
        is EmptyViewHolder -> holder.bind(getString(R.string.no_offline_areas_to_download))
        is OnlineMapCurrentViewHolder -> holder.bind(items[position] as OnlineMap)
        is OnlineMapAvailableViewHolder -> holder.bind(items[position] as OnlineMap)
        is OfflineMapAreaViewHolder -> holder.bind(items[position] as OfflineMap)
        else -> Unit
    }

    /**
     * values()[viewType] reverses the ordinal from getItemViewType, so an unknown viewType throws.
     * Both header kinds inflate one layout, but only SectionTitleViewHolder adds the download-all
     * action.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (ItemType.values()[viewType]) {
        ItemType.HEADER_SELECT_MAP -> HeaderViewHolder(
            inflate(parent, R.layout.section_title_item_layout, false)
        )
        ItemType.HEADER_AVAILABLE_FOR_DOWNLOAD -> SectionTitleViewHolder(
            inflate(parent, R.layout.section_title_item_layout, false)
        )
        ItemType.EMPTY_OFFLINE_AVAILABLE_FOR_DOWNLOAD -> EmptyViewHolder(
            inflate(parent, R.layout.section_empty_item_layout, false)
        )
        ItemType.MAP_CONNECTED_CURRENT -> OnlineMapCurrentViewHolder(
            inflate(parent, R.layout.map_areas_online_item_layout, false)
        )
        ItemType.MAP_CONNECTED_AVAILABLE -> OnlineMapAvailableViewHolder(
            inflate(parent, R.layout.map_areas_online_item_layout, false)
        )
        ItemType.MAP_OFFLINE -> OfflineMapAreaViewHolder(
            inflate(parent, R.layout.map_areas_offline_item_layout, false)
        )
    }

    override fun getItemCount() = items.size

    /**
     * Casts its item to String; onBindViewHolder passes the resolved select-map title.
     */
    inner class HeaderViewHolder(view: View) : BaseAttachmentViewHolder<Any>(view) {
        override fun bind(item: Any) {
            itemView.findViewById<TextView>(R.id.section_title_name_textView).text = item as String
        }
    }

    inner class SectionTitleViewHolder(view: View) : BaseAttachmentViewHolder<String>(view) {

        override fun bind(item: String) {
            itemView.section_title_name_textView.text = item

            // The action shows only when editing is allowed and the empty-section marker is
            // absent, which means there are areas to download. Otherwise it is set GONE so a
            // recycled view shows no stale action.
            if (readOnly == false
                && items.contains(ItemType.EMPTY_OFFLINE_AVAILABLE_FOR_DOWNLOAD).not()
            ) {
                itemView.section_title_action_textView.apply {
                    text = getString(R.string.download_all)
                    visibility = View.VISIBLE
                    setOnClickListener { onDownloadAll() }
                }
            } else {
                itemView.section_title_action_textView.visibility = View.GONE
            }
        }
    }

    /**
     * Not inner, since it reads no adapter state.
     */
    class EmptyViewHolder(view: View) : BaseAttachmentViewHolder<Any>(view) {
        override fun bind(item: Any) {
            itemView.findViewById<TextView>(R.id.list_section_empty_item_message).text = item as String
        }
    }

    inner class OnlineMapCurrentViewHolder(view: View) :
        BaseAttachmentViewHolder<OnlineMap>(view) {
        var bindJob: Job? = null

        override fun bind(item: OnlineMap) {
            // Cancelling first stops a slower thumbnail load for an earlier item from writing into
            // this recycled view.
            bindJob?.cancel()
            itemView.apply {
                map_areas_online_item_current_map_textView.visibility = View.VISIBLE
                map_areas_online_item_title_textView.text = item.onlineMapType.title
                // The current map gets no overflow menu, but tapping the row still calls
                // onMakeCurrent.
                map_areas_online_item_overflow_button.visibility = View.GONE
                setOnClickListener { onMakeCurrent(item) }
            }
            bindJob = scopeProvider.getCoroutineScope(AppDispatchers.main).launch {
                ImageUtils.loadThumbnailDefault(
                    itemView.map_areas_online_item_imageView,
                    MissionRef(item.mission)
                )
            }
        }
    }

    inner class OnlineMapAvailableViewHolder(view: View) : BaseAttachmentViewHolder<OnlineMap>(view) {
        /**
         * One list per holder, cleared on each bind so entries from earlier items do not pile up.
         */
        var menuActions = arrayListOf<Pair<String, () -> Unit>>()
        var bindJob: Job? = null

        override fun bind(item: OnlineMap) {
            bindJob?.cancel()
            menuActions.clear()

            itemView.apply {
                setOnClickListener { onMakeCurrent(item) }
                map_areas_online_item_current_map_textView.visibility = View.GONE
                map_areas_online_item_title_textView.text = item.onlineMapType.title

                map_areas_online_item_overflow_button.visibility = View.VISIBLE

                addMakeCurrentAction(menuActions, item)

                // At this point the list holds only the make-current entry.
                map_areas_online_item_overflow_button.showPopupMenu(menuActions)
            }
            bindJob = scopeProvider.getCoroutineScope(AppDispatchers.main).launch {
                ImageUtils.loadThumbnailDefault(
                    itemView.map_areas_online_item_imageView,
                    MissionRef(item.mission),
                    R.drawable.ic_map_thumbnail_default
                )
            }
        }
    }

    /**
     * The label is read from resources when the action is added. The lambda captures the item, so
     * the action targets the item that was bound when the menu was built.
     */
    private fun addMakeCurrentAction(
        list: MutableList<Pair<String, () -> Unit>>,
        item: MapItem
    ) {
        list.add(getString(R.string.make_current) to { onMakeCurrent(item) })
    }

    private fun addRemoveAction(
        list: MutableList<Pair<String, () -> Unit>>,
        item: OfflineMap
    ) {
        list.add(getString(R.string.remove_area) to { onRemoveArea(item) })
    }

    inner class OfflineMapAreaViewHolder(view: View) : BaseAttachmentViewHolder<OfflineMap>(view) {
        var bindJob: Job? = null
        /**
         * Runs showDownloading for a row that is downloading. It is cancelled together with
         * bindJob on every rebind, so a recycled row stops following the old download.
         */
        private var progressJob: Job? = null
        var menuActions = arrayListOf<Pair<String, () -> Unit>>()

        private fun showError() {
            itemView.map_areas_offline_item_error_textView.visibility = View.VISIBLE
        }

        private fun hideError() {
            itemView.map_areas_offline_item_error_textView.visibility = View.GONE
        }

        /**
         * The size line puts fileSizeBytes, formatted as a short size string for this view's
         * context, into the offline_areas format string.
         */
        override fun bind(item: OfflineMap) {
            bindJob?.cancel()
            progressJob?.cancel()
            itemView.apply {
                map_areas_offline_item_title_textView.text = item.offlineMapArea.title
                map_areas_offline_item_desc_textView.text = getString(
                    R.string.offline_areas,
                    Formatter.formatShortFileSize(context, item.offlineMapArea.fileSizeBytes)
                )

                // Cleared first because only the FileKeyedRequest and FileRequest branches make
                // the row tappable. Without this, a recycled row would keep the previous item's
                // tap action.
                setOnClickListener(null)

                when {
                    item.selected ->
                        map_areas_offline_item_current_map_textView.visibility = View.VISIBLE
                    item.selected.not() ->
                        map_areas_offline_item_current_map_textView.visibility = View.GONE
                }
            }

            bindJob = scopeProvider.getCoroutineScope(AppDispatchers.main).launch {
                ImageUtils.loadThumbnailDefault(
                    itemView.map_areas_offline_item_imageView,
                    MapAreaRef(item.offlineMapArea),
                    R.drawable.ic_map_thumbnail_default
                )
            }


            // The request subtype is tested in this order and the first match wins. In every
            // branch that has a key, the error text shows exactly when the key is non-null. A
            // KeyedRequest row offers only the download button, and only when readOnly is false.
            if (item.downloadState is KeyedRequest) {
                when (item.downloadState.key) {
                    null -> hideError()
                    else -> showError()
                }

                itemView.apply {
                    downloadable_item_overflow_button.visibility = View.GONE
                    downloadable_item_cancel_button.visibility = View.GONE
                    downloadable_item_progressBar.visibility = View.GONE
                    // In read-only mode the download button is hidden and no download listener is
                    // set.
                    if (readOnly == false) {
                        downloadable_item_download_button.visibility = View.VISIBLE

                        downloadable_item_download_button.setOnClickListener {
                            onOnlineMapSelected(item.offlineMapArea)
                        }
                    } else {
                        downloadable_item_download_button.visibility = View.GONE
                    }
                }
            } else if (item.downloadState is IndexedRequest) {
                hideError()
                itemView.apply {
                    downloadable_item_download_button.visibility = View.GONE
                    downloadable_item_overflow_button.visibility = View.GONE
                    downloadable_item_cancel_button.visibility = View.VISIBLE
                    downloadable_item_progressBar.visibility = View.VISIBLE

                    downloadable_item_progressBar.show()

                    downloadable_item_cancel_button.setOnClickListener {
                        onOnlineMapMenu(item.offlineMapArea)
                    }
                    // Reset to 0 so a recycled bar does not show another row's progress before
                    // showDownloading reports.
                    downloadable_item_progressBar.progress = 0

                    progressJob = scopeProvider.getCoroutineScope(AppDispatchers.main).launch {
                        showDownloading(item.downloadState, itemView)
                    }
                }
            } else if (item.downloadState is FileKeyedRequest) {
                when (item.downloadState.key) {
                    null -> hideError()
                    else -> showError()
                }

                bindDownloadActions(item, item.downloadState)

                itemView.setOnClickListener { onMakeCurrent(item) }
            } else if (item.downloadState is FileRequest) {
                when (item.downloadState.key) {
                    null -> hideError()
                    else -> showError()
                }

                bindDownloadActions(item, item.downloadState)

                itemView.setOnClickListener { onMakeCurrent(item) }
            } else if (item.downloadState == EmptyRequest.instance) {
                hideError()

                itemView.apply {
                    downloadable_item_download_button.visibility = View.GONE
                    downloadable_item_overflow_button.visibility = View.GONE
                    downloadable_item_cancel_button.visibility = View.GONE
                    downloadable_item_progressBar.visibility = View.GONE

                    // A no-op listener replaces any download action left from an earlier bind of
                    // this view.
                    downloadable_item_download_button.setOnClickListener { }
                }
            }

        }

        /**
         * Menu content depends on the request. FileKeyedRequest gives make current (only when not
         * selected) and then remove. FileRequest puts update area between those two unless
         * readOnly is set. IndexedRequest, KeyedRequest and EmptyRequest give an empty menu.
         * Example: an unselected FileRequest item with readOnly false gives three entries, make
         * current, update area, remove area.
         */
        fun bindDownloadActions(item: OfflineMap, request: MapRequest) {
            menuActions.clear()
            itemView.apply {
                downloadable_item_download_button.visibility = View.GONE
                downloadable_item_overflow_button.visibility = View.VISIBLE
                downloadable_item_cancel_button.visibility = View.GONE
                downloadable_item_progressBar.visibility = View.GONE

                // Drops any listener left from an earlier bind before the new menu is attached.
                downloadable_item_overflow_button.setOnClickListener(null)

                val indexed = request is IndexedRequest

                // Visibility is passed as false only for an IndexedRequest, overriding the VISIBLE
                // set just above.
                downloadable_item_overflow_button.setViewVisible(indexed.not())
                if (request is FileKeyedRequest) {
                    if (item.selected.not()) {
                        addMakeCurrentAction(menuActions, item)
                    }

                    addRemoveAction(menuActions, item)
                } else if (indexed || request is KeyedRequest
                    || request == EmptyRequest.instance
                ) {
                    Unit
                } else if (request is FileRequest) {
                    if (item.selected.not()) {
                        addMakeCurrentAction(menuActions, item)
                    }
                    if (readOnly == false) {
                        menuActions.add(getString(R.string.update_area) to { onOnlineMapUpdate(item.offlineMapArea) })
                    }

                    addRemoveAction(menuActions, item)
                }
                downloadable_item_overflow_button.showPopupMenu(menuActions)
            }
        }
    }

    /**
     * Every call site passes false, because RecyclerView attaches each row itself; parent still
     * supplies the layout params.
     */
    private fun inflate(parent: ViewGroup, layout: Int, root: Boolean): View {
        return LayoutInflater.from(parent.context).inflate(layout, parent, root)
    }
}
