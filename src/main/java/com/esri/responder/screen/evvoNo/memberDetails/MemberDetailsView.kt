package com.esri.responder.screen.evvoNo.memberDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.s_2
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.BottomSheetState
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.location2.MviViewFragment
import json.JsonCodec
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mapitems.MissionMapItemsEvent
import norneto.MapRefreshViewModel
import memberdetails.MemberDetails
import app.member.detail.MemberDetailsModel
import mvi.MviViewModel
import navigation.Destination
import navigation.Destination.ArgumentKeys
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Member details screen. It drives the shared map, bottom sheet and floating buttons and turns
 * model effects into navigation, email or dialer intents.
 */
class MemberDetailsView : MviViewFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Activity-scoped, so the bottom sheet, map items and floating buttons are the ones the map
     * screen also uses.
     */
    val memberViewModel: MapRefreshViewModel by activityViewModels()
    private var showNavigation = true

    private val viewModelDelegate: MemberDetailsModel by viewModel { parametersOf(arguments) }

    override val viewModel
        get() = viewModelDelegate

    override fun onStart() {
        super.onStart()

        // Reset the bottom sheet whenever it gets expanded
        memberViewModel.bottomSheet?.let { bottomSheetCoordinator ->
            lifecycleScope.launch {
                // The collector lives in lifecycleScope. Each expanded state it sees triggers a
                // reset.
                bottomSheetCoordinator.state.collect {
                    if (it.bottomSheetState.isExpanded)
                        bottomSheetCoordinator.reset()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inverse of IS_PANEL_SCREEN: "true" in any letter case gives false, and any other value
        // gives true. A missing bundle or key also gives true.
        showNavigation = arguments?.let { s_2.m(it, ArgumentKeys.IS_PANEL_SCREEN) }?.toBoolean()?.not() ?: true

        memberViewModel.floatingButtons?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
        memberViewModel.bottomSheet?.show(BottomSheetState(6))

        memberViewModel.mapItems?.events?.post(
            MissionMapItemsEvent.MemberChange(
                s_2.o(
                    arguments,
                    ArgumentKeys.MEMBER_USERNAME
                )
            )
        )
    }

    @Composable
    override fun RenderContent(
        viewState: StateFlow<MviViewModel.ViewState>,
        performAction: (MviViewModel.Action) -> Unit
    ) {
        val state = viewState.collectAsState().value as MemberDetailsModel.ViewState

        // Runs after every composition that commits, so effects are only consumed once rendering
        // has succeeded.
        SideEffect {
            val effect = state.event.getContentIfNotHandled()
            if (effect != null) {
                when (effect) {
                    is MemberDetailsModel.ModelEffect.OpenChat -> {
                        // One-to-one chat: the conversation key is built from self and member ids
                        // with no teams, and the team set is an empty JSON array.
                        MainCoordinator.instance.coordinate(
                            Destination.CHAT_CONVERSATION,
                            bundleOf(
                                "missionId" to effect.missionId,
                                "conversationKey" to s_2.l(effect.selfUser.id(), setOf(effect.member.id()), emptySet()),
                                "memberUserNames" to JsonCodec.gson.toJson(setOf(effect.member.id())),
                                ArgumentKeys.TEAM_INFO_SET.key to JsonCodec.gson.toJson(emptySet<Any>())
                            )
                        )
                    }

                    is MemberDetailsModel.ModelEffect.ShowOnMap -> {
                        // When the map is already present, only its member focus and sheet state
                        // change. Otherwise the code falls back to navigating to MISSION_MAP.
                        val bottomSheet = memberViewModel.bottomSheet
                        if (bottomSheet != null) {
                            val mapItems = memberViewModel.mapItems
                            if (mapItems != null) {
                                mapItems.events.post(MissionMapItemsEvent.MemberChange(effect.member.id()))
                                // copy(6) keeps the current sheet state and replaces only its
                                // first constructor field.
                                bottomSheet.show(bottomSheet.state.value.bottomSheetState.copy(6))
                                // Skips the fallback navigation below.
                                return@SideEffect
                            }
                        }
                        MainCoordinator.instance.coordinate(
                            Destination.MISSION_MAP,
                            bundleOf(
                                "missionId" to effect.missionId,
                                ArgumentKeys.MEMBER_USERNAMES.key to JsonCodec.gson.toJson(setOf(effect.member.id()))
                            )
                        )
                    }

                    is MemberDetailsModel.ModelEffect.SendEmail -> {
                        val context = requireContext()
                        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
                        // The address goes in EXTRA_EMAIL as an array.
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(effect.email))
                        context.startActivity(
                            Intent.createChooser(intent, requireContext().getText(R.string.choose_an_app))
                        )
                    }

                    is MemberDetailsModel.ModelEffect.CallMember -> {
                        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in and
                        // does not place the call itself.
                        requireContext().startActivity(
                            Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("tel:${effect.phoneNumber}")), null),
                            null
                        )
                    }
                }
            }
        }

        MemberDetails(
            isSplitScreenMode = showNavigation,
            state = state,
            performAction = performAction,
            missionActions = get()
        )
    }
}
