/*
 * Backs a chat screen for one mission. It tracks which members and teams take part in a
 * conversation, shows that conversation's messages from the local cache, searches for more
 * participants and sends new chat messages to the server. All state lives in one immutable
 * ViewState held in viewState and mirrored to stateFlow; each change builds a new copy through
 * helpers such as refreshState, applyFilter and updateChatItems, then publishes it. Two cache
 * flows keep the message list and the member and team lists current, while dispatch turns user
 * actions into state changes or a send. The current conversation key is derived from the
 * participants and, through its delegate, kept in the notification state's
 * conversationKeyHideFilters.
 */
package app.chat.conversation

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.l
import androidx.compose.ui.platform.u
import androidx.compose.ui.platform.x
import androidx.compose.ui.platform.z
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import observers.ResponderServiceReceiver
import app.attachment.EvvoNoAdapter as ChatViewState
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler as coroutineErrorHandler
import app.config.JsonCodec
import app.entity.data.Attachment as Attachment2
import app.entity.data.NotificationState
import app.entity.data.Location2
import app.portal.generateId
import app.mission.MissionRole
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.Team
import app.mission.model.TeamInfo
import app.mission5.MissionDataSource
import mvi.Event
import mvi.MviViewModel
import app.search.searchMembers
import app.search.searchTeams
import app.attachments.createPlaceholderAttachment
import app.attachments.reportError
import app.attachments.syncMessage as resolveAttachments
import app.attachments.toGeoPoint as toLocation2
import app.mission.model.copy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.time.Instant
import java.util.Locale
import java.util.UUID
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * chatMemberUserNames and teamInfoSet are only the starting participants and are consumed by the
 * first init. Kotlin runs property initializers and init blocks in declaration order, so viewState
 * must be assigned there before currentConversationKey and stateFlow read it.
 */
class ChatConversationModel (
    internal val missionId: String,
    initialConversationKey: String?,
    chatMemberUserNames: Collection<String>,
    teamInfoSet: Collection<TeamInfo>,
    private val db: DataCache,
    private val network: MissionDataSource,
    private val aggregateServer: ServerMediator,
    sessionInfoRepo: Pageable,
    private val responderServiceReceiver: ResponderServiceReceiver
) : MviViewModel<ChatConversationModel.ViewState, ChatAction>, ViewModel() {
    /**
     * Read once at construction; memberChats, the member collector and sendMessage all compare
     * against its userName.
     */
    private val selfMember = s_2.u(sessionInfoRepo)

    // Mission members other than the signed-in user
    internal var memberChats = db.members.getList(missionId).filter { it.userName != selfMember.userName }
    /**
     * Teams of the mission as cached; refreshState looks team infos up in it by teamId, and the
     * member and team collector replaces it.
     */
    internal var teamInfos = db.records.getList(missionId)
    /**
     * Every message of the mission, unfiltered; updateChatItems filters it per conversation, so it
     * must be set before the first init calls refreshState.
     */
    internal var chatItems = db.messages.getList(missionId)

    /**
     * Every change assigns a new copy here first and then pushes it to stateFlow.
     */
    internal var viewState: ViewState

    init {
        // Starts from an empty state with only selfUser set; refreshState then sorts the given
        // names and team infos into known participants and leftovers and loads the matching
        // messages from chatItems.
        val initialState = refreshState(
            ViewState(selfMember.toMemberState(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null, isSendingMessage = false, Event()),
            chatMemberUserNames,
            teamInfoSet
        )
        // Without a given conversation and no messages, offer every member and team to choose from
        val filterResult = if (initialConversationKey == null && initialState.chatItems.isEmpty()) {
            val memberStates = memberChats.map { it.toMemberState() }
            val teamStates = teamInfos.map { it.toTeamState() }

            // The empty term lists all candidates, and refreshState later re-runs the search with
            // this same empty term.
            FilterResult("", memberStates,  teamStates)
        } else {
            null
        }
        viewState = initialState.copy(filterResult = filterResult)
    }

    /**
     * ObservableProperty does not call afterChange for its initial value. With no given key and no
     * participants the key starts as null.
     */
    internal var currentConversationKey by ConversationKeyProperty(initialConversationKey ?: buildConversationKey(viewState), this)

    /**
     * Created from the viewState assigned in the first init; later code reassigns viewState and
     * then pushes it here, so the two stay equal.
     */
    internal val stateFlow = MutableStateFlow(viewState)

    init {
        // Registers the starting key by hand, because the delegate skips the initial value.
        updateMessageUsers(add = currentConversationKey)

        // Observe the mission's messages and show those of the current conversation
        viewModelScope.launch(coroutineErrorHandler) {
            withContext(AppDispatchers.io) {
                // Stores the full list before filtering, so later participant changes can filter
                // it without waiting for the next emission.
                db.messages.getListFlow(missionId).collect { messages ->
                    chatItems = messages
                    // With no participants there is no key and nothing is shown, though chatItems
                    // still updates.
                    val conversationKey = currentConversationKey ?: return@collect
                    val items = filterChatItems(messages, conversationKey).map { resolveAttachments(it, false) }

                    // State is changed on Main, the same dispatcher dispatch uses through
                    // viewModelScope.
                    withContext(Dispatchers.Main) { viewState = viewState.copy(chatItems = items); stateFlow.emit(viewState) }
                }
            }
        }.invokeOnCompletion {
            // Runs when this collector ends, for instance when viewModelScope is cancelled as the
            // model is cleared, and takes the key back out of the notification state.
            updateMessageUsers(remove = currentConversationKey)
        }

        // Observe the mission's members and teams
        viewModelScope.launch(coroutineErrorHandler) {
            withContext(AppDispatchers.io) {
                // combine emits once both flows have emitted, and again whenever either emits,
                // pairing the latest members and teams.
                db.members.getListFlow(missionId).combine(db.records.getListFlow(missionId)) { members, teams -> Pair(members, teams) }
                        .collect { (members, teams) ->
                            val memberChatsNoSelf = members.filter { it.userName != selfMember.userName }

                            // Only refresh the view state when members or teams were added or removed
                            val memberChanges = s_2.f(memberChats, memberChatsNoSelf, { member: Member -> member.userName }, null)
                            // Members are matched by userName and teams by teamId, and only the
                            // added and removed collections are checked, so edits to an existing
                            // member or team trigger no refresh.
                            val teamChanges = s_2.f(teamInfos, teams, { team: Team -> team.teamId }, null)

                            if (memberChanges.added.isNotEmpty() || memberChanges.removed.isNotEmpty() || teamChanges.added.isNotEmpty() || teamChanges.removed.isNotEmpty()) {
                                // The fields are replaced before refreshState, which looks names
                                // and ids up in them.
                                teamInfos = teams
                                memberChats = memberChatsNoSelf

                                // Rebuilds the chosen participants from both known and unknown
                                // ones, so a leftover can move in. Example: nonMembers is [carol]
                                // and carol arrives in members; refreshState now finds her in
                                // memberChats and puts her in memberStates.
                                val selectedUserNames = viewState.memberStates.map { it.member.userName } + viewState.nonMembers
                                val selectedTeamInfos = viewState.teamStates.map { s_2.z(it.team) } + viewState.nonTeams

                                withContext(Dispatchers.Main) { viewState = refreshState(viewState, selectedUserNames, selectedTeamInfos); stateFlow.value = viewState }
                            }
                        }
            }
        }

        // Sync the mission from the network, reporting any failure
        viewModelScope.launch(coroutineErrorHandler) {
            // Loads the mission before its members; runCatching keeps a network failure from
            // reaching the handler and passes it to reportError instead.
            runCatching {
                withContext(Dispatchers.IO) {
                    network.loadMission(missionId, true)
                    network.loadMembers(missionId, true)
                }
            }.onFailure { it.reportError() }
        }
    }

    /**
     * Each action runs in its own coroutine on viewModelScope. The branches that change state
     * reassign viewState and then set stateFlow, and any other action goes to reduceAction.
     */
    override fun dispatch(action: ChatAction) {
        viewModelScope.launch(coroutineErrorHandler) {
            when (action) {
                is ChatAction.SendMessageAction -> {
                    sendMessage(action.messageText, action.recipientIds)
                }

                is ChatAction.MemberAction -> {
                    viewState = addMemberToState(viewState, action.member)
                    stateFlow.value = viewState
                }

                is ChatAction.TeamAction -> {
                    viewState = addTeamToState(viewState, action.team)
                    stateFlow.value = viewState
                }

                is ChatAction.SearchParticipantsAction -> {
                    // A null search term leaves filterResult null, clearing earlier results.
                    viewState = applyFilter(viewState, action.searchTerm)
                    stateFlow.value = viewState
                }

                else -> reduceAction(action)
            }
        }
    }

    override fun getState(): StateFlow<ViewState> {
        return stateFlow
    }

    // Only messages of the conversation that carry text, a title or attachments
    private fun filterChatItems(items: Collection<Message>, conversationKey: String?): Collection<Message> {
        // No key means no conversation and so no messages. For key K, a message with only an
        // attachment is kept, while one with blank text and title and no attachments is dropped.
        if (conversationKey == null) {
            return emptySet()
        }
        return items.filter {
            it.chatConversationKey == conversationKey &&
                    (!it.chatText.isNullOrBlank() || !it.geomessageTitle.isNullOrBlank() || it.attachments.isNotEmpty())
        }
    }

    // Get the conversation key of the members and teams of the view state
    internal fun buildConversationKey(viewState: ViewState): String? {
        // Null when the state has no participant at all, which filterChatItems and the message
        // collector treat as no conversation.
        if (viewState.memberStates.isEmpty() && viewState.teamStates.isEmpty() && viewState.nonMembers.isEmpty() && viewState.nonTeams.isEmpty()) {
            return null
        }
        // Known and unknown participants are merged into sets, so a name listed twice, or in both
        // memberStates and nonMembers, counts once; teams are merged with nonTeams the same way.
        val memberCompositeSet = viewState.memberStates.map { it.member.userName }.toSet() + viewState.nonMembers

        val teamCompositeSet = viewState.teamStates.map { s_2.z(it.team) }.toSet() + viewState.nonTeams
        return s_2.l(viewState.selfUser.member.userName, memberCompositeSet, teamCompositeSet)
    }

    /**
     * Copies conversationKeyHideFilters into a new set, applies add before remove and writes back
     * a copy. Because it is a set, adding a present key or removing an absent one changes nothing.
     */
    fun updateMessageUsers(add: String? = null, remove: String? = null) {
        val notificationState = responderServiceReceiver.notificationState
        val messageUserNames = notificationState.conversationKeyHideFilters.toMutableSet()
        add?.let { messageUserNames.add(it) }
        remove?.let { messageUserNames.remove(it) }

        // Update notification state
        responderServiceReceiver.notificationState = NotificationState.copy(notificationState, false, messageUserNames, 1)
    }

    /**
     * The key comes from the given state rather than from currentConversationKey, so a state whose
     * participants just changed gets the messages of its new conversation.
     */
    internal fun updateChatItems(viewState: ViewState, chatItems: Collection<Message>): ViewState {
        return viewState.copy(
            chatItems = filterChatItems(chatItems, buildConversationKey(viewState))
        )
    }

    /**
     * Candidates are the members and teams not yet in the conversation, passed through
     * searchMembers and searchTeams with the term.
     */
    internal fun applyFilter(viewState: ViewState, filter: String?): ViewState {
        // Members and teams not yet in the conversation that match the filter
        val filterResult = filter?.let { search ->
            val members = searchMembers(memberChats - viewState.memberStates.map { it.member }.toSet(), search)
                    .map { it.toMemberState() }
            val teams = searchTeams(teamInfos - viewState.teamStates.map { it.team }.toSet(), search)
                    .map { it.toTeamState() }

            FilterResult(search, members, teams)
        }

        return viewState.copy(
            filterResult = filterResult
        )
    }

    private fun refreshState(viewState: ViewState, memberUserNames: Collection<String>, teamInfos: Collection<TeamInfo>): ViewState {
        val memberStatesMap = memberChats.associateBy { it.userName }
        // The teamInfos parameter shadows the field, so this lookup map is built from the field,
        // while the parameter holds the requested infos.
        val teamStatesMap = this.teamInfos.associateBy { it.teamId }

        // Example: memberChats holds alice and bob and memberUserNames is [alice, carol]; members
        // becomes [alice] and nonMembers becomes [carol].
        val members = memberUserNames.mapNotNull { memberStatesMap[it]?.toMemberState() }
        val teams = teamInfos.mapNotNull { teamStatesMap[it.id]?.toTeamState() }

        val nonMembers = memberUserNames.filter {
            !memberStatesMap.containsKey(it)
        }
        val nonTeams = teamInfos.filter {
            !teamStatesMap.containsKey(it.id)
        }

        // Refresh memberStates and teamStates
        val updatedViewState = updateChatItems(viewState.copy(memberStates = members, teamStates = teams, nonMembers = nonMembers, nonTeams = nonTeams), chatItems)
        // Re-runs the previous search term so the results leave out participants now in the
        // conversation; without an earlier term filterResult stays null.
        return applyFilter(updatedViewState, viewState.filterResult?.filterTerm)
    }

    /**
     * Sets the sending flag, caches a placeholder attachment for each path, then builds a chat
     * message addressed to all known and unknown participants and hands it to sendChat.
     */
    internal suspend fun sendMessage(text: String, attachmentPaths: Set<String>) {
        viewState = viewState.copy(isSendingMessage = true)
        stateFlow.emit(viewState)

        val attachments = attachmentPaths.map { File(it).createPlaceholderAttachment(missionId) }
        // The placeholders are stored before sending, and the message refers to them only by name.
        db.attachments.insertAll(attachments)

        val time = Instant.now()
        // With no last location the message carries a 0.0, 0.0 location labelled as unknown.
        val location = JsonCodec.typeAdapters.lastLocation
        val message = Message(
            generateId(),
            missionId,
            UUID.randomUUID().toString().lowercase(Locale.getDefault()),
            MissionRole.RESPONDER,
            Message.MessageType.CHAT,
            selfMember.userName,
            viewState.memberStates.map { it.member.userName }.toSet() + viewState.nonMembers,
            viewState.teamStates.map { s_2.z(it.team) }.toSet() + viewState.nonTeams,
            time,
            text,
            currentConversationKey,
            null,
            null,
            null,
            null,
            Instant.ofEpochMilli(2384424000000L),
            selfMember.userName,
            time,
            selfMember.userName,
            time,
            location?.toLocation2() ?: Location2(0.0, 0.0, null, "No Known Location"),
            attachments.map { Attachment2.getAttachmentName(it) }.toSet(),
            false,
            0
        )
        sendChat(message)
    }

    private suspend fun sendChat(message: Message) {
        // Clears the search results when a send starts; the flag stays true until the server call
        // ends.
        viewState = viewState.copy(filterResult = null, isSendingMessage = true)
        stateFlow.emit(viewState)

        withContext(Dispatchers.IO) {
            // Both outcomes reset isSendingMessage on Main, so the screen leaves its sending state
            // whether the call returned or threw; the error is not rethrown.
            runCatching { aggregateServer.sendMessage(message) }
                    .onSuccess {
                        withContext(Dispatchers.Main) { viewState = viewState.copy(isSendingMessage = false); stateFlow.value = viewState }
                    }
                    .onFailure {
                        withContext(Dispatchers.Main) { viewState = viewState.copy(isSendingMessage = false); stateFlow.value = viewState }
                    }
        }
    }

    /**
     * Appends the member without checking for a duplicate, re-runs any open search so the member
     * leaves the results, and reloads messages for the new participant set. It then sets
     * currentConversationKey, whose delegate moves the key in the notification state. The given
     * state is not changed; the caller stores the returned one.
     */
    internal fun addMemberToState(viewState: ViewState, member: Member): ViewState {
        val memberStates = viewState.memberStates.toMutableList()
        memberStates.add(member.toMemberState())
        val withMembers = viewState.copy(memberStates = memberStates)
        val newState = updateChatItems(
            if (viewState.filterResult != null) applyFilter(withMembers, viewState.filterResult.filterTerm) else withMembers,
            chatItems
        )
        currentConversationKey = buildConversationKey(newState)
        return newState
    }

    /**
     * Works like addMemberToState, for a team.
     */
    internal fun addTeamToState(viewState: ViewState, team: Team): ViewState {
        val teamStates = viewState.teamStates.toMutableList()
        teamStates.add(ChatViewState.TeamState(team, false))
        val withTeams = viewState.copy(teamStates = teamStates)
        val newState = updateChatItems(
            if (viewState.filterResult != null) applyFilter(withTeams, viewState.filterResult.filterTerm) else withTeams,
            chatItems
        )
        currentConversationKey = buildConversationKey(newState)
        return newState
    }

    internal fun Member.toMemberState() = ChatViewState.MemberState(this, emptyList(), s_2.x(this), false)

    private fun Team.toTeamState() = ChatViewState.TeamState(this, false)

    // Keeps the notification state's message users in step with the current conversation key
    private class ConversationKeyProperty(initialValue: String?, private val model: ChatConversationModel) : ObservableProperty<String?>(initialValue) {
        // Runs after each assignment to currentConversationKey. A change from one key to another
        // adds the new key and removes the old, a first key is only added, and going back to null
        // only removes; null to null does nothing.
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            if (oldValue != null && newValue != null) {
                model.updateMessageUsers(add = newValue, remove = oldValue)
            } else if (oldValue == null && newValue != null) {
                model.updateMessageUsers(add = newValue)
            } else if (oldValue != null && newValue == null) {
                model.updateMessageUsers(remove = oldValue)
            }
        }
    }

    /**
     * filterTerm is the search text behind the lists, reused by refreshState, addMemberToState and
     * addTeamToState to recompute them.
     */
    data class FilterResult(val filterTerm: String, val members: Collection<ChatViewState.MemberState>, val teams: Collection<ChatViewState.TeamState>)
    data class SketchInfo(val createPointSketch: Boolean, val conversationKey: String, val participantsInfo: ParticipantsInfo)
    data class ParticipantsInfo(val missionId: String, val messageUserNames: Set<String>, val messageTeamInfo: Set<TeamInfo>)

    /**
    * One-off events carried by the [ViewState.event] of the view state.
    */
    sealed class ChatViewEvent {
        class SketchRequestedEvent(val sketchInfo: SketchInfo) : ChatViewEvent()
        class ParticipantsLoadedEvent(val participantsInfo: ParticipantsInfo) : ChatViewEvent()
        class ParticipantsChangedEvent(val participantsInfo: ParticipantsInfo) : ChatViewEvent()
    }

    /**
     * memberStates and teamStates hold participants found in the mission's cached lists.
     * nonMembers and nonTeams keep requested names and team infos with no match, so they still
     * count toward the conversation key and the recipients.
     */
    data class ViewState (
            val selfUser: ChatViewState.MemberState,
            val memberStates: Collection<ChatViewState.MemberState>,
            val teamStates: Collection<ChatViewState.TeamState>,
            val nonMembers: Collection<String>,
            val nonTeams: Collection<TeamInfo>,
            val chatItems: Collection<Message>,
            val filterResult: FilterResult?,
            val isSendingMessage: Boolean, // True while a chat message is being sent

            val event: Event<ChatViewEvent>,
    ) : MviViewModel.State
}
