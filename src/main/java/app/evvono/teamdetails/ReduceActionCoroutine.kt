/*
 * Turns each TeamAction into a change of the model's viewState. Most actions wrap a matching
 * TeamDetailsModel event in a pending Event and publish it. The name filter actions rewrite the
 * member list instead, and ClearAction hands off to refreshCoroutine. Every other branch updates
 * viewState first, then assigns it to state.value, so the stored and published states match.
 */
package app.evvono.teamdetails

import mvi.Event
import app.evvono.teamdetails.TeamDetailsModel.Event as TeamDetailsAction

internal suspend fun TeamDetailsModel.reduceActionCoroutine(
    action: TeamAction
) {
    // The when has no else, so an action type not listed here changes nothing.
    when {
        action is TeamAction.ClearAction -> {
            // The Result is ignored here; refreshCoroutine itself resets isLoading and reports
            // failures.
            refreshCoroutine()
        }
        action is TeamAction.TeamSelected -> {
            // The team's members are read from db by their ids while this branch runs, before
            // anything is published.
            viewState = viewState.copy(event = Event(
                Event.Status.Pending,
                TeamDetailsAction.MembersLoaded(missionId, db.members.getAllByIds(action.team.members))
            ))
            this.state.value = viewState
        }
        action is TeamAction.TeamDeselected -> {
            viewState = viewState.copy(event = Event(
                Event.Status.Pending,
                TeamDetailsAction.TeamLoaded(action.team)
            ))
            this.state.value = viewState
        }
        action is TeamAction.MemberSelected -> {
            viewState = viewState.copy(event = Event(
                Event.Status.Pending,
                TeamDetailsAction.MemberAdded(teamId, action.member)
            ))
            this.state.value = viewState
        }
        action is TeamAction.MemberDeselected -> {
            viewState = viewState.copy(event = Event(
                Event.Status.Pending,
                TeamDetailsAction.MemberClicked(teamId, action.member)
            ))
            this.state.value = viewState
        }
        action is TeamAction.MemberRemoved -> {
            viewState = viewState.copy(event = Event(
                Event.Status.Pending,
                TeamDetailsAction.MemberRemoved(missionId, viewState.selfUser, action.member)
            ))
            this.state.value = viewState
        }
        action is TeamAction.NameFilterChanged -> {
            // Only plain spaces are stripped, so "Ann Lee" filters as "AnnLee" while tabs stay.
            val nameFilter = action.nameFilterInput.filterNot { it == ' ' }
            viewState = filterByName(viewState, nameFilter)
            this.state.value = viewState

        }
        action is TeamAction.ClearFilters -> {
            // restore the full member list and drop the name filter
            viewState =
                viewState.copy(memberStates = members, isFilteredByName = false, nameFilterString = "")
            this.state.value = viewState
        }
    }
}
