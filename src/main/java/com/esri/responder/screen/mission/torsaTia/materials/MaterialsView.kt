/*
 * Shows a mission's images or documents in a RecyclerView split into two sections: items on the
 * device and items available elsewhere. The fragment builds its view model lazily, sends user
 * actions to it through dispatch, and receives each new ViewState in renderState. renderState
 * compares the state list with the adapter's mutable items list and reports each difference to the
 * adapter with fine-grained notify calls, so rows animate instead of the whole list being redrawn.
 * Swipe-to-delete goes through a lazy ItemTouchHelper. A removal still held in pendingState is
 * dispatched when the view is destroyed.
 */
package com.esri.responder.screen.mission.torsaTia.materials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.s_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import com.esri.responder.elevenone.R


import app.location2.MviViewFragment
import category.MaterialCategory.MaterialType
import app.di.fragmentScope
import app.map.request.MapRequest as DownloadState
import app.attachments.applySystemInsets
import app.attachment.SwipeToDeleteCallback
import app.materials.ui.MaterialItemAdapter
import app.materials.ui.MaterialsModel
import app.materials.ui.MaterialsUiEvent
import app.materials.ui.NoOpAction
import app.materials.ui.OpenFileAction
import app.materials.ui.SharedViewModelProvider as ViewModelFactoryProducer
import app.materials.ui.FragmentProvider as ViewModelOwnerProducer
import navigation.Destinations

/**
 * An MVI fragment that renders MaterialsModel.ViewState and sends its events through dispatch.
 */
class MaterialsView : MviViewFragment<MaterialsModel.ViewState, mvi.Action>() {

    /**
     * The view model is built on first access from the fragment's arguments, an owner producer and
     * the fragment scope. The cast throws ClassCastException if the factory returns any other
     * type.
     */
    override val viewModel by lazy {
        val parameters = MaterialCategoryArgsProvider(this)
        val owner = ViewModelOwnerProducer(this)
        val scope = fragmentScope(this)
        val factory = ViewModelFactoryProducer(owner, parameters, scope)
        factory.invoke() as MaterialsModel
    }

    /**
     * The helper is created lazily because requireContext() only works once the fragment is
     * attached. Its first access is in onViewCreated. Swipes are handled only for the
     * MaterialViewHolder class passed here.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(
            SwipeToDeleteCallback(
                requireContext(),
                MaterialRemoveAction(this@MaterialsView),
                MaterialItemAdapter.MaterialViewHolder::class.java,
                24
            )
        )
    }

    /**
     * Each of the five handlers receives this fragment. The lazy instance lives as long as the
     * fragment rather than its view, so the same adapter and items list are set again whenever the
     * view is recreated.
     */
    val adapter by lazy {
        MaterialItemAdapter(
            MaterialSelectedHandler(this),
            MaterialsRefreshHandler(this),
            MaterialOpenHandler(this),
            MaterialCancelHandler(this),
            MaterialDeleteHandler(this)
        )
    }

    /**
     * The item awaiting removal. If it is still set when the view is destroyed, onDestroyView
     * dispatches its ItemRemoved event and clears it, so the removal is committed rather than
     * dropped.
     */
    @JvmField var pendingState: MaterialsModel.MaterialItemState? = null
    var snackbar: Snackbar? = null

    override fun onDestroyView() {

        // The snackbar is dismissed and released first so it does not outlive the view it was
        // shown on.
        snackbar?.dismiss()
        snackbar = null

        // The pending removal is sent before super.onDestroyView, while the fragment can still
        // dispatch.
        pendingState?.let {
            dispatch(MaterialsUiEvent.ItemRemoved(it.material))
            pendingState = null
        }

        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.mission_materials_layout, container, false)

    /**
     * The superclass setup runs first, then the block configures the views. The function returns
     * the result of apply, not a View.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        super.onViewCreated(view, savedInstanceState).apply {

            view.applySystemInsets()

            // The category name read from the arguments must match a MaterialType constant, or
            // valueOf throws IllegalArgumentException. Every type other than IMAGE gets the
            // documents title, icon and empty text.
            if (MaterialType.valueOf(s_2.o(arguments, Destinations.ArgumentKeys.MATERIAL_CATEGORY_TYPE))
                == MaterialType.IMAGE
            ) {
                dialog_toolbar.setupToolbar(R.string.images, showCloseButton = true)
                materials_screen_no_items_imageView.setImageResource(R.drawable.ic_file_images)
                materials_screen_no_items_textView.text = getString(R.string.no_images_available)
            } else {
                dialog_toolbar.setupToolbar(R.string.documents, showCloseButton = true)
                materials_screen_no_items_imageView.setImageResource(R.drawable.ic_file_documents)
                materials_screen_no_items_textView.text = getString(R.string.no_documents_available)
            }

            // The layout manager and adapter are set before the touch helper is attached, so
            // swipes act on a populated list.
            materials_screen_recyclerView.layoutManager = LinearLayoutManager(context)

            materials_screen_recyclerView.adapter = adapter

            itemTouchHelper.attachToRecyclerView(materials_screen_recyclerView)

            // Pull-to-refresh only dispatches Refresh. The spinner is turned off later, when
            // renderState copies isRefreshing from the state.
            materials_screen_swipeRefreshLayout.setOnRefreshListener { dispatch(MaterialsUiEvent.Refresh.INSTANCE) }
        }

    /**
     * When the adapter list is empty, the whole list is built in one step. Otherwise each section
     * is patched separately. Items whose downloadState matches neither predicate appear in neither
     * section.
     */
    override fun renderState(viewState: MaterialsModel.ViewState) {

        // Items stored on the device are listed under the first header, all others under the second one
        fun isOnDevice(item: MaterialsModel.MaterialItemState) =
            item.downloadState is DownloadState.FileKeyedRequest || item.downloadState is DownloadState.FileRequest

        // Items with a KeyedRequest or IndexedRequest download state go in the second section.
        fun isAvailable(item: MaterialsModel.MaterialItemState) =
            item.downloadState is DownloadState.KeyedRequest || item.downloadState is DownloadState.IndexedRequest

        materials_screen_swipeRefreshLayout.isRefreshing = viewState.isRefreshing

        val materialItemStateList = viewState.materialStateList

        // When the state list is empty, only visibility changes. The adapter's items are left as
        // they were for the next non-empty state.
        if (materialItemStateList.isNotEmpty()) {

            materials_screen_no_items_layout.visibility = View.GONE

            materials_screen_recyclerView.visibility = View.VISIBLE

            val itemAdapter = materials_screen_recyclerView.adapter as MaterialItemAdapter
            val allItemsDownloaded = MaterialItemAdapter.HeaderItem.ALL_ITEMS_DOWNLOADED
            val headerAvailable = MaterialItemAdapter.HeaderItem.HEADER_AVAILABLE
            val headerOnDevice = MaterialItemAdapter.HeaderItem.HEADER_ON_DEVICE
            val noItemDownloaded = MaterialItemAdapter.HeaderItem.NO_ITEM_DOWNLOADED

            // Category and offline mode are set before any rows change, so rows that are rebound
            // below use the new values.
            itemAdapter.categoryType = viewState.categoryTypeFilter
            itemAdapter.isOfflineMode = viewState.isOfflineMode

            val onDeviceItems = materialItemStateList.filter { isOnDevice(it) }
                .sortedWith(DownloadedItemsComparator())
            val availableItems = materialItemStateList.filter { isAvailable(it) }
                .sortedWith(AvailableItemsComparator())
            val items = itemAdapter.items

            // First build. For example, with 2 on-device items and 0 available ones the list
            // becomes headerOnDevice, d1, d2, headerAvailable, allItemsDownloaded, and all 5 rows
            // are inserted from index 0. If there are no on-device items, the available section
            // gets no marker even when it is empty.
            if (items.isEmpty()) {
                items.add(headerOnDevice)
                if (onDeviceItems.isEmpty()) {
                    items.add(noItemDownloaded)
                } else {
                    items.addAll(onDeviceItems)
                }
                items.add(headerAvailable)
                if (availableItems.isEmpty() && onDeviceItems.isNotEmpty()) {
                    items.add(allItemsDownloaded)
                } else {
                    items.addAll(availableItems)
                }
                itemAdapter.notifyItemRangeInserted(0, items.size)
            } else {
                // headerOnDevice stays at index 0 because every addition to this section is made
                // at index 1 or later. So the section always starts at index 1.
                if (onDeviceItems.isEmpty()) {
                    val removedItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                        .filter { isOnDevice(it) }
                    if (removedItems.isNotEmpty()) {
                        items.removeAll(removedItems)
                        itemAdapter.notifyItemRangeRemoved(1, removedItems.size)
                    }
                    // The noItemDownloaded marker goes directly below headerOnDevice and is added
                    // only if it is missing, so repeated renders do not duplicate it.
                    if (!items.contains(noItemDownloaded)) {
                        val index = items.indexOf(headerOnDevice)
                        items.add(index + 1, noItemDownloaded)
                        itemAdapter.notifyItemInserted(items.indexOf(noItemDownloaded))
                    }
                } else {
                    // There are on-device items, so the placeholder is dropped. Rows are then
                    // matched by material.id and split into removed, added and updated rows.
                    if (items.contains(noItemDownloaded)) {
                        val index = items.indexOf(noItemDownloaded)
                        items.remove(noItemDownloaded)
                        itemAdapter.notifyItemRemoved(index)
                    }
                    val newIds = onDeviceItems.map { it.material.id }
                    val currentItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                        .filter { isOnDevice(it) }
                    val currentIds = currentItems.map { it.material.id }
                    val removedItems = currentItems.filter { !newIds.contains(it.material.id) }
                    if (removedItems.isNotEmpty()) {
                        // Rows are removed one at a time, and each index is read just before its
                        // removal, so every notifyItemRemoved matches the list as it is at that
                        // moment.
                        for (removed in removedItems) {
                            val index = items.indexOf(removed)
                            items.remove(removed)
                            itemAdapter.notifyItemRemoved(index)
                        }
                    }
                    val addedItems = onDeviceItems.filter { !currentIds.contains(it.material.id) }
                    if (addedItems.isNotEmpty()) {
                        // New rows go to the top of the section, at index 1, and are reported as
                        // inserted. Then the whole section is re-sorted with
                        // AddedDownloadedItemsComparator and reported as a changed range from
                        // index 1. For example, H, a, b plus a new c gives H, c, a, b before
                        // sorting.
                        items.addAll(1, addedItems)
                        itemAdapter.notifyItemRangeInserted(items.indexOf(addedItems.first()), addedItems.size)
                        val sortedItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .filter { isOnDevice(it) }
                            .sortedWith(AddedDownloadedItemsComparator())
                        items.removeAll(sortedItems)
                        items.addAll(1, sortedItems)
                        itemAdapter.notifyItemRangeChanged(1, sortedItems.size)
                    }
                    // An item counts as updated when a row with its id exists but is not equal to
                    // it. The lookup scans the whole list, not just this section, and takes the
                    // first row with that id.
                    val updatedItems = onDeviceItems.mapNotNull { item ->
                        val current = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .firstOrNull { it.material.id == item.material.id }
                        if (current == null || current == item) null else item
                    }
                    // Rows are replaced at the same index without a notification of their own. The
                    // range change after re-sorting covers them, and it runs exactly when at least
                    // one replacement was made.
                    for (item in updatedItems) {
                        val current = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .firstOrNull { it.material.id == item.material.id }
                        if (current != null) {
                            val index = items.indexOf(current)
                            items.remove(current)
                            items.add(index, item)
                        }
                    }
                    if (updatedItems.isNotEmpty()) {
                        val sortedItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .filter { isOnDevice(it) }
                            .sortedWith(UpdatedDownloadedItemsComparator())
                        items.removeAll(sortedItems)
                        items.addAll(1, sortedItems)
                        itemAdapter.notifyItemRangeChanged(1, sortedItems.size)
                    }
                }
                // In this path the allItemsDownloaded marker appears whenever the available list
                // is empty, whatever the on-device section holds.
                if (availableItems.isEmpty()) {
                    val removedItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                        .filter { isAvailable(it) }
                    if (removedItems.isNotEmpty()) {
                        val index = items.indexOf(removedItems.first())
                        items.removeAll(removedItems)
                        itemAdapter.notifyItemRangeRemoved(index, removedItems.size)
                    }
                    if (!items.contains(allItemsDownloaded)) {
                        val index = items.indexOf(headerAvailable)
                        items.add(index + 1, allItemsDownloaded)
                        itemAdapter.notifyItemInserted(items.indexOf(allItemsDownloaded))
                        // index is still the position of headerAvailable, so the header row is
                        // rebound together with the new marker below it.
                        itemAdapter.notifyItemChanged(index)
                    }
                } else {
                    // Removing the marker also rebinds headerAvailable, mirroring the insertion
                    // case above.
                    if (items.contains(allItemsDownloaded)) {
                        val index = items.indexOf(allItemsDownloaded)
                        items.remove(allItemsDownloaded)
                        itemAdapter.notifyItemRemoved(index)
                        itemAdapter.notifyItemChanged(items.indexOf(headerAvailable))
                    }
                    val newIds = availableItems.map { it.material.id }
                    val currentItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                        .filter { isAvailable(it) }
                    val currentIds = currentItems.map { it.material.id }
                    val removedItems = currentItems.filter { !newIds.contains(it.material.id) }
                    if (removedItems.isNotEmpty()) {
                        for (removed in removedItems) {
                            val index = items.indexOf(removed)
                            items.remove(removed)
                            itemAdapter.notifyItemRemoved(index)
                        }
                    }
                    val addedItems = availableItems.filter { !currentIds.contains(it.material.id) }
                    if (addedItems.isNotEmpty()) {
                        // The available section is last in the list, so new rows are appended. The
                        // section is then re-sorted and reported as changed from the index of its
                        // first row.
                        items.addAll(addedItems)
                        itemAdapter.notifyItemRangeInserted(items.indexOf(addedItems.first()), addedItems.size)
                        val sortedItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .filter { isAvailable(it) }
                            .sortedWith(AddedAvailableItemsComparator())
                        items.removeAll(sortedItems)
                        items.addAll(sortedItems)
                        itemAdapter.notifyItemRangeChanged(items.indexOf(sortedItems.first()), sortedItems.size)
                    }
                    // Updated available rows are found and replaced in the same way as the
                    // on-device ones, then re-sorted with UpdatedAvailableItemsComparator.
                    val updatedItems = availableItems.mapNotNull { item ->
                        val current = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .firstOrNull { it.material.id == item.material.id }
                        if (current == null || current == item) null else item
                    }
                    for (item in updatedItems) {
                        val current = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .firstOrNull { it.material.id == item.material.id }
                        if (current != null) {
                            val index = items.indexOf(current)
                            items.remove(current)
                            items.add(index, item)
                        }
                    }
                    if (updatedItems.isNotEmpty()) {
                        val sortedItems = items.filterIsInstance<MaterialsModel.MaterialItemState>()
                            .filter { isAvailable(it) }
                            .sortedWith(UpdatedAvailableItemsComparator())
                        items.removeAll(sortedItems)
                        items.addAll(sortedItems)
                        itemAdapter.notifyItemRangeChanged(items.indexOf(sortedItems.first()), sortedItems.size)
                    }
                }
            }

        } else {
            materials_screen_recyclerView.visibility = View.GONE

            materials_screen_no_items_layout.visibility = View.VISIBLE
        }

        // This runs on every render, including the empty-list case. It passes displayFilePath to
        // handle with an OpenFileAction callback that receives the path and a NoOpAction callback.
        viewState.displayFilePath.handle({ OpenFileAction(this).invoke(it) }, { NoOpAction.INSTANCE.invoke() })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

// The toolbar setup of app/ui/nav/NavigationKt, in the form this screen calls it.
private fun androidx.appcompat.widget.Toolbar.setupToolbar(
    titleRes: Int, showCloseButton: Boolean = false, showBackButton: Boolean = false,
) = app.ui.nav.NavigationKt.`setupToolbar$default`(this, titleRes, showCloseButton, showBackButton, null, 8)
