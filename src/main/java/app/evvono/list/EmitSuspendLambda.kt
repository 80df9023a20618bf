package app.evvono.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * Combines the observed team members with the reported member presence on the IO
 * dispatcher and publishes the merged view state on every update.
 */
internal suspend fun EvvoNoListModel.loadEvvoNo() =
    withContext(Dispatchers.IO) {
        val membersFlow = db.members.getAllFlowByIds(teamMemberIds)
        val presenceFlow = aggregateServer.memberPresences
        // combine emits nothing until both flows have emitted once, then re-emits the latest pair
        // whenever either flow changes.
        combine(membersFlow, presenceFlow) { members, presences -> members to presences }
            .collect { (members, presences) ->
                val stateWithMembers = updateMemberStates(viewState, members)
                // Member rows are updated first, so presence is merged onto the refreshed member
                // list.
                viewState = mergeMemberStates(stateWithMembers, presences.toList())
                stateFlow.emit(viewState)
            }
    }
