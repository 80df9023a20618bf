/*
 * Builds the chat feed screen state for one mission from the DataCache and publishes it through a
 * StateFlow. Three collectors run on the IO dispatcher over the messages, members and records
 * flows, and each switches to the main thread to swap in a new ViewState. Messages are kept only
 * while their staleTime is at least a minute ahead, passed through syncMessage, and reduced to the
 * newest message per chat conversation; their attachments are then looked up. Actions enter
 * through dispatch, and the UI reads state through getState.
 */
package app.chat.feed

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.syncMessage
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.entity.data.Attachment as Attachment2
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.Team
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mvi.MviViewModel

/**
 * Construction requires the mission to exist in db.missions, because the initial state
 * dereferences it with !! and throws if it is absent.
 */
class ChatFeedModel(
    internal val missionId: String,
    internal val db: DataCache,
    sessionInfoRepo: Pageable
) : ViewModel(), MviViewModel<ChatFeedModel.ViewState, MessageState> {

    /**
     * The mission title and self user are read once here, while the member and team lists are
     * replaced by the collectors as soon as their flows emit.
     */
    internal var state = ViewState(
        missionTitle = db.missions.get(missionId)!!.title,
        selfUser = s_2.u(sessionInfoRepo),
        memberList = db.members.getList(missionId),
        teamList = db.records.getList(missionId),
        messages = mutableListOf(),
        showMarkAllAsRead = false,
        attachments = mutableListOf(),
        event = mvi.Event()
    )
    /**
     * Every update first reassigns state and then sets this value, so the flow and the field hold
     * the same snapshot.
     */
    internal val stateFlow = MutableStateFlow(state)
    /**
     * Holds the unfiltered last emission, which the unread check reads.
     */
    private var rawMessages: List<Message> = emptyList()
    /**
     * Holds only the fresh messages after syncMessage, which the conversation grouping and
     * attachment lookup read.
     */
    private var messages: List<Message> = emptyList()

    /**
     * The coroutines run in viewModelScope, so they stop when the view model is cleared.
     */
    init {
        viewModelScope.launch(cancellationHandler) {
            withContext(AppDispatchers.ioDispatcher) {
                db.messages
                    .getListFlow(missionId).collect { messages ->
                        // Only messages that stay fresh for at least another minute count as active
                        val staleTimeForActiveMessages: Instant = Instant.now().plusSeconds(60)
                        rawMessages = messages
                        this@ChatFeedModel.messages = messages
                            .filter { it.staleTime >= staleTimeForActiveMessages }
                            .map { syncMessage(it, false) }
                        // Uses the same threshold as the filter, so an unread message expiring in
                        // 30 seconds does not turn the flag on.
                        val showMarkAllAsRead = rawMessages.any { it.isUnread && it.staleTime >= staleTimeForActiveMessages }
                        // Each message's attachment names are resolved against a Message source
                        // carrying that message's id, deduplicated per message by toSet, fetched,
                        // and then flattened into one list.
                        val latestAttachments = this@ChatFeedModel.messages
                                .filter { it.attachments.isNotEmpty() }
                                .flatMap { message ->
                                    val origin = Attachment2.Source.Message(message.id)
                                    db.attachments.getAllByIds(
                                        message.attachments.map { name ->
                                            Attachment2.resolveAttachmentName(
                                                name,
                                                origin
                                            )
                                        }.toSet()
                                    )
                                }
                        withContext(Dispatchers.Main) {
                        // Messages with no conversation key are dropped. Within each key, the
                        // message with the largest staleTime wins; for example, entries at now+2m
                        // and now+5m keep the +5m one. Keys keep their first-seen order.
                        state = state.copy(
                            // the last message of each chat conversation
                            messages = this@ChatFeedModel.messages
                                .filter { it.chatConversationKey != null }
                                .groupBy { it.chatConversationKey!! }
                                .map { (_, conversation) -> conversation.sortedBy { it.staleTime }.last() },
                            attachments = latestAttachments,
                            showMarkAllAsRead = showMarkAllAsRead,
                        )
                        // All three collectors replace the whole snapshot via `copy` on the main thread,
                        // where the actions write it too, so no emission drops another's field.
                        stateFlow.value = state
                        }
                    }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            withContext(AppDispatchers.ioDispatcher) {
                db.members.getListFlow(missionId).collect {
                    withContext(Dispatchers.Main) { state = state.copy(memberList = it); stateFlow.value = state }
                }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            withContext(AppDispatchers.ioDispatcher) {
                db.records.getListFlow(missionId).collect {
                    // The records flow fills teamList.
                    withContext(Dispatchers.Main) { state = state.copy(teamList = it); stateFlow.value = state }
                }
            }
        }
    }

    /**
     * Each action runs in its own coroutine, so reduceAction calls can overlap.
     */
    override fun dispatch(action: MessageState) {
        viewModelScope.launch(cancellationHandler) {
            reduceAction(action)
        }
    }

    /**
     * Exposes the mutable flow through the read-only StateFlow type.
     */
    override fun getState(): StateFlow<ViewState> {
        return stateFlow
    }

    data class ViewState(
        val missionTitle: String,
        val selfUser: Member,
        val memberList: List<Member>,
        val teamList: List<Team>,
        val messages: List<Message>,
        val showMarkAllAsRead: Boolean,
        val attachments: List<Attachment2>,
        val event: mvi.Event<Event>,
    ) : MviViewModel.State

    abstract class Event {
        class NewMessage(val message: Message) : Event()
        class MissionSelected(val missionId: String) : Event()
    }
}
