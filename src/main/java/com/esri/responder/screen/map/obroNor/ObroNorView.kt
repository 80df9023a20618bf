/*
 * Shows a mission's map areas in a fragment, using a view model and a list adapter that are each
 * created on first use. renderState picks one of three panels (loading, no items, list) and the
 * refresh spinner state from three facts: whether an item is selected, whether any items exist and
 * whether loading is still running. When a selected item exists, it rebuilds the adapter's items
 * in a fixed section order, compares them with the previous items and redraws the list if anything
 * was added, removed or modified. Each render also passes any pending one-shot actions to their
 * handlers, and pull-to-refresh dispatches a reset action.
 */
package com.esri.responder.screen.map.obroNor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.s_2
import app.attachments.applySystemInsets
import app.attachments.setViewVisible
import app.location2.MviViewFragment
import app.map.request.MapRequest
import app.obronor.FragmentProvider
import app.obronor.MapAreaComparator
import app.obronor.MapAreaComparatorSecond
import app.obronor.MapAreaDiffCallback
import app.obronor.MapAreaSelectHandler
import app.obronor.ObroNorModel
import app.obronor.MapItemAdapter
import app.obronor.MapItemAdapter.ItemType
import app.obronor.MapItemIdMapper
import app.obronor.MissionSelectHandler
import app.obronor.ViewModelInjector
import app.obronor.MapAreaAction
import app.di.fragmentScope
import com.esri.responder.elevenone.R

class ObroNorView: MviViewFragment<ObroNorModel.ViewState, mvi.Action>() {

    /**
     * Built on first access from this fragment, its mission id argument provider and its fragment
     * scope; the cast fails at runtime if the injector returns any other type.
     */
    override val viewModel: ObroNorModel by lazy {
        val fragmentProvider = FragmentProvider(this)
        ViewModelInjector(fragmentProvider, MissionIdArgumentProvider(this), fragmentScope(this)).invoke() as ObroNorModel
    }

    /**
     * Each handler receives this fragment, and the adapter is attached to the list in
     * onViewCreated.
     */
    private val adapter: MapItemAdapter by lazy {
        MapItemAdapter(MapItemActionHandler(this),MapItemRemoveHandler(this),
            ClearAreasHandler(this),MapAreaAddedHandler(this),
            MapAreaChangedHandler(this),MapAreaTappedHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
        // The spinner is not stopped here; the next renderState sets it from the loading flag.
        map_areas_swipeRefreshLayout.setOnRefreshListener { dispatch(MapAreaAction.Reset.INSTANCE) }
        map_areas_recyclerView.adapter = adapter
    }

    override fun renderState(viewState: ObroNorModel.ViewState) {
        val mapItems = viewState.mapItems
        val anySelected = mapItems.any { it.selected }
        val hasItems = mapItems.any()

        when {
            // Without a selected item the loading panel stays up, unless loading has finished
            // with no items at all.
            anySelected || (!hasItems && !viewState.isLoading) -> {
                // Worked cases: items present and loading gives true, items present and loaded
                // gives false, and no items gives false.
                map_areas_swipeRefreshLayout.isRefreshing = when {
                    hasItems && !viewState.isLoading -> false
                    hasItems && viewState.isLoading -> true
                    else -> false
                }
                if (hasItems) {
                    map_areas_loading_constraintLayout.setViewVisible(false)
                    map_areas_no_items_layout.setViewVisible(false)
                    map_areas_recyclerView.setViewVisible(true)
                } else {
                    map_areas_loading_constraintLayout.setViewVisible(false)
                    map_areas_no_items_layout.setViewVisible(true)
                    map_areas_recyclerView.setViewVisible(false)
                }
            }
            else -> {
                map_areas_swipeRefreshLayout.isRefreshing = false
                map_areas_loading_constraintLayout.setViewVisible(true)
                map_areas_no_items_layout.setViewVisible(false)
                map_areas_recyclerView.setViewVisible(false)
            }
        }

        // The rebuild needs a selected item, so the first call on the selected entry below always
        // finds one and cannot throw.
        if (hasItems && anySelected) {
            adapter.run {
                // The old items and read-only flag are copied before the mutation so the diff
                // compares against the previous contents.
                val oldItems = items.toList()
                val oldReadOnly = readOnly
                readOnly = viewState.isOfflineMode
                items.clear()
                // Unselected offline areas whose state is a keyed or indexed request go into the
                // download section, and file-backed ones go into the downloaded section; other
                // states appear in neither section.
                val availableForDownload = mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OfflineMapItem>()
                    .filter { !it.selected }.filter {
                        it.downloadState is MapRequest.KeyedRequest ||
                                it.downloadState is MapRequest.IndexedRequest
                    }.sortedWith(MapAreaComparatorSecond<Any>())
                // Selected map first, then online maps, downloaded areas and the areas available for download
                items.addAll(listOf(ItemType.HEADER_SELECT_MAP,
                    mapItems.first { it.selected },
                    *mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OnlineMapItem>()
                        .filter { !it.selected }.toTypedArray(),
                    *mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OfflineMapItem>()
                        .filter { !it.selected }.filter {
                            it.downloadState is MapRequest.FileKeyedRequest ||
                                    it.downloadState is MapRequest.FileRequest
                        }.sortedWith(MapAreaComparator<Any>()).toTypedArray(),
                    *(if (availableForDownload.isNotEmpty()) {
                        // For example, with no downloadable areas, the list ends with the empty
                        // placeholder instead of a header.
                        listOf(ItemType.HEADER_AVAILABLE_FOR_DOWNLOAD,
                                *availableForDownload.toTypedArray())
                    } else {
                        listOf(ItemType.EMPTY_OFFLINE_AVAILABLE_FOR_DOWNLOAD)
                    }).toTypedArray()
                ))
                // Items are paired by the id mapper; the lambda inverts the diff callback, which
                // is given the old read-only flag.
                val diffResult = s_2.f(oldItems, items, MapItemIdMapper.INSTANCE, { a, b -> MapAreaDiffCallback(oldReadOnly, this@run).invoke(a, b) == false })
                if (diffResult.added.isNotEmpty() ||
                    diffResult.removed.isNotEmpty() ||
                    diffResult.modified.isNotEmpty())
                {
                    // The whole list is redrawn, so the diff only decides whether a redraw happens
                    // at all.
                    this@run.notifyDataSetChanged()
                }
            }
        }

        // A null content skips the handler; otherwise the online-map action goes to the mission
        // handler with the current state.
        viewState.viewOnlineMapTransientAction?.getContentIfNotHandled()?.let { MissionSelectHandler(viewState, this).invoke(it) }
        viewState.viewOfflineMapAreaTransientAction?.getContentIfNotHandled()?.let { MapAreaSelectHandler.INSTANCE.invoke(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container and is then passed to
        // onViewCreated.
        return inflater.inflate(R.layout.map_areas_layout, container, false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
