package app.chat.conversation

import androidx.compose.ui.platform.s_2
import app.attachment.EvvoNoAdapter
import app.chat.conversation.ChatConversationModel.ChatEvent
import app.chat.conversation.ChatConversationModel.ParticipantsInfo
import app.chat.conversation.ChatConversationModel.SketchInfo
import observers.Event
import search.searchMembers
import search.searchTeams

/**
 * Each branch that changes state assigns viewState before publishing it to stateFlow, so both hold
 * the same value. Unknown actions are ignored.
 */
internal suspend fun ChatConversationModel.reduceAction(action: ChatAction) {
    when (action) {
        is ChatAction.MemberAction -> {
            viewState = viewState.addMemberToState(action.item)
            stateFlow.value = viewState
        }

        is ChatAction.TeamAction -> {
            viewState = viewState.addTeamToState(action.item)
            stateFlow.value = viewState
        }

        is ChatAction.SearchAction -> {
            // Teams are tried first, members only when no unselected team matches
            val selectedTeams = viewState.teamStates.map { it.team }
            // Already selected teams are subtracted, so a search never adds the same team twice.
            // Only the first match is used.
            searchTeams(teamInfos - selectedTeams, action.searchTerm).firstOrNull()
                ?.let { teamInfo ->
                    viewState = viewState.addTeamToState(teamInfo)
                    stateFlow.value = viewState
                    // Returning here skips the member search, so one search adds at most one
                    // participant.
                    return
                }

            val selectedMembers = viewState.memberStates.map { it.member }
            // If neither search matches, the state is left unchanged and nothing is published.
            searchMembers(memberChats - selectedMembers, action.searchTerm).firstOrNull()
                ?.let { member ->
                    viewState = viewState.addMemberToState(member)
                    stateFlow.value = viewState
                }
        }

        is ChatAction.MemberSelectAction -> {
            var state = viewState
            val chosenMemberState =
                state.memberStates.firstOrNull { it.member.userName == action.member.userName }

            if (chosenMemberState != null) {
                val remaining = viewState.memberStates.toMutableList()
                // remove() drops only the first equal entry.
                remaining.remove(chosenMemberState)

                val updated = state.copy(memberStates = remaining)
                // The active filter is reapplied to the reduced list before refreshState, and the
                // conversation key is rebuilt only afterwards from the result.
                state = (state.filterResult?.let { updated.applyFilter(it.filterTerm) } ?: updated)
                    .refreshState(conversationKeyDelegate)

                setCurrentConversationKey(state.buildConversationKey())
            }
            // When no member matched, the unchanged state is still republished.
            viewState = state
            stateFlow.value = viewState
        }

        is ChatAction.TeamSelectAction -> {
            var state = viewState
            // Teams are matched by teamId, not by object equality.
            val chosenTeamState = state.teamStates.firstOrNull { it.team.teamId == action.team.teamId }

            if (chosenTeamState != null) {

                // Add team back to options list
                val remaining = viewState.teamStates.toMutableList()
                remaining.remove(chosenTeamState)

                // Remove team from state
                val updated = state.copy(teamStates = remaining)
                state = (state.filterResult?.let { updated.applyFilter(it.filterTerm) } ?: updated)
                    .refreshState(conversationKeyDelegate)

                setCurrentConversationKey(state.buildConversationKey())
            }
            viewState = state
            stateFlow.value = viewState
        }

        is ChatAction.ParticipantsChangeAction -> {
            // The filter term is read before the copy so it can be reapplied to the new lists.
            val filterTerm = viewState.filterResult?.filterTerm
            // Both lists are rebuilt from memberChats and teamInfos, replacing the previous
            // selections instead of merging with them.
            val updated = viewState.copy(
                memberStates = memberChats.filter { it.userName in action.addedIds }
                    .map { toMemberState(it) },
                teamStates = teamInfos.filter { it.teamId in action.removedIds }
                    .map { EvvoNoAdapter.TeamState(it, false) }
            )
            val state = (filterTerm?.let { updated.applyFilter(it) } ?: updated)
                .refreshState(conversationKeyDelegate)
            setCurrentConversationKey(state.buildConversationKey())
            viewState = state
            stateFlow.value = state
            Unit
        }

        is ChatAction.SetLoadingAction -> {
            // Without a current conversation key, no event is emitted and the state is not
            // republished.
            val conversationKey = getCurrentConversationKey()
            if (conversationKey != null) {
                // Selected participants together with the extra ids kept in the state
                val memberIds = viewState.memberStates.map { it.member.userName }
                    .toSet() + viewState.extraMemberIds
                val teamIds = viewState.teamStates.map { s_2.z(it.team) }
                    .toSet() + viewState.extraTeamIds

                viewState = viewState.copy(
                    event = Event(
                        Event.Type.ONE_SHOT,
                        ChatEvent.SketchEvent(
                            SketchInfo(
                                action.isLoading,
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
            viewState = viewState.applyFilter(action.searchTerm)
            stateFlow.value = viewState
            Unit
        }
        ChatAction.ShowParticipantsAction -> {
            viewState = viewState.applyFilter("")
            stateFlow.value = viewState
            Unit
        }
        ChatAction.ShowSketchAction -> {
            val memberIds = viewState.memberStates.map { it.member.userName }
                .toSet() + viewState.extraMemberIds
            val teamIds = viewState.teamStates.map { s_2.z(it.team) }
                .toSet() + viewState.extraTeamIds

            // No event is emitted when there are no participants. The hide branch below emits even
            // when both sets are empty.
            if (memberIds.isEmpty() && teamIds.isEmpty()) return

            viewState = viewState.copy(
                event = Event(
                    Event.Type.ONE_SHOT,
                    ChatEvent.ParticipantsLoadedEvent(
                        ParticipantsInfo(missionId, memberIds, teamIds)
                    )
                )
            )
            stateFlow.value = viewState
        }
        ChatAction.HideSketchAction -> {
            val memberIds = viewState.memberStates.map { it.member.userName }
                .toSet() + viewState.extraMemberIds
            val teamIds = viewState.teamStates.map { s_2.z(it.team) }
                .toSet() + viewState.extraTeamIds

            viewState = viewState.copy(
                event = Event(
                    Event.Type.ONE_SHOT,
                    ChatEvent.ParticipantsChangedEvent(
                        ParticipantsInfo(missionId, memberIds, teamIds)
                    )
                )
            )
            stateFlow.value = viewState
        }
        is ChatAction.SubmitAction -> {
            submit(action.text, action.ids)
        }
        is ChatAction.MessageAction -> {
            onMessage(action.message)
        }
        else -> Unit
    }
}
