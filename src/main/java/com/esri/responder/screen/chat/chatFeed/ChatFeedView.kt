/*
 * Shows chat messages as a sorted list, with an empty placeholder and a mark-all-as-read button.
 * List items, that button and the floating action button dispatch MessageState values to the feed
 * view model. renderState draws the view model's ViewState objects and opens a conversation
 * through MainCoordinator on one-shot events. The activity-scoped MapRefreshViewModel is used to
 * clear the map selection, wire the action button and set the bottom sheet, and each of these
 * parts is skipped when null.
 */
package com.esri.responder.screen.chat.chatFeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location2.MviViewFragment
import app.bottomsheet.BottomSheetState
import app.chat.feed.ChatFeedAdapter
import app.chat.feed.ChatFeedModel
import app.chat.feed.DescendingMessageComparator
import app.chat.feed.MessageState
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.attachments.applySystemInsets
import app.attachments.setViewVisible
import app.config.JsonCodec
import app.mission.map.SelectionTarget
import norneto.MapRefreshViewModel
import mvi.MviViewModel
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class ChatFeedView : MviViewFragment<ChatFeedModel.ViewState, MessageState>() {

    private val viewCache by lazy { mutableMapOf<Int, View>() }
    private fun View.getView(id: Int) = viewCache.getOrPut(id) { findViewById(id) }

    private val feedViewModel: ChatFeedModel by viewModel(parameters = ChatFeedArgs(this) as () -> ParametersHolder)
    override val viewModel: MviViewModel<ChatFeedModel.ViewState, MessageState> get() = feedViewModel
    /**
     * activityViewModels returns the instance held by the hosting activity, so changes made here
     * are visible beyond this fragment.
     */
    val coordinatorViewModel by activityViewModels<MapRefreshViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.message_feed_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCache.clear()
        view.applySystemInsets()
        // Opening the feed puts the map's items back to no selection. If there is no map, nothing
        // happens.
        coordinatorViewModel.locationTracker?.selection?.value = SelectionTarget.EmptyTarget.INSTANCE

        // Handle clicks on the action button
        coordinatorViewModel.coordinator?.setVisibilityListener(FloatingButtonController.ButtonType.ACTION) {
            dispatch(MessageState.Idle.instance)
        }

        // Show bottom sheet
        coordinatorViewModel.sheetController?.apply {
            setBottomSheetState(BottomSheetState(6, 0, 30))

            // If the bottom sheet is not expanded, show the action button
            if (!viewState.value.bottomSheetState.isExpanded) {
                // With no coordinator nothing is shown. An expanded sheet leaves the button's
                // visibility as it was.
                coordinatorViewModel.coordinator?.show(FloatingButtonController.ButtonType.ACTION)
            }
        }

        val recyclerView = view.getView(R.id.message_feed_recyclerView) as RecyclerView
        // The adapter is rebuilt with each view. Its item callback dispatches MessageReceived
        // carrying the item it reports.
        recyclerView.adapter = ChatFeedAdapter {
            dispatch(MessageState.MessageReceived(it))
        }
        recyclerView.layoutManager = LinearLayoutManager(requireView().context)
        (view.getView(R.id.message_feed_header_mark_all_button) as AppCompatButton)
            .setOnClickListener { dispatch(MessageState.Cleared.instance) }
    }

    override fun renderState(viewState: ChatFeedModel.ViewState) {
        // Each non-empty state replaces the adapter's whole content. User, member, team and draft
        // data are set first, then items are cleared, refilled in DescendingMessageComparator
        // order and redrawn with notifyDataSetChanged.
        if (viewState.messages.isNotEmpty()) {
            requireView().getView(R.id.message_feed_no_items_layout).setVisibility(View.GONE)
            requireView().getView(R.id.message_feed_recyclerView).setVisibility(View.VISIBLE)
            // The cast holds because onViewCreated always installs a ChatFeedAdapter on this list.
            val recyclerViewAdapter = (requireView().getView(R.id.message_feed_recyclerView) as RecyclerView).adapter
            (recyclerViewAdapter as ChatFeedAdapter).run {
                selfUser = viewState.selfUser
                memberList = viewState.memberList
                teamList = viewState.teamList
                pendingDrafts = viewState.attachments
                items.clear()
                items.addAll(
                    viewState.messages
                        .sortedWith(DescendingMessageComparator<Any>())
                        .map { message -> message }
                        .toMutableList()
                )
                notifyDataSetChanged()
            }
        } else {
            // An empty state only swaps visibility. The adapter keeps whatever items it last held.
            requireView().getView(R.id.message_feed_recyclerView).setVisibility(View.GONE)
            requireView().getView(R.id.message_feed_no_items_layout).setVisibility(View.VISIBLE)
        }

        requireView().getView(R.id.message_feed_header_mark_all_button).apply { setViewVisible(viewState.showMarkAllAsRead) }

        // Events are handled after the list is drawn, whether or not there are messages. A null
        // result means there is nothing to act on.
        val event = viewState.event.getContentIfNotHandled()
        if (event != null) {
            when (event) {
                is ChatFeedModel.Event.NewMessage -> {
                    // Recipients start from the message's user names. The sender is added when the
                    // conversation key contains the sender's name, and then the first entry equal
                    // to the own user name is removed. For example, [ann, me] with sender bob
                    // becomes [ann, me, bob], then [ann, bob].
                    val messageRecipients = event.message.messageUserNames.toMutableList()
                    // A NewMessage with a null conversation key throws NullPointerException here.
                    val conversationKey = event.message.chatConversationKey!!
                    if (conversationKey.contains(event.message.senderUserName))
                        messageRecipients.add(event.message.senderUserName)
                    messageRecipients.remove(viewState.selfUser.userName)
                    MainCoordinator.navigate(
                        Destinations.CONVERSATION,
                        Bundle().apply {
                            putString("missionId", event.message.missionId)
                            putString("conversationKey", event.message.chatConversationKey)
                            // Recipient names and team info travel as JSON strings made by the
                            // shared Gson instance, so the destination must parse them back.
                            putString("memberUserNames", JsonCodec.gson.toJson(messageRecipients))
                            putString("teamInfoSet", JsonCodec.gson.toJson(event.message.messageTeamInfo))
                        })
                }
                is ChatFeedModel.Event.MissionSelected -> {
                    // Only the mission id is passed, with no conversation key or recipients.
                    MainCoordinator.navigate(
                        Destinations.CONVERSATION,
                        Bundle().apply {
                            putString("missionId", event.missionId)
                        }
                    )
                }
            }
        }
    }
}
