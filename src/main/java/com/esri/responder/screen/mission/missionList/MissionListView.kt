/*
 * Lists missions in a RecyclerView with pull to refresh, swaps in an empty-state layout when there
 * are none, and turns one-shot events from MissionListModel into error dialogs or navigation.
 * onViewCreated binds the collapsing toolbar through DarkModeController and wires the adapter, the
 * refresh listener and the avatar click. onResume rebinds the avatar's session view. A pull
 * reaches RefreshListener, which dispatches MissionEvent.MissionNone.INSTANCE through the
 * fragment; the isLoading flag of later states then drives the spinner. The private helpers at the
 * end adapt the dialog and avatar calls to the argument lists this screen passes.
 */
package com.esri.responder.screen.mission.missionList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attachment.ActionClickListener
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.theme.DarkModeController
import app.di.fragmentScope
import app.entity.data.MapType
import app.mission3.MissionComparator
import app.mission3.MissionListAdapter
import app.mission3.FragmentProvider as MissionListFactory
import app.mission3.MissionListModel
import app.mission3.MissionListModel.Action
import app.mission3.MissionListModel.ViewState
import app.mission3.ScopedViewModelProvider
import mvi.MviViewModel
import app.mission3.MissionEvent
import app.location2.MviViewFragment
import navigation.Destinations
import app.attachments.applySystemInsets

class MissionListView : MviViewFragment<ViewState, mvi.Action>() {
    /**
     * Built once through ScopedViewModelProvider with the fragment's DI scope. The cast throws
     * ClassCastException if the provider returns anything other than a MissionListModel.
     */
    private val model by lazy {
        val dependencies = MissionListFactory(this)
        val scopedProvider = ScopedViewModelProvider(
            dependencies,
            fragmentScope(this)
        )

        scopedProvider.invoke() as MissionListModel
    }

    /**
     * A single adapter serves the fragment's lifetime and holds the map and details click
     * handlers, both given this fragment. renderState refills its missions list.
     */
    private val adapter by lazy {
        MissionListAdapter(
            MissionMapClickHandler(this),
            MissionDetailsClickHandler(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().applySystemInsets()

        // Resolved from the fragment's DI scope. Inside the with block, bind goes to this
        // controller with the collapsing toolbar, while the other calls only wire views.
        val navigator = fragmentScope(this).get<DarkModeController>(DarkModeController::class, null, null)

        with(navigator) {
            bind(
                requireView().findViewById<CollapsingToolbarLayout>(R.id.mission_list_collapsingToolbar)
            )

            requireView().findViewById<RecyclerView>(R.id.mission_list_recyclerView).apply {
                // The qualified name is needed because inside apply a plain adapter would refer to
                // the RecyclerView's own property.
                this.adapter = this@MissionListView.adapter
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.mission_list_swipeRefreshLayout)
                .apply {
                    // Each pull calls RefreshListener.onRefresh, which dispatches through this
                    // fragment.
                    setOnRefreshListener(RefreshListener(this@MissionListView))
                }

            requireView().findViewById<ComposeView>(R.id.mission_list_toolbar_avatarView)
                .setOnClickListener(ActionClickListener.LIST_REFRESH)
        }
    }

    override fun renderState(action: ViewState) {
        val viewState = action as ViewState
        // The spinner follows the model's isLoading flag rather than the end of the pull gesture,
        // so it stops only when a state reports that loading is done.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mission_list_swipeRefreshLayout).isRefreshing =
            viewState.isLoading
        // For an empty list the adapter is left untouched, so it keeps the last non-empty list
        // while hidden behind the no-active-missions layout.
        if (viewState.missions.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.mission_list_recyclerView).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.mission_list_no_active_missions_layout).visibility =
                View.VISIBLE
        } else if (viewState.missions.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.mission_list_recyclerView).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.mission_list_no_active_missions_layout).visibility =
                View.GONE
            with(adapter) {
                // The whole list is replaced and sorted with MissionComparator on each render.
                // notifyDataSetChanged redraws every row because no diff is computed.
                missions.clear()
                missions.addAll(
                    viewState.missions.sortedWith(
                        MissionComparator<Any>()
                    )
                )
                notifyDataSetChanged()
            }
        }
        // Events are read through getContentIfNotHandled. A null result skips the whole when, so
        // only a delivered event opens a dialog or navigates.
        viewState.event.getContentIfNotHandled()?.let { action ->
            when (action) {
                is Action.SelectMission -> {
                    // For SelectMission this shows the mission-inaccessible message, titled with
                    // that mission's title.
                    requireActivity().showErrorDialog(
                        title = action.mission.title,
                        msg = getString(R.string.mission_inaccessible_message),
                        buttonText = getString(R.string.ok_string),
                        8
                    )
                }

                is Action.ShowError -> when (action.error) {
                    is MapType.Offline -> {
                        // An Offline map error uses the offline-area message and the error's own
                        // title.
                        requireActivity().showErrorDialog(
                            title = action.error.title,
                            msg = getString(R.string.mission_offline_map_area_unavailable_dialog_message),
                            buttonText = getString(R.string.ok_string),
                            8
                        )
                    }

                    is MapType.Online -> {
                        // An Online map error uses the general map-area-unavailable message and
                        // the error's own title.
                        requireActivity().showErrorDialog(
                            title = action.error.title,
                            msg = getString(R.string.mission_map_area_unavailable_dialog_message),
                            buttonText = getString(R.string.ok_string),
                            8
                        )
                    }

                    // A null error shows the connected_only string as the title with the same
                    // message as Online. Error types other than Offline, Online or null show
                    // nothing.
                    null -> {
                        requireActivity().showErrorDialog(
                            title = getString(R.string.connected_only),
                            msg = getString(R.string.mission_map_area_unavailable_dialog_message),
                            buttonText = getString(R.string.ok_string),
                            8
                        )
                    }

                    else -> Unit
                }

                is Action.OpenMap -> {
                    // Only the mission id is passed, under the "missionId" key.
                    MainCoordinator.navigate(
                        Destinations.MISSION_MAP,
                        Bundle().apply {
                            putString("missionId", action.mission.id)
                        })
                }

                is Action.OpenDetails -> {
                    // Passes the same single "missionId" argument as the map route, to the details
                    // destination.
                    MainCoordinator.navigate(
                        Destinations.MISSION_DETAILS,
                        Bundle().apply {
                            putString("missionId", action.mission.id)
                        })
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mission_list_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The avatar is rebound on every resume, not only once in onViewCreated.
        requireView().findViewById<ComposeView>(R.id.mission_list_toolbar_avatarView)
            .bindSessionView(false, 2)
    }

    override val viewModel: MviViewModel<ViewState, mvi.Action>
        get() = model
}

/**
 * Passes this context with the title, message and button text to app.attachments.showErrorDialog.
 */
private fun Context.showErrorDialog(title: String?, msg: String, buttonText: String?, mask: Int) =
    app.attachments.showErrorDialog(this, title, msg, buttonText)

// The signed-in member's avatar of app/ui/nav/NavigationKt, in the form this screen calls it.
private fun androidx.compose.ui.platform.ComposeView.bindSessionView(withMissionState: Boolean, mask: Int) =
    app.ui.nav.NavigationKt.`bindSessionView$default`(this, withMissionState, mask)

/** The list's pull to refresh: asks the model to load the missions again. */
class RefreshListener(private val view: MissionListView) : SwipeRefreshLayout.OnRefreshListener {
    // Sends the same event on every pull, whatever the current list holds.
    override fun onRefresh() = view.dispatch(MissionEvent.MissionNone.INSTANCE)
}
