package com.esri.responder.screen.report.reportDetails

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.s_2
import androidx.fragment.app.activityViewModels
import app.compose.ActionMapper
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import compose.collectAsState
import app.di.legacy.ReportDetailsModel
import app.di.legacy.ReportDetailsModel.Action
import app.di.legacy.ReportDetailsModel.Event
import app.di.legacy.ReportDetailsModel.ViewState
import details.ReportDetailsScreen
import di.koinApplication
import flow.ReadOnlyStateFlow
import app.mission.map.ShareEvent
import app.mission5.MissionActions
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import norneto.MapRefreshViewModel
import app.bottomsheet.BottomSheetState

class ReportDetailsView : ActionMapper<Action, ViewState, Event, ReportDetailsModel>() {

    override val presenter: ReportDetailsModel by koinViewModel()

    /**
     * Activity-scoped, so the buttons, sheet state and tracker changed below belong to the host
     * screen and outlive this fragment.
     */
    val viewModel: MapRefreshViewModel by activityViewModels()

    @Composable
    override fun Content(
        state: ReadOnlyStateFlow<ViewState>,
        performAction: (Action) -> Unit) {
        ReportDetailsScreen(state.collectAsState().value, performAction, koinApplication.koin.get<MissionActions>())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each controller is nullable, and any that is unset is skipped without error instead of
        // failing the view.
        viewModel.coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
        viewModel.sheetController?.setBottomSheetState(BottomSheetState(6, 0, 30))
        viewModel.locationTracker?.let { tracker ->
            tracker.repository.post(ShareEvent.ReportChange(s_2.o(arguments, Destinations.ArgumentKeys.REPORT_ID)))
        }
    }
}
