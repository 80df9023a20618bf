/*
 * Reduces each chat action into the next conversation view state. Branches that change something
 * build the new state from viewState, store it back and then push the same object to stateFlow, so
 * both hold the latest state. Selection changes also rebuild the chat items and
 * currentConversationKey, which SetLoadingAction needs before it emits. Sketch and loading
 * branches leave selections alone and attach a pending event with the mission id and participant
 * id sets.
 */
package app.chat.conversation

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.z
import app.attachment.EvvoNoAdapter
import app.chat.conversation.ChatConversationModel.ChatViewEvent as ChatEvent
import app.chat.conversation.ChatConversationModel.ParticipantsInfo
import app.chat.conversation.ChatConversationModel.SketchInfo
import mvi.Event
import app.search.searchMembers
import app.search.searchTeams
import com.esri.responder.screen.chat.chatConversation.OpenChatMessageNavigation

/**
 * Action types not matched by a branch fall to else and leave the state untouched.
 */
internal suspend fun ChatConversationModel.reduceAction(action: ChatAction) {
    when (action) {
        is ChatAction.MemberAction -> {
            viewState = addMemberToState(viewState, action.member)
            stateFlow.value = viewState
        }

        is ChatAction.TeamAction -> {
            viewState = addTeamToState(viewState, action.team)
            stateFlow.value = viewState
        }

        is ChatAction.SearchAction -> {
            // Teams are tried first, members only when no unselected team matches
            val selectedTeams = viewState.teamStates.map { it.team }
            // The minus drops already selected teams, so with teamInfos [A, B] and A selected only
            // B is searched; on a hit the return leaves the whole function and skips the member
            // search.
            searchTeams(teamInfos - selectedTeams, action.searchTerm).firstOrNull()
                ?.let { teamInfo ->
                    viewState = addTeamToState(viewState, teamInfo)
                    stateFlow.value = viewState
                    return
                }

            val selectedMembers = viewState.memberStates.map { it.member }
            // Members follow the same scheme; with no match nothing is added and nothing is
            // pushed.
            searchMembers(memberChats - selectedMembers, action.searchTerm).firstOrNull()
                ?.let { member ->
                    viewState = addMemberToState(viewState, member)
                    stateFlow.value = viewState
                }
        }

        is ChatAction.MemberSelectAction -> {
            var state = viewState
            // Members are matched by userName, so an action holding another copy of the same user
            // still finds the selected entry.
            val chosenMemberState =
                state.memberStates.firstOrNull { it.member.userName == action.member.userName }

            // When the member isn't selected, the unchanged state is pushed again and the key is
            // kept.
            if (chosenMemberState != null) {
                val remaining = viewState.memberStates.toMutableList()
                remaining.remove(chosenMemberState)

                val updated = state.copy(memberStates = remaining)
                // An active filter term is reapplied to the reduced lists before the chat items
                // are rebuilt from chatItems.
                state = updateChatItems(state.filterResult?.let { applyFilter(updated, it.filterTerm) } ?: updated,
                    chatItems)

                currentConversationKey = buildConversationKey(state)
            }
            viewState = state
            stateFlow.value = viewState
        }

        is ChatAction.TeamSelectAction -> {
            var state = viewState
            val chosenTeamState = state.teamStates.firstOrNull { it.team.teamId == action.team.teamId }

            if (chosenTeamState != null) {

                // Add team back to options list
                val remaining = viewState.teamStates.toMutableList()
                remaining.remove(chosenTeamState)

                // Remove team from state
                val updated = state.copy(teamStates = remaining)
                state = updateChatItems(state.filterResult?.let { applyFilter(updated, it.filterTerm) } ?: updated,
                    chatItems)

                currentConversationKey = buildConversationKey(state)
            }
            viewState = state
            stateFlow.value = viewState
        }

        is ChatAction.ParticipantsChangeAction -> {
            // The term is read first so an active search survives the rebuild; without one the
            // unfiltered state is used.
            val filterTerm = viewState.filterResult?.filterTerm
            // Both lists are rebuilt from the action's id sets: members from memberChats whose
            // userName is in addedIds, teams from teamInfos whose teamId is in removedIds, each
            // wrapped with a false flag.
            val updated = viewState.copy(
                memberStates = memberChats.filter { it.userName in action.addedIds }
                    .map { it.toMemberState() },
                teamStates = teamInfos.filter { it.teamId in action.removedIds }
                    .map { EvvoNoAdapter.TeamState(it, false) }
            )
            val state = updateChatItems(filterTerm?.let { applyFilter(updated, it) } ?: updated,
                chatItems)
            currentConversationKey = buildConversationKey(state)
            viewState = state
            stateFlow.value = state
            Unit
        }

        is ChatAction.SetLoadingAction -> {
            val conversationKey = currentConversationKey
            // Without a conversation key nothing is emitted or pushed, so this action does nothing
            // until the key has been set.
            if (conversationKey != null) {
                // Selected participants together with the extra ids kept in the state
                val memberIds = viewState.memberStates.map { it.member.userName }
                    .toSet() + viewState.nonMembers
                val teamIds = viewState.teamStates.map { s_2.z(it.team) }
                    .toSet() + viewState.nonTeams

                // The request carries the action's loading flag with the key and the same
                // participant sets the other sketch events use.
                viewState = viewState.copy(
                    event = Event(
                        Event.Status.Pending,
                        ChatEvent.SketchRequestedEvent(
                            SketchInfo(
                                action.loading,
                                conversationKey,
                                ParticipantsInfo(missionId, memberIds, teamIds)
                            )
                        )
                    )
                )
                stateFlow.value = viewState
            }
            Unit
        }
        is ChatAction.SearchParticipantsAction -> {
            viewState = applyFilter(viewState, action.searchTerm)
            stateFlow.value = viewState
            Unit
        }
        is ChatAction.ShowParticipantsAction -> {
            viewState = applyFilter(viewState, "")
            stateFlow.value = viewState
            Unit
        }
        is ChatAction.ShowSketchAction -> {
            // The union is a set, so an id in both parts counts once: selected {a} plus nonMembers
            // {a, b} gives {a, b}.
            val memberIds = viewState.memberStates.map { it.member.userName }
                .toSet() + viewState.nonMembers
            val teamIds = viewState.teamStates.map { s_2.z(it.team) }
                .toSet() + viewState.nonTeams

            // With no ids at all no ParticipantsLoadedEvent is attached and the state is not
            // pushed.
            if (memberIds.isEmpty() && teamIds.isEmpty()) return

            viewState = viewState.copy(
                event = Event(
                    Event.Status.Pending,
                    ChatEvent.ParticipantsLoadedEvent(
                        ParticipantsInfo(missionId, memberIds, teamIds)
                    )
                )
            )
            stateFlow.value = viewState
        }
        is ChatAction.HideSketchAction -> {
            val memberIds = viewState.memberStates.map { it.member.userName }
                .toSet() + viewState.nonMembers
            val teamIds = viewState.teamStates.map { s_2.z(it.team) }
                .toSet() + viewState.nonTeams

            // There is no empty check here, so a ParticipantsChangedEvent is emitted even when
            // both sets are empty.
            viewState = viewState.copy(
                event = Event(
                    Event.Status.Pending,
                    ChatEvent.ParticipantsChangedEvent(
                        ParticipantsInfo(missionId, memberIds, teamIds)
                    )
                )
            )
            stateFlow.value = viewState
        }
        is ChatAction.SendMessageAction -> {
            // Forwards text and recipient ids only; the view state is not changed or pushed.
            sendMessage(action.messageText, action.recipientIds)
        }
        is ChatAction.MessageReceivedAction -> {
            // Hands the message to the navigation singleton without touching the view state.
            OpenChatMessageNavigation.INSTANCE.invoke(action.message)
        }
        else -> Unit
    }
}
