package com.esri.responder.screen.map.obroNor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.esri.responder.elevenone.R

// The views of the map-areas screen, looked up by id under the names the screen uses for them.

internal val Fragment.map_areas_swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.map_areas_swipeRefreshLayout)
internal val Fragment.map_areas_recyclerView: RecyclerView get() = requireView().findViewById(R.id.map_areas_recyclerView)
internal val Fragment.map_areas_loading_constraintLayout: View get() = requireView().findViewById(R.id.map_areas_loading_constraintLayout)
internal val Fragment.map_areas_no_items_layout: View get() = requireView().findViewById(R.id.map_areas_no_items_layout)
