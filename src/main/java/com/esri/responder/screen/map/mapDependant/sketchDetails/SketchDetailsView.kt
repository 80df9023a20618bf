package com.esri.responder.screen.map.mapDependant.sketchDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.s_2
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.m_2
import app.photopicker.AvatarStyle
import avatar.bindMemberAvatar
import app.bottomsheet.BottomSheetState
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.common.view.recyclerView.AttachmentAdapter
import com.esri.responder.elevenone.R
import json.JsonCodec
import kotlinx.android.synthetic.main.sketch_details_layout.*
import mapitems.MissionMapItemsEvent
import app.mission.map.NorneToItemsView
import app.location2.MviMapPanelFragment
import mapview.SharedMapViews
import app.mission5.MissionActions
import mvi.MviViewModel
import navigation.Destination
import navigation.Destination.ArgumentKeys
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.inject.SketchDetailsModel
import utils.coordinatesLabel
import utils.formatInstantWithType
import utils.setViewVisible
import utils.showErrorDialog

/**
 * Map panel for one sketch message: sender header, timestamp, location, attachments and optional
 * text, plus a shortcut into that message's chat conversation.
 */
class SketchDetailsView : MviMapPanelFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override val viewModel: SketchDetailsModel by viewModel { parametersOf(arguments) }

    /**
     * Runs against the shared map views: re-installs the touch listener, refreshes the floating
     * buttons and tells the map items the CHAT_MESSAGE_ID argument changed.
     */
    override val mapUpdater: (SharedMapViews, FloatingButtonController?, NorneToItemsView?) -> Unit =
        { sharedMapViews, floatingButtonController, norneToItemsView ->
            sharedMapViews.installTouchListener()
            floatingButtonController?.refresh()
            norneToItemsView?.events?.post(
                MissionMapItemsEvent.ChatSketchChange(s_2.o(arguments, ArgumentKeys.CHAT_MESSAGE_ID))
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewModel.floatingButtons?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))

        val missionActions: MissionActions = get()

        // The adapter must be an AttachmentAdapter set before the first render, because
        // renderState casts it back and would throw otherwise.
        sketch_details_content_attachments_recyclerView.adapter = AttachmentAdapter(missionActions, null)
        sketch_details_content_attachments_recyclerView.g(
            m_2(
                sketch_details_content_attachments_recyclerView.context
            )
        )

        sketch_details_view_chat_conversation_button.setOnClickListener {
            viewModel.performAction(SketchDetailsModel.Action.OpenChatConversation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sketch_details_layout, container, false)
    }

    override fun renderState(viewState: MviViewModel.ViewState) {
        // Any other ViewState type throws ClassCastException here.
        viewState as SketchDetailsModel.ViewState

        sketch_details_header_avatarview.bindMemberAvatar(
            member = viewState.senderUser,
            style = AvatarStyle.Short
        )

        // Effects come through getContentIfNotHandled, so a repeated render of the same state does
        // not navigate or show the dialog twice.
        viewState.event.getContentIfNotHandled()?.let {
            when (it) {
                is SketchDetailsModel.ModelEffect.MessageEffect -> {
                    // Recipients start from the message's attachments() list; the sender is added
                    // and the current user removed. Example: [a, b], key contains sender s, self a
                    // gives [b, s].
                    val users = it.message.attachments().toMutableList()

                    // Throws NullPointerException when the message has no conversation key.
                    val conversationKey = it.message.conversationKey()!!

                    if (conversationKey.contains(it.message.sender())) {
                        users.add(it.message.sender())
                    }

                    // remove drops only the first occurrence of the current user's id.
                    users.remove(viewState.selfUser.id())

                    val navArgs = bundleOf(
                        "missionId" to it.message.missionId(),
                        "conversationKey" to it.message.conversationKey(),
                        "memberUserNames" to JsonCodec.gson.toJson(users),
                        "teamInfoSet" to JsonCodec.gson.toJson(it.message.teams())
                    )

                    MainCoordinator.instance.coordinate(
                        Destination.CHAT_CONVERSATION,
                        navArgs
                    )
                }

                // The sketch could not be resolved: report it, then move the bottom sheet to state
                // 4.
                SketchDetailsModel.ModelEffect.NoneEffect -> {
                    // show error dialog and update the bottom sheet
                    requireActivity().showErrorDialog(
                        getString(R.string.sketch),
                        getString(R.string.unavailable)
                    )
                    mapViewModel.bottomSheet?.show(BottomSheetState(4))
                }
            }
        }

        sketch_details_header_title.text = viewState.senderUser.displayName()

        sketch_details_header_subtitle.text =
            viewState.sketchMessage.timestamp.formatInstantWithType(3)

        // A null location shows the "unknown" string instead of coordinates.
        sketch_details_content_location_value.text = viewState.location?.coordinatesLabel() ?: getString(R.string.unknown)

        (sketch_details_content_attachments_recyclerView.adapter as AttachmentAdapter)
            .setAttachments(viewState.attachments, viewState.numOfPlaceHolderAttachments)

        // Visibility is set on every render because the same view can go from having text to
        // having none; null and blank text both hide it.
        viewState.sketchMessage.message.takeIf { !it.isNullOrBlank() }?.let {
            sketch_details_content_message_textView.setViewVisible(true)
            sketch_details_content_message_textView.text = it
        } ?: // There is no chat message. Just display a sketch
                sketch_details_content_message_textView.setViewVisible(false)
    }
}
