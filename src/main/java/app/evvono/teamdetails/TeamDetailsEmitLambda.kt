/*
 * Keeps the team-details view state in step with stored members and live presence, rebuilding
 * member states, attaching each member's presence, reapplying any name filter and publishing the
 * result to model.state. The shared model is read and written from the IO dispatcher.
 */
package app.evvono.teamdetails

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.x
import app.attachment.EvvoNoAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class TeamDetailsEmitLambda(private val model: TeamDetailsModel) {
    suspend fun invoke() =
        withContext(Dispatchers.IO) {
            // combine waits until both flows have emitted once, then emits on every later change
            // of either, and collect suspends for as long as they run, so invoke does not return
            // while updates keep arriving.
            model.db.members.getAllFlowByIds(model.memberIds)
                .combine(model.aggregateServer.memberPresences) { a, b -> a to b }
                .collect { (members, memberPresences) ->
                    val nextState = model.buildMemberStates(model.viewState, members)
                    val memberList = model.members.map {
                        // Presence is matched by user name, the first match wins, and s_2.x gives
                        // the value when none matches.
                        EvvoNoAdapter.MemberState(
                            it.member,
                            it.teamNames,
                            memberPresences.find { presence ->
                                presence.memberUserName == it.member.userName
                            } ?: s_2.x(it.member),
                            false
                        )
                    }
                    model.members = memberList.toMutableList()
                    // Reapplying the name filter keeps an active search in place across updates;
                    // otherwise every member is shown.
                    model.viewState = if (nextState.isFilteredByName) {
                        model.filterByName(nextState, nextState.nameFilterString)
                    } else {
                        nextState.copy(memberStates = model.members)
                    }
                    model.state.value = model.viewState
                }
        }
}
