/*
 * Shows a map panel for one sketch chat message: the sender's avatar and name, the timestamp, the
 * location, the attachments and any text. The CHAT_MESSAGE_ID argument is used both to build the
 * view model and, through mapUpdater, to select the sketch on the shared map. renderState rebinds
 * every view on each state and consumes one-shot effects. A message effect navigates to the
 * conversation, and an empty effect shows an error and changes the bottom sheet. Views are looked
 * up by id on each access rather than cached.
 */
package com.esri.responder.screen.map.mapDependant.sketchDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.s_2
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.attachments.FormatUtilsKt
import app.attachments.setViewVisible
import app.attachments.showErrorDialog
import app.inject.ViewAction
import app.map.MapViewWrapper
import app.mission.map.ShareEvent
import app.photopicker.bindMemberAvatar
import app.bottomsheet.BottomSheetState
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import app.attachment.AttachmentAdapter
import com.esri.responder.elevenone.R
import app.config.JsonCodec
import app.mission.map.NorneToItemsView
import app.location2.MviMapPanelFragment
import app.mission5.MissionActions
import navigation.Destinations
import navigation.Destinations.ArgumentKeys
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.inject.SketchDetailsModel

class SketchDetailsView : MviMapPanelFragment<SketchDetailsModel.ViewState, ViewAction>() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Reads the same argument key that mapUpdater uses to select the sketch, so the model and the
     * map selection refer to one message.
     */
    override val viewModel: SketchDetailsModel by viewModel { parametersOf(s_2.o(arguments, ArgumentKeys.CHAT_MESSAGE_ID)) }

    /**
     * Receives the shared map wrapper, the button controller (which may be null) and the items
     * view. It installs the touch listener, refreshes the buttons, and selects this message's
     * sketch.
     */
    override val mapUpdater: (MapViewWrapper, FloatingButtonController?, NorneToItemsView) -> Unit =
        { sharedMapViews, floatingButtonController, norneToItemsView ->
            sharedMapViews.installTouchListener()
            floatingButtonController?.refresh()
            norneToItemsView.select(
                ShareEvent.ChatSketchChange(s_2.o(arguments, ArgumentKeys.CHAT_MESSAGE_ID))
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewModel.coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))

        val missionActions: MissionActions = get()

        // The adapter is created once here; renderState casts it back to AttachmentAdapter, so
        // installing any other adapter type would throw there.
        sketch_details_content_attachments_recyclerView.adapter = AttachmentAdapter(missionActions, null)
        sketch_details_content_attachments_recyclerView.layoutManager =
            LinearLayoutManager(
                sketch_details_content_attachments_recyclerView.context
            )


        sketch_details_view_chat_conversation_button.setOnClickListener {
            dispatch(ViewAction.NoOpAction.instance)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sketch_details_layout, container, false)
    }

    override fun renderState(viewState: SketchDetailsModel.ViewState) {
        viewState as SketchDetailsModel.ViewState

        bindMemberAvatar(sketch_details_header_avatarview, 40f,
            member = viewState.senderUser,
        )

        viewState.event.getContentIfNotHandled()?.let {
            when (it) {
                is SketchDetailsModel.ModelEffect.MessageEffect -> {
                    // Builds the conversation members. Start from a copy of the message's
                    // usernames, add the sender only when the conversation key contains the
                    // sender's name, then drop one occurrence of the self user. For example, [a,
                    // b] with sender c in the key and self a gives [b, c].
                    val users = it.message.messageUserNames.toMutableList()

                    // Throws NullPointerException if the message has no conversation key.
                    val conversationKey = it.message.chatConversationKey!!

                    if (conversationKey.contains(it.message.senderUserName)) {
                        users.add(it.message.senderUserName)
                    }

                    users.remove(viewState.selfUser.userName)

                    val navArgs = bundleOf(
                        "missionId" to it.message.missionId,
                        "conversationKey" to it.message.chatConversationKey,
                        "memberUserNames" to JsonCodec.gson.toJson(users),
                        "teamInfoSet" to JsonCodec.gson.toJson(it.message.messageTeamInfo)
                    )

                    MainCoordinator.navigate(
                        Destinations.CONVERSATION,
                        navArgs
                    )
                }

                SketchDetailsModel.ModelEffect.NoneEffect -> {
                    // show error dialog and update the bottom sheet
                    showErrorDialog(requireActivity(),
                        getString(R.string.sketch),
                        getString(R.string.unavailable)
                    )
                    // Uses a different first value from the member screen's sheet state; the other
                    // two values match.
                    mapViewModel.sheetController?.setBottomSheetState(BottomSheetState(4, 0, 30))
                }
            }
        }

        sketch_details_header_title.text = viewState.senderUser.fullName

        sketch_details_header_subtitle.text =
            FormatUtilsKt.formatInstantWithType(viewState.sketchMessage.timeStamp, 3)

        // Falls back to the "unknown" string when the message has no location.
        sketch_details_content_location_value.text = viewState.geomessageLocation?.let { FormatUtilsKt.coordinatesLabel(it) } ?: getString(R.string.unknown)

        (sketch_details_content_attachments_recyclerView.adapter as AttachmentAdapter)
            .setAttachments(viewState.attachments, viewState.numOfPlaceHolderAttachments)

        // The let block ends in an assignment and so returns Unit, never null. The fallback after
        // the elvis therefore runs only when the text is null or blank, and then hides the view.
        viewState.sketchMessage.chatText.takeIf { !it.isNullOrBlank() }?.let {
            sketch_details_content_message_textView.setViewVisible(true)
            sketch_details_content_message_textView.text = it
        } ?: // There is no chat message. Just display a sketch
                sketch_details_content_message_textView.setViewVisible(false)
    }

    /**
     * Each getter calls requireView().findViewById on every access. It works only between
     * onCreateView and onDestroyView and throws IllegalStateException outside that window.
     */
    private val sketch_details_content_attachments_recyclerView get() = requireView().findViewById<RecyclerView>(R.id.sketch_details_content_attachments_recyclerView)
    private val sketch_details_view_chat_conversation_button get() = requireView().findViewById<View>(R.id.sketch_details_view_chat_conversation_button)
    private val sketch_details_header_avatarview get() = requireView().findViewById<ComposeView>(R.id.sketch_details_header_avatarview)
    private val sketch_details_header_title get() = requireView().findViewById<TextView>(R.id.sketch_details_header_title)
    private val sketch_details_header_subtitle get() = requireView().findViewById<TextView>(R.id.sketch_details_header_subtitle)
    private val sketch_details_content_location_value get() = requireView().findViewById<TextView>(R.id.sketch_details_content_location_value)
    private val sketch_details_content_message_textView get() = requireView().findViewById<TextView>(R.id.sketch_details_content_message_textView)
}
