/*
 * Hosts the report editing form as Compose content and turns events from its view model into
 * dialogs and navigation results. State flows from ReportFormModel into ReportFormContent, and
 * user actions flow back through performAction. The location row opens a bottom sheet whose two
 * options are handled by separate click listeners. Each dialog is launched in the fragment's
 * lifecycleScope. After a successful submission or draft save, the report is serialized to JSON
 * and stored under the result key taken from the fragment arguments.
 */
package com.esri.responder.screen.report.reportForm

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.s_2
import androidx.lifecycle.lifecycleScope
import app.compose.ActionMapper
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.attachments.ViewClickListener as DeviceLocationClickListener
import app.attachments.LocationResultClickListener as CustomLocationClickListener
import app.attachments.showErrorDismissDialog
import app.attachments.showSuccessDismissDialog
import app.di.koinApplication
import app.location.ReportFormEventForwarder as LocationSelectedCallback
import app.location.ReportFormScreenKt.ReportFormContent
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import app.location.ReportFormModel
import app.mission.model.Report
import app.location.ReportFormModel.Event
import app.location.ReportFormModel.ViewState
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.mission5.MissionActions
import navigation.Destinations.ArgumentKeys.MISSION_ID
import navigation.Destinations.ArgumentKeys.RESULT_KEY
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mission.common.FileStore

class ReportFormView : ActionMapper<ReportFormModel, ViewState>() {

    /**
     * Koin creates the view model lazily, with parameters from ReportFormArgsProvider for this
     * fragment.
     */
    override val viewModel: ReportFormModel by viewModel(parameters = { ReportFormArgsProvider(this).invoke() as ParametersHolder })

    @Composable
    override fun Content(
        state: StateFlow<ViewState>,
        performAction: (mvi.Action) -> Unit
    ) {
        // Shows a bottom sheet to pick either a custom location or the device location
        fun onLocationClicked() {
            // requireActivity throws when the fragment is detached, so this must only run from a
            // click while the screen is shown.
            val context = requireActivity()
            val missionId = s_2.o(arguments, MISSION_ID)
            // Read from the view model at click time rather than from the composed viewState
            // snapshot.
            val activeLocation = viewModel.state.value.reportLocation
            // Given to the device-location option so that the picked location can reach this
            // fragment.
            val onDeviceLocationPicked = LocationSelectedCallback(this@ReportFormView)
            val dialog = BottomSheetDialog(context)
            // Inflated without a parent, so the layout is attached to the dialog only by
            // setContentView below.
            val selectorView = dialog.layoutInflater.inflate(R.layout.location_selector_layout, null)
            selectorView.findViewById<View>(R.id.location_selector_custom_location_layout)
                .setOnClickListener(CustomLocationClickListener(dialog, missionId, activeLocation))
            selectorView.findViewById<View>(R.id.location_selector_device_location_layout)
                .setOnClickListener(DeviceLocationClickListener(dialog, context, onDeviceLocationPicked, 1))
            dialog.setContentView(selectorView)
            dialog.show()
        }

        val viewState = state.collectAsState().value
        // Keyed on the event object, so the effect restarts only when a different event instance
        // arrives, not on every recomposition.
        LaunchedEffect(viewState.event) {
            // When getContentIfNotHandled yields null, the null branch below does nothing.
            when (val event = viewState.event.getContentIfNotHandled()) {
                Event.InvalidReport -> {
                    lifecycleScope.launch {
                        // Skipped when the fragment has no context, so a detached fragment shows
                        // no message.
                        context?.let { ReportInvalidMessageAction(this@ReportFormView, null).invokeSuspend(Unit) }
                    }
                }

                is Event.OfflineReportSubmissionSuccess -> {
                    lifecycleScope.launch {
                        // This is the only dialog here with a timeout of 4000. The online
                        // submission and draft dialogs pass null.
                        showSuccessDismissDialog(requireContext(),
                            message = getString(R.string.report_offline_submission_success_message),
                            message2 = getString(R.string.success),
                            timeout = 4000
                        ) {
                            // When the result key lookup gives null,
                            // MainCoordinator.isDestinationCurrent is called instead of storing
                            // the report.
                            s_2.m(arguments, RESULT_KEY)?.let { key ->
                                MainCoordinator.setArgumentAndCheck(key, Json.encodeToString(Report.Companion.serializer(), event.report))
                            } ?: MainCoordinator.isDestinationCurrent()
                        }
                    }
                }

                Event.ReportSubmissionFail -> {
                    lifecycleScope.launch {
                        // The dismiss callback is empty, so closing the error dialog leaves the
                        // form as it was.
                        showErrorDismissDialog(requireContext(),
                            message = getString(R.string.report_submission_error_message),
                            message2 = getString(R.string.eaf_error)
                        ) {

                        }
                    }
                }

                is Event.ReportSubmissionSuccess -> {
                    lifecycleScope.launch {
                        showSuccessDismissDialog(requireContext(),
                            message = getString(R.string.report_submission_success_message),
                            message2 = getString(R.string.success), timeout = null
                        ) {
                            s_2.m(arguments, RESULT_KEY)?.let { key ->
                                MainCoordinator.setArgumentAndCheck(
                                    key,
                                    Json.encodeToString(Report.Companion.serializer(), event.report)
                                )
                            } ?: MainCoordinator.isDestinationCurrent()
                        }
                    }
                }

                is Event.ReportDraftSaveSuccess -> {
                    lifecycleScope.launch {
                        showSuccessDismissDialog(requireContext(),
                            message = getString(R.string.report_draft_success_message),
                            message2 = getString(R.string.success), timeout = null
                        ) {
                            // Unlike the submission branches, a missing result key here leads to
                            // no further call.
                            s_2.m(arguments, RESULT_KEY)?.let { key ->
                                MainCoordinator.setArgumentAndCheck(
                                    key,
                                    Json.encodeToString(Report.Companion.serializer(), event.draftReport)
                                )
                            }
                        }
                    }
                }

                Event.ReportDraftSaveFail -> {
                    lifecycleScope.launch {
                        // Runs inside lifecycleScope like the other branches, so it is tied to the
                        // fragment's lifecycle.
                        showDraftError()
                    }
                }

                null -> {}
            }
        }

        // onLocationClicked is passed as the location handler. MissionActions and FileStore are
        // fetched from the global Koin container on each composition.
        ReportFormContent(
            viewState,
            performAction,
            ::onLocationClicked,
            koinApplication.koin.get<MissionActions>(),
            koinApplication.koin.get<FileStore>(), currentComposer, 0, 0
        )
    }
}
