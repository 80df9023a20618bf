package app.evvono.teamdetails

internal suspend fun TeamDetailsModel.reduceActionCoroutine(
    action: TeamAction
) {
    // An action that matches no branch is ignored and leaves the state unchanged.
    when {
        action == TeamAction.Refresh -> {
            refresh()
        }
        action is TeamAction.TeamSelected -> {
            // The team is looked up in the team cache by its id instead of being forwarded as
            // received.
            viewState = viewState.copy(event = Event(
                Event.Type.Single,
                TeamDetailsAction.TeamOpened(teamId, missionDataSource.teamCache().find(action.team.id))
            ))
            // Assigning viewState alone publishes nothing. Observers see the change only once
            // state.value is set.
            this.state.value = viewState
        }
        action is TeamAction.TeamDeselected -> {
            viewState = viewState.copy(event = Event(
                Event.Type.Single,
                TeamDetailsAction.TeamLoaded(action.team)
            ))
            this.state.value = viewState
        }
        action is TeamAction.MemberSelected -> {
            viewState = viewState.copy(event = Event(
                Event.Type.Single,
                TeamDetailsAction.MemberAdded(teamId, action.member)
            ))
            this.state.value = viewState
        }
        action is TeamAction.MemberDeselected -> {
            viewState = viewState.copy(event = Event(
                Event.Type.Single,
                TeamDetailsAction.MemberClicked(teamId, action.member)
            ))
            this.state.value = viewState
        }
        action is TeamAction.MemberRemoved -> {
            viewState = viewState.copy(event = Event(
                Event.Type.Single,
                TeamDetailsAction.MemberRemoved(teamId, missionId, action.member)
            ))
            this.state.value = viewState
        }
        action is TeamAction.NameFilterChanged -> {
            // Only space characters are dropped, so "Ann Lee" filters as "AnnLee". Tabs and other
            // whitespace stay.
            val nameFilter = action.nameFilterInput.filterNot { it == ' ' }
            viewState = filterByName(viewState, nameFilter)
            this.state.value = viewState

        }
        action is TeamAction.ClearFilters -> {
            // restore the full member list and drop the name filter
            viewState =
                viewState.copy(memberStates = members, isSearchActive = false, nameFilterString = "")
            this.state.value = viewState
        }
    }
}
