/*
 * Turns each list action into a new view state and publishes it through stateFlow. Most branches
 * copy viewState with a Pending ConsumableEvent that carries missionId and the action's team or
 * member, then emit it. FilterChanged and HeaderItem change the shown teams and the name filter
 * instead, and EmptyItem hands off to refreshState. viewState is shared with the model's other
 * functions, so each branch assigns it first and then emits that same value.
 */
package app.evvono.list

import mvi.Event as ConsumableEvent
import app.evvono.list.TeamListItem as ListItem

internal suspend fun EvvoNoListModel.reduceAction(action: ListItem) {
    when (action) {
        is ListItem.EmptyItem -> refreshState()
        is ListItem.TeamOpened -> {
            // Looks up the members by the ids stored on the opened team; this suspends before any
            // state changes.
            val memberList = db.members.getAllByIds(action.team.members)

            // The event stays Pending until the consumer of the state handles it; copy keeps every
            // other field as it was.
            viewState = viewState.copy(
                event = ConsumableEvent(
                    ConsumableEvent.Status.Pending,
                    EvvoNoListModel.Event.MembersLoaded(
                        missionId,
                        memberList
                    )
                )
            )
            stateFlow.emit(viewState)
        }
        is ListItem.TeamDeleted -> {
            viewState = viewState.copy(
                event = ConsumableEvent(
                    ConsumableEvent.Status.Pending,
                    EvvoNoListModel.Event.TeamSelected(
                        action.team
                    )
                )
            )
            stateFlow.emit(viewState)
        }
        is ListItem.MemberRemoved -> {
            viewState = viewState.copy(
                event = ConsumableEvent(
                    ConsumableEvent.Status.Pending,
                    EvvoNoListModel.Event.MemberAdded(
                        missionId,
                        selfUser,
                        action.member
                    )
                )
            )
            stateFlow.emit(viewState)
        }
        is ListItem.MemberEdited -> {
            viewState = viewState.copy(
                event = ConsumableEvent(
                    ConsumableEvent.Status.Pending,
                    EvvoNoListModel.Event.MemberRemoved(
                        missionId,
                        action.member
                    )
                )
            )
            stateFlow.emit(viewState)
        }
        is ListItem.MemberOpened -> {
            viewState = viewState.copy(
                event = ConsumableEvent(
                    ConsumableEvent.Status.Pending,
                    EvvoNoListModel.Event.MemberSelected(
                        missionId,
                        action.member
                    )
                )
            )
            stateFlow.emit(viewState)
        }
        is ListItem.TeamEdited -> {
            // When the view is already filtered to a single team, nothing changes and nothing is
            // emitted.
            if (!viewState.isFilteredBySingleTeam) {
                viewState = viewState.copy(
                    event = ConsumableEvent(
                        ConsumableEvent.Status.Pending,
                        EvvoNoListModel.Event.TeamRemoved(
                            action.team
                        )
                    )
                )
                stateFlow.emit(viewState)
            }
        }
        is ListItem.FilterChanged -> {
            // Spaces are removed before filtering, so typing "Ann Lee" filters by "AnnLee".
            viewState = filterByName(
                viewState,
                action.filterText.replace(" ", "")
            )
            stateFlow.emit(viewState)
        }
        is ListItem.HeaderItem -> {
            // Puts back the model's full teams and memberStates and clears both name-filter
            // fields.
            viewState = viewState.copy(
                teams = teams,
                memberStates = memberStates,
                isFilteredByName = false,
                nameFilterString = ""
            )
            stateFlow.emit(viewState)
        }
    }
}
