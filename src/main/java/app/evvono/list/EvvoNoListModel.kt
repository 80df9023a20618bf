package app.evvono.list

import androidx.compose.ui.platform.s_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment.EvvoNoAdapter
import app.coroutine.CoroutineExtensionsKt
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Team
import app.mission5.MissionDataSource
import mvi.Action
import mvi.MviViewModel
import mvi.Event as MviEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EvvoNoListModel(
    val missionId: String,
    val teamId: String?,
    private val db: DataCache,
    private val network: MissionDataSource,
    private val aggregateServer: ServerMediator,
    sessionInfoRepo: Pageable
) : ViewModel(), MviViewModel<Action, EvvoNoListModel.ViewState> {

    private val selfUser = s_2.u(sessionInfoRepo)

    private val stateFlow: MutableStateFlow<ViewState>
    private var viewState: ViewState
    
    private var memberStates = arrayListOf<EvvoNoAdapter.MemberState>()
    private var teams = arrayListOf<Team>()

    private var job: Job? = null
    private val teamMemberIds: LinkedHashSet<String> = LinkedHashSet()

    init {
        viewState = ViewState(selfUser = selfUser, teams = emptyList(), memberStates = emptyList(),
            isFilteredBySingleTeam = teamId != null,
        )

        // The state is seeded from the cache before the flow exists, so the first collector sees
        // cached data.
        if (teamId == null) {
            viewState = updateMemberStates(viewState, db.f().l(missionId))
            viewState = updateTeams(viewState, db.a().l(missionId))
        } else {
            // If the team is not cached, the state starts with empty lists until the observer
            // below emits.
            db.a().b(teamId!!)?.let { team ->
                viewState = updateMemberStates(viewState, db.f().f(team.e))
                viewState = updateTeams(viewState, listOf(team))
            }
        }
        stateFlow = MutableStateFlow(viewState)

        if (teamId != null) {
            viewModelScope.launch(CoroutineExtensionsKt.cancellationHandler) {
                withContext(Dispatchers.IO) {
                    db.a().m(teamId!!).collect { it ->
                        val nextId = it
                        // The previous member load is cancelled on every team emission; a new one
                        // starts below only when the member ids differ.
                        job?.cancel()
                        // A null team leaves the last members and team in the state and only stops
                        // the pending member load.
                        if (nextId == null) {
                            job?.cancel()
                            job = null
                            return@collect
                        }

                        // Member ids changed: restart loading of the team's members
                        if (teamMemberIds != nextId.e) {
                            teamMemberIds.clear()
                            teamMemberIds.addAll(nextId.e)
                            job = viewModelScope.launch(CoroutineExtensionsKt.cancellationHandler) {
                                val collected = db.f().f(teamMemberIds.toList())
                                viewState = updateMemberStates(viewState, collected)
                                stateFlow.value = viewState
                            }
                        }
                        viewState = updateTeams(viewState, listOf(nextId))
                        stateFlow.value = viewState
                    }
                }
            }
        } else {
            viewModelScope.launch(CoroutineExtensionsKt.cancellationHandler) {
                withContext(Dispatchers.IO) {
                    combine(
                        db.f().n(missionId),
                        db.a().n(missionId),
                        aggregateServer.l()
                    ) { a, b, c ->
                        Triple(a, b, c)
                    }.collect { (users, items, arr) ->
                        viewState = updateMemberStates(viewState, users)
                        viewState = updateTeams(viewState, items)
                        // This must run after updateMemberStates, because it maps over the
                        // memberStates field. Members with no matching presence get the default
                        // from s_2.x, and every member's selection is reset to false.
                        viewState = mergeMemberStates(viewState, arr.toList())
                        stateFlow.value = viewState
                    }
                }
            }
        }

        viewModelScope.launch(CoroutineExtensionsKt.cancellationHandler) {
            network.observeOffline().collect { it ->
                viewState = viewState.copy(isOfflineMode = !it)
                stateFlow.value = viewState
            }
        }

        viewModelScope.launch(CoroutineExtensionsKt.cancellationHandler) {
            refreshState()
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    override fun handleAction(action: Action) {
        // Any action that is not a TeamListItem throws ClassCastException here, before anything is
        // launched.
        val ctx = action as TeamListItem
        viewModelScope.launch(CoroutineExtensionsKt.cancellationHandler) {
            reduceAction(ctx, this@EvvoNoListModel)
        }
    }

    private suspend fun refreshState() {
        withContext(Dispatchers.IO) {
            refresh()
        }
    }

    fun filterByName(viewState: ViewState, filter: String): ViewState {
        // Spaces are stripped from the team name only, and matching ignores case. For example,
        // "Red Team" matches "redteam", but the filter "red team" matches nothing.
        val filteredTeams = teams.filter { it.c.replace(" ", "").contains(
            filter, true) }
        // b() and d() are joined with no separator, so a filter containing a space never matches a
        // member.
        val filteredMembers = memberStates.filter { (it.member.b() + it.member.d()).contains(filter, true) }
        return viewState.copy(
            teams = filteredTeams,
            memberStates = filteredMembers,
            isFilteredByName = true,
            nameFilterString = filter
        )
    }

    private fun updateMemberStates(viewState: ViewState, new: List<Member>): ViewState {
        // The signed-in user is never listed, matched by g().
        val filteredNew = new.filter { it.g() != viewState.selfUser.g() }
        val newMemberStates = filteredNew.map { member ->
            val existingItem = memberStates.find { it.member.g() == member.g() }
            // Team names come from all teams of the mission, even when the list is filtered to one
            // team.
            val memberTeamNames = db.a().l(missionId)
                .filter { team -> team.e.contains(member.g()) }
                .map { team -> team.c }
            EvvoNoAdapter.MemberState(
                member,
                memberTeamNames,
                existingItem?.presence ?: s_2.x(member),
                existingItem?.isSelected ?: false
            )
        }

        memberStates = ArrayList(newMemberStates)
        // The name filter is reapplied on every update, so it persists across reloads.
        // filterByName reads the memberStates and teams fields, so they must be assigned first.
        return if (viewState.isFilteredByName) {
            filterByName(viewState, viewState.nameFilterString)
        } else {
            viewState.copy(memberStates = memberStates)
        }
    }

    private fun updateTeams(viewState: ViewState, new: List<Team>): ViewState {
        val newTeams = ArrayList(new)
        teams = newTeams
        return if (viewState.isFilteredByName) {
            filterByName(viewState, viewState.nameFilterString)
        } else {
            viewState.copy(teams = newTeams)
        }
    }

    private fun mergeMemberStates(
        viewState: ViewState,
        arr: List<MemberPresence>
    ): ViewState {
        val newItems = memberStates.map { item ->
            val findItem = arr.find { presence -> presence.g() == item.member.g() }

            EvvoNoAdapter.MemberState(
                item.member,
                item.teamNames,
                findItem ?: s_2.x(item.member),
                false
            )
        }

        memberStates = ArrayList(newItems)

        return if (viewState.isFilteredByName) {
            filterByName(viewState, viewState.nameFilterString)
        } else {
            viewState.copy(memberStates = memberStates)
        }
    }

    /**
     * teams and memberStates hold the filtered lists; the unfiltered ones stay in the model's
     * fields.
     */
    data class ViewState(
        val selfUser: Member,
        val teams: List<Team>,
        val memberStates: List<EvvoNoAdapter.MemberState>,
        val isLoading: Boolean = false,
        val isOfflineMode: Boolean = false,
        val isFilteredByName: Boolean = false,
        val nameFilterString: String = "",
        val isFilteredBySingleTeam: Boolean = false,
        override val event: MviEvent<Event> = MviEvent()
    ) : MviViewModel.ViewState<Event>

    sealed class Event {
        class MembersLoaded(val missionId: String, val teamMembers: Collection<Member>) : Event()
        class TeamSelected(val team: Team) : Event()
        class TeamRemoved(val team: Team) : Event()
        class MemberSelected(val missionId: String, val member: Member) : Event()
        class MemberRemoved(val missionId: String, val member: Member) : Event()
        class MemberAdded(val missionId: String, val selfUser: Member, val member: Member) : Event()
    }
}
