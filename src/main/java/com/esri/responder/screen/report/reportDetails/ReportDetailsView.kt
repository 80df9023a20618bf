/*
 * Shows the details of one report as a Compose screen and also adjusts the map state shared
 * through an activity-scoped view model. Koin resolves the report view model, using parameters
 * built from this fragment. Content renders each ViewState and sends user actions back through
 * performAction. Once the view exists, onViewCreated sets up the map's floating buttons, bottom
 * sheet and tracker, and it skips any of these that is null.
 */
package com.esri.responder.screen.report.reportDetails

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.s_2
import androidx.fragment.app.activityViewModels
import app.compose.ActionMapper
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.di.legacy.ReportDetailsModel
import app.di.legacy.ReportDetailsModel.ViewState
import app.di.legacy.ReportScreenKt
import app.di.koinApplication
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import app.mission.map.ShareEvent
import app.mission5.MissionActions
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import norneto.MapRefreshViewModel
import app.bottomsheet.BottomSheetState

class ReportDetailsView : ActionMapper<ReportDetailsModel, ViewState>() {

    /**
     * Parameters come from ReportDetailsArgsProvider applied to this fragment and are built only
     * when viewModel is first accessed.
     */
    override val viewModel: ReportDetailsModel by koinViewModel(parameters = { ReportDetailsArgsProvider(this).invoke() as ParametersHolder })

    /**
     * Scoped to the hosting activity, so its map state is shared with other screens in that
     * activity rather than owned here.
     */
    val mapViewModel: MapRefreshViewModel by activityViewModels()

    @Composable
    override fun Content(
        state: StateFlow<ViewState>,
        performAction: (mvi.Action) -> Unit) {
        // collectAsState recomposes the screen on every new ViewState. MissionActions is looked up
        // in the global Koin container on each composition.
        ReportScreenKt.ReportScreen(state.collectAsState().value, performAction, koinApplication.koin.get<MissionActions>(), currentComposer, 0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the location button stays visible while this screen is shown.
        mapViewModel.coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
        mapViewModel.sheetController?.setBottomSheetState(BottomSheetState(6, 0, 30))
        // The report id from the fragment arguments is sent as a ReportChange, and nothing is sent
        // when there is no tracker.
        mapViewModel.locationTracker?.let { tracker ->
            tracker.select(ShareEvent.ReportChange(s_2.o(arguments, Destinations.ArgumentKeys.REPORT_ID)))
        }
    }
}
