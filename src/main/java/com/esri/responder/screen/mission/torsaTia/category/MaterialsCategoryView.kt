/*
 * Shows the material categories of a mission and turns a tapped category into a CategorySelected
 * action. On view creation it shows the title only on panel screens, sends an EmptyShareEvent
 * through the shared map-refresh model's loader, asks that model's coordinator to refresh, and
 * attaches the list adapter. renderState replaces the list contents on each state and passes any
 * pending action to a TorsaTiaActionHandler built around that state.
 */
package com.esri.responder.screen.mission.torsaTia.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.s_2
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.attachments.applySystemInsets
import app.attachments.setViewVisible
import com.esri.responder.elevenone.R
import norneto.MapRefreshViewModel
import app.torsatia.MaterialCategoryAdapter
import app.torsatia.MaterialsAction
import app.torsatia.TorsaTiaActionHandler
import app.torsatia.MaterialsCategoryModel
import mvi.MviViewModel
import app.location2.MviViewFragment
import navigation.Destinations.ArgumentKeys
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.mission.map.ShareEvent

class MaterialsCategoryView : MviViewFragment<MaterialsCategoryModel.ViewState, MaterialsAction>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    // Looks a view up in the fragment's root view once and caches it by id
    fun findCachedView(id: Int): View? {
        // A lookup that finds nothing, or runs before the view exists, returns null without
        // caching, so a later call tries again.
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply {
            viewCache[id] = this
        }
    }

    /**
     * Scoped to the activity, so this is the same instance that other fragments of that activity
     * get.
     */
    private val mapRefreshModel by activityViewModels<MapRefreshViewModel>()

    /**
     * Koin builds this lazily with parameters from MaterialsCategoryArgsProvider; the class
     * exposes it through the viewModel getter at its end.
     */
    private val viewModelLazy: MaterialsCategoryModel by viewModel { MaterialsCategoryArgsProvider(this).invoke() as ParametersHolder }

    private val adapter: MaterialCategoryAdapter =
        MaterialCategoryAdapter {
            dispatch(MaterialsAction.CategorySelected(it))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mission_materials_category_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared before any lookup, so views cached from an earlier root view are not returned.
        viewCache.clear()
        view.applySystemInsets()

        // A missing arguments bundle or a null value gives false; otherwise toBoolean is true only
        // for "true", ignoring case.
        val isPanelScreen =
            arguments?.let { s_2.m(it, ArgumentKeys.IS_PANEL_SCREEN) }?.toBoolean() ?: false

        (findCachedView(R.id.mission_materials_category_title_textView) as TextView).apply {
            setViewVisible(isPanelScreen)
        }

        // Both calls go through safe calls, so nothing happens when the tracker, its loader or the
        // coordinator is null.
        mapRefreshModel.locationTracker?.itemsLoader?.dispatch(ShareEvent.EmptyShareEvent.INSTANCE)
        mapRefreshModel.coordinator?.refresh()

        (findCachedView(R.id.mission_materials_category_recyclerView) as RecyclerView).run {
            adapter = this@MaterialsCategoryView.adapter
            // Inside run, context is the RecyclerView's own context.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun renderState(state: MaterialsCategoryModel.ViewState) {
        val viewState = state as MaterialsCategoryModel.ViewState

        val data = viewState.materialCategories

        // The state's categories replace the adapter's list in place; notifyDataSetChanged then
        // redraws every row.
        adapter.items.apply {
            clear()
            addAll(data)
        }

        adapter.notifyDataSetChanged()

        // A new TorsaTiaActionHandler is built on each render, so it handles the action with the
        // current state.
        viewState.action.handle({ TorsaTiaActionHandler(viewState).invoke(it) })
    }

    override val viewModel get() = viewModelLazy
}
