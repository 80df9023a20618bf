/*
 * Builds the team and member lists shown in a chat's details and keeps them current. The init
 * block does a first synchronous read of the cache, so the state flow starts out populated. It
 * then collects the cached members and teams together with the server's presence stream on the IO
 * dispatcher, and rebuilds the whole ViewState on every emission. dispatch turns a team or member
 * selection into a pending event on the same state. Both paths write state and stateFlow inside a
 * lock on this model instance.
 */
package app.di2

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.x
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment.EvvoNoAdapter.MemberState
import app.attachment.EvvoNoAdapter.TeamState
import app.coroutine.cancellationHandler as LaunchContext
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Team
import app.mission.model.TeamInfo
import mvi.Event
import mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatDetailsModel(
    private val missionId: String,
    private val userNames: Set<String>,
    private val teamInfoSet: Set<TeamInfo>,
    private val db: DataCache,
    private val aggregateServer: ServerMediator
) :
    ViewModel(), MviViewModel<ChatDetailsModel.ViewState, SelectionTarget> {

    /**
     * Latest ViewState. dispatch copies it, so it must always match stateFlow.value, and the two
     * are only assigned together under the lock.
     */
    private var state: ViewState
    private val stateFlow: MutableStateFlow<ViewState>

    init {
        // Team ids are collected into a set, so duplicate TeamInfo ids produce a single lookup.
        val teams = db.records.getAllByIds(teamInfoSet.map { it.id }.toSet()).toTeamItems()
        val members = db.members.getAllByIds(userNames).map { member ->
            val memberTeams = teams.filter { team -> team.team.members.contains(member.userName) }
            val chatPresence = s_2.x(member)
            MemberState(member, memberTeams.map { it.team.title }, chatPresence, false)
        }

        state = ViewState(
            teams = teams,
            members = members,
            action = null,
            event = Event()
        )
        stateFlow = MutableStateFlow(state)

        viewModelScope.launch(LaunchContext) {
            withContext(Dispatchers.IO) {
                val memberFlow = db.members.getAllFlowByIds(userNames)
                val teamFlow = db.records.getAllFlowByIds(teamInfoSet.map { it.id }.toSet())
                // combine waits until members, teams and presences have each emitted once. After
                // that, any new emission triggers a rebuild using the latest values of the other
                // two flows.
                combine(memberFlow, teamFlow, aggregateServer.memberPresences) { members, teams, presences ->
                    Triple(members, teams, presences)
                }.collect { (members, teams, presences) ->
                    val chatTeamStates = teams.toTeamItems()
                    val chatMemberStates = members.map { member ->
                        val memberTeams = teams.filter { team -> team.members.contains(member.userName) }
                        // Live presence if known, otherwise a default derived from the member
                        val chatPresence: MemberPresence = presences.find { it.memberUserName == member.userName }
                            ?: s_2.x(member)
                        MemberState(member, memberTeams.map { it.title }, chatPresence, false)
                    }

                    // The rebuild resets action to null and event to a fresh Event. A selection
                    // event still pending when the data changes is replaced.
                    synchronized(this@ChatDetailsModel) {
                        state = ViewState(
                            teams = chatTeamStates,
                            members = chatMemberStates,
                            action = null,
                            event = Event()
                        )
                        stateFlow.value = state
                    }
                }
            }
        }
    }

    /**
     * Every ViewState built in this class has action set to null. Selections are passed out
     * through event.
     */
    data class ViewState(
        val teams: List<TeamState>,
        val members: List<MemberState>,
        val action: SelectionTarget?,
        val event: Event<ChatEvent>
    ) : MviViewModel.State

    sealed class ChatEvent {
        class TeamEvent(val team: Team) : ChatEvent()
        class MemberEvent(val missionId: String, val member: Member) : ChatEvent()
    }

    /**
     * Each branch keeps teams and members and only swaps in a Pending event. The missionId is
     * attached only to member events.
     */
    override fun dispatch(action: SelectionTarget) {
        viewModelScope.launch(LaunchContext) {
            when (action) {
                is SelectionTarget.TeamSelection -> {
                    synchronized(this@ChatDetailsModel) {
                        state = state.copy(event = Event(status = Event.Status.Pending, content = ChatEvent.TeamEvent(action.team)))
                        stateFlow.value = state
                    }
                }
                is SelectionTarget.MemberSelection -> {
                    synchronized(this@ChatDetailsModel) {
                        state = state.copy(
                            event = Event(status = Event.Status.Pending, content = ChatEvent.MemberEvent(missionId, action.member))
                        )
                        stateFlow.value = state
                    }
                }
            }
        }
    }

    /**
     * Every team starts with isSelected false, and nothing in this class sets it to true.
     */
    private fun List<Team>.toTeamItems(): List<TeamState> {
        return this.map { TeamState(team = it, isSelected = false) }
    }

    override fun getState(): StateFlow<ViewState> {
        return stateFlow
    }
}
