/*
 * Keeps a list screen's teams and members up to date for one mission, or for one team when teamId
 * is given. On construction it fills the state once from the DataCache, then observes cache flows
 * (plus member presences in mission mode) and the offline flag. It pushes each new ViewState into
 * a StateFlow. updateMemberStates, updateTeams and mergeMemberStates first replace the unfiltered
 * memberStates and teams fields and then build the state from them, re-applying any active name
 * filter. All state writes from the flow collectors happen on Dispatchers.Main.
 */
package app.evvono.list

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.compose.ui.platform.x
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment.EvvoNoAdapter
import app.coroutine.cancellationHandler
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

/**
 * A null teamId shows every team and member of the mission; a non-null teamId limits both lists to
 * that one team and sets isFilteredBySingleTeam.
 */
class EvvoNoListModel(
    val missionId: String,
    val teamId: String?,
    internal val db: DataCache,
    internal val network: MissionDataSource,
    internal val aggregateServer: ServerMediator,
    sessionInfoRepo: Pageable
) : ViewModel(), MviViewModel<EvvoNoListModel.ViewState, Action> {

    /**
     * Stored in every ViewState; updateMemberStates uses its userName to leave the current user
     * out of the member list.
     */
    internal val selfUser = s_2.u(sessionInfoRepo)

    /**
     * Created at the end of init, after the first cached state is built, so its first value
     * already holds cached data.
     */
    internal val stateFlow: MutableStateFlow<ViewState>
    /**
     * Working copy of the state: each change assigns it and then copies it into stateFlow, so the
     * two stay equal.
     */
    internal var viewState: ViewState
    
    /**
     * Unfiltered member list; ViewState.memberStates may hold only the name-filtered subset of it.
     */
    internal var memberStates = arrayListOf<EvvoNoAdapter.MemberState>()
    internal var teams = arrayListOf<Team>()

    private var job: Job? = null
    /**
     * Member ids of the watched team from its last emission, kept in order, used to skip reloading
     * members when they have not changed.
     */
    internal val teamMemberIds: LinkedHashSet<String> = LinkedHashSet()

    init {
        viewState = ViewState(selfUser = selfUser, teams = emptyList(), memberStates = emptyList(),
            isFilteredBySingleTeam = teamId != null,
        )

        if (teamId == null) {
            viewState = updateMemberStates(viewState, db.members.getList(missionId))
            viewState = updateTeams(viewState, db.records.getList(missionId))
        } else {
            // If the team is not cached yet, the initial state keeps empty team and member lists
            // until the flow below emits it.
            db.records.get(teamId!!)?.let { team ->
                viewState = updateMemberStates(viewState, db.members.getAllByIds(team.members))
                viewState = updateTeams(viewState, listOf(team))
            }
        }
        stateFlow = MutableStateFlow(viewState)

        if (teamId != null) {
            viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    db.records.getFlow(teamId!!).collect { it ->
                        val nextId = it
                        // The previous member load is cancelled and a new one started below only
                        // when the member ids differ.
                        // A null team leaves the last members and team in the state and only stops
                        // the pending member load.
                        if (nextId == null) {
                            job?.cancel()
                            job = null
                            return@collect
                        }

                        // Member ids changed: restart loading of the team's members
                        if (teamMemberIds != nextId.members) {
                            job?.cancel()
                            teamMemberIds.clear()
                            teamMemberIds.addAll(nextId.members)
                            // A copy, so the launched load keeps its own ids even if the next
                            // emission clears teamMemberIds.
                            val ids = LinkedHashSet(teamMemberIds)
                            job = viewModelScope.launch(Dispatchers.IO + cancellationHandler) {
                                val collected = db.members.getAllByIds(ids)
                                withContext(Dispatchers.Main) {
                                    viewState = updateMemberStates(viewState, collected)
                                    stateFlow.value = viewState
                                }
                            }
                        }
                        // The team itself is replaced on every emission, even when its member ids
                        // are unchanged.
                        withContext(Dispatchers.Main) {
                            viewState = updateTeams(viewState, listOf(nextId))
                            stateFlow.value = viewState
                        }
                    }
                }
            }
        } else {
            viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    // combine emits only after all three flows have emitted once, then again on
                    // each later change of any of them.
                    combine(
                        db.members.getListFlow(missionId),
                        db.records.getListFlow(missionId),
                        aggregateServer.memberPresences
                    ) { a, b, c ->
                        Triple(a, b, c)
                    }.collect { (users, items, arr) -> withContext(Dispatchers.Main) {
                        viewState = updateMemberStates(viewState, users)
                        viewState = updateTeams(viewState, items)
                        // This must run after updateMemberStates, because it maps over the
                        // memberStates field. Members with no matching presence get the default
                        // from s_2.x, and every member's selection is kept.
                        viewState = mergeMemberStates(viewState, arr.toList())
                        stateFlow.value = viewState
                    } }
                }
            }
        }

        viewModelScope.launch(cancellationHandler) {
            network.observeOffline().collect { it ->
                viewState = viewState.copy(isOfflineMode = !it)
                stateFlow.value = viewState
            }
        }

        viewModelScope.launch(cancellationHandler) {
            // Runs in its own coroutine, so this refresh does not delay the cache observers
            // started above.
            refreshState()
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    /**
     * Each action is reduced in its own coroutine on viewModelScope, so it is cancelled when the
     * model is cleared.
     */
    override fun dispatch(action: Action) {
        val ctx = action as TeamListItem
        viewModelScope.launch(cancellationHandler) {
            reduceAction(ctx)
        }
    }

    internal suspend fun refreshState() {
        withContext(Dispatchers.IO) {
            refresh()
        }
    }

    /**
     * Filters the unfiltered teams and memberStates fields, not the lists in the given state. Both
     * tests ignore case: team titles are matched with their spaces removed, and members by first
     * name joined to last name. For example, filter "annlee" matches a member named Ann Lee.
     */
    fun filterByName(viewState: ViewState, filter: String): ViewState {
        val filteredTeams = teams.filter { it.title.replace(" ", "").contains(
            filter, true) }
        val filteredMembers = memberStates.filter { (it.member.firstName + it.member.lastName).contains(filter, true) }
        return viewState.copy(
            teams = filteredTeams,
            memberStates = filteredMembers,
            isFilteredByName = true,
            nameFilterString = filter
        )
    }

    /**
     * Rebuilds member rows from the new members, keeping each known member's presence and
     * selection matched by userName. New members get isSelected false.
     */
    internal fun updateMemberStates(viewState: ViewState, new: List<Member>): ViewState {
        val filteredNew = new.filter { it.userName != viewState.selfUser.userName }
        val newMemberStates = filteredNew.map { member ->
            val existingItem = memberStates.find { it.member.userName == member.userName }
            // The cache is read once per member to collect the titles of teams whose members
            // contain this userName.
            val memberTeamNames = db.records.getList(missionId)
                .filter { team -> team.members.contains(member.userName) }
                .map { team -> team.title }
            EvvoNoAdapter.MemberState(
                member,
                memberTeamNames,
                existingItem?.presence ?: s_2.x(member),
                existingItem?.isSelected ?: false
            )
        }

        memberStates = ArrayList(newMemberStates)
        // When a name filter is active, the result shows the filtered lists, with the same filter
        // string, instead of the full lists.
        return if (viewState.isFilteredByName) {
            filterByName(viewState, viewState.nameFilterString)
        } else {
            viewState.copy(memberStates = memberStates)
        }
    }

    /**
     * Stores a copy of the given teams as the unfiltered list before building the state, so later
     * filtering sees them.
     */
    internal fun updateTeams(viewState: ViewState, new: List<Team>): ViewState {
        val newTeams = ArrayList(new)
        teams = newTeams
        return if (viewState.isFilteredByName) {
            filterByName(viewState, viewState.nameFilterString)
        } else {
            viewState.copy(teams = newTeams)
        }
    }

    /**
     * Gives each existing member row the presence whose memberUserName matches its userName; the
     * member, team names and selection are left as they were.
     */
    internal fun mergeMemberStates(
        viewState: ViewState,
        arr: List<MemberPresence>
    ): ViewState {
        val newItems = memberStates.map { item ->
            val findItem = arr.find { presence -> presence.memberUserName == item.member.userName }

            EvvoNoAdapter.MemberState(
                item.member,
                item.teamNames,
                findItem ?: s_2.x(item.member),
                item.isSelected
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
     * isFilteredByName and nameFilterString travel together: the update methods re-run
     * filterByName with that string whenever the flag is set.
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
        val event: MviEvent<Event> = MviEvent()
    ) : MviViewModel.State

    sealed class Event {
        class MembersLoaded(val missionId: String, val teamMembers: Collection<Member>) : Event()
        class TeamSelected(val team: Team) : Event()
        class TeamRemoved(val team: Team) : Event()
        class MemberSelected(val missionId: String, val member: Member) : Event()
        class MemberRemoved(val missionId: String, val member: Member) : Event()
        class MemberAdded(val missionId: String, val selfUser: Member, val member: Member) : Event()
    }
}
