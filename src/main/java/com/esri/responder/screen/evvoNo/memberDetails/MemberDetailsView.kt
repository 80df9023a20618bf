/*
 * Shows a member's details as Compose content inside a fragment, driven by the state of a
 * MemberDetailsModel that Koin builds. When the view is created, it sets up the map controls held
 * by the activity-scoped MapRefreshViewModel: only the location button is shown, a bottom-sheet
 * state is set, and the member named in the arguments is selected on the location tracker. From
 * onStart to onStop a coroutine watches the bottom sheet and resets it whenever it expands.
 * One-shot events in the state are consumed inside a SideEffect and become either in-app
 * navigation or external intents.
 */
package com.esri.responder.screen.evvoNo.memberDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.l
import androidx.compose.ui.platform.s_2
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.BottomSheetState
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.location2.MviViewFragment
import app.config.JsonCodec
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.mission.map.ShareEvent
import norneto.MapRefreshViewModel
import app.member.detail.MemberScreensKt
import app.mission5.MissionActions
import app.member.detail.MemberAction
import app.member.detail.MemberDetailsModel
import mvi.MviViewModel
import navigation.Destinations
import navigation.Destinations.ArgumentKeys
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class MemberDetailsView : MviViewFragment<MemberDetailsModel.ViewState, MemberAction>() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Scoped to the activity, so these controllers are shared with other screens of the same
     * activity; any of them can be null, and each use is guarded with a safe call.
     */
    val memberViewModel: MapRefreshViewModel by activityViewModels()
    /**
     * This is a plain field, not Compose state, so changing it alone does not trigger a
     * recomposition; onViewCreated sets it from the arguments.
     */
    private var showNavigation = true
    /**
     * Kept so that onStop can cancel the collector; it is reset to null so a stopped fragment
     * holds no job.
     */
    private var sheetResetJob: Job? = null

    /**
     * Koin builds the model from the parameters that MemberDetailsStateProvider produces for this
     * fragment; the result is cast to ParametersHolder.
     */
    private val viewModelDelegate: MemberDetailsModel by viewModel(parameters = { MemberDetailsStateProvider(this).invoke() as ParametersHolder })

    override val viewModel
        get() = viewModelDelegate

    override fun onStart() {
        super.onStart()

        // Reset the bottom sheet whenever it gets expanded
        memberViewModel.sheetController?.let { bottomSheetCoordinator ->
            sheetResetJob = lifecycleScope.launch {
                bottomSheetCoordinator.viewState.collect {
                    // Every emission whose sheet is expanded triggers a reset, so the sheet cannot
                    // stay expanded while this screen is started.
                    if (it.bottomSheetState.isExpanded)
                        bottomSheetCoordinator.reset()
                }
            }
        }
    }

    override fun onStop() {
        sheetResetJob?.cancel()
        sheetResetJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The looked-up value is parsed as a boolean and inverted, so "true" hides navigation;
        // when the arguments are missing or the lookup gives null, navigation is shown.
        showNavigation = arguments?.let { s_2.m(it, ArgumentKeys.IS_PANEL_SCREEN) }?.toBoolean()?.not() ?: true

        memberViewModel.coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
        // The same three values are reapplied onto the current sheet state in the MemberAdded
        // branch.
        memberViewModel.sheetController?.setBottomSheetState(BottomSheetState(6, 0, 30))

        memberViewModel.locationTracker?.select(
            ShareEvent.MemberChange(
                s_2.o(
                    arguments,
                    ArgumentKeys.MEMBER_USERNAME
                )
            )
        )
    }

    /**
     * The content is handed the state flow itself, so it does not depend on renderState calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { RenderContent(viewModel.getState(), ::dispatch) } }

    // The Compose content collects the state itself.
    override fun renderState(viewState: MemberDetailsModel.ViewState) {}

    @Composable
    fun RenderContent(
        viewState: StateFlow<MviViewModel.State>,
        performAction: (MemberAction) -> Unit
    ) {
        // Assumes every emitted state is a MemberDetailsModel.ViewState; any other subtype throws
        // ClassCastException here.
        val state = viewState.collectAsState().value as MemberDetailsModel.ViewState

        // Runs after each successful recomposition. getContentIfNotHandled consumes the event, so
        // a recomposition with the same state does not act on it twice.
        SideEffect {
            val effect = state.event.getContentIfNotHandled()
            if (effect != null) {
                when (effect) {
                    is MemberDetailsModel.Event.MemberMoved -> {
                        // Opens a one-to-one conversation: the key is built from the self user and
                        // the member's username, the member list is a one-element JSON set, and
                        // the team set is an empty JSON set.
                        MainCoordinator.instance.navigate(
                            Destinations.CONVERSATION,
                            bundleOf(
                                "missionId" to effect.missionId,
                                "conversationKey" to s_2.l(effect.selfUser.userName, setOf(effect.member.userName), emptySet()),
                                "memberUserNames" to JsonCodec.gson.toJson(setOf(effect.member.userName)),
                                ArgumentKeys.TEAM_INFO_SET.key to JsonCodec.gson.toJson(emptySet<Any>())
                            )
                        )
                    }

                    is MemberDetailsModel.Event.MemberAdded -> {
                        // When both the sheet controller and the location tracker exist, the
                        // screen stays on the map: it selects the member, reapplies the sheet
                        // values onto a copy of the current state, and returns; otherwise it
                        // navigates to the mission map for that member.
                        val bottomSheet = memberViewModel.sheetController
                        if (bottomSheet != null) {
                            val mapItems = memberViewModel.locationTracker
                            if (mapItems != null) {
                                mapItems.select(ShareEvent.MemberChange(effect.member.userName))
                                bottomSheet.setBottomSheetState(BottomSheetState.`copy$default`(bottomSheet.viewState.value.bottomSheetState, 6, 0, 30))
                                return@SideEffect
                            }
                        }
                        MainCoordinator.instance.navigate(
                            Destinations.MISSION_MAP,
                            bundleOf(
                                "missionId" to effect.missionId,
                                ArgumentKeys.MEMBER_USERNAMES.key to JsonCodec.gson.toJson(setOf(effect.member.userName))
                            )
                        )
                    }

                    is MemberDetailsModel.Event.MemberDismissed -> {
                        val context = requireContext()
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(effect.missionId))
                        // Uses a chooser so the user picks the mail app; a SENDTO intent with a
                        // mailto: URI is limited to email handlers.
                        context.startActivity(
                            Intent.createChooser(intent, requireContext().getText(R.string.choose_an_app))
                        )
                    }

                    is MemberDetailsModel.Event.MemberSelected -> {
                        // An ACTION_VIEW intent with a tel: URI opens a dialer with the number
                        // filled in rather than placing the call.
                        requireContext().startActivity(
                            Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("tel:${effect.missionId}")), null),
                            null
                        )
                    }
                }
            }
        }

        // MissionActions is fetched from Koin on every recomposition.
        MemberScreensKt.MemberScreen(showNavigation, state, performAction, get<MissionActions>(), currentComposer, 0, 0)
    }
}
