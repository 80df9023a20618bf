package app.teamsearch

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.compose.ui.platform.x
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment.EvvoNoAdapter.MemberState
import app.attachment.EvvoNoAdapter.TeamState
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.Team
import app.mission.model.TeamInfo
import mvi.Event
import mvi.MviViewModel
import app.search.searchMembers as filterMembers
import app.search.searchTeams as filterTeams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Constructor for model. Sets the initial state variable in the model.
 * @param missionId The mission whose teams and members are listed.
 * @param teamInfoSet The set of initially selected teams.
 * @param chatMemberUserNames The set of chat username with which the model was instantiated.
 * @param db An instance of [DataCache]
 * @param sessionInfoRepo An instance of [Pageable]
 */
class EvvoNoSelectModel(
    private val missionId: String,
    private val teamInfoSet: Set<TeamInfo>,
    private val chatMemberUserNames: Set<String>,
    private val db: DataCache,
    sessionInfoRepo: Pageable
) : ViewModel(), MviViewModel<EvvoNoSelectModel.ViewState, SearchAction> {
    // The user of the app
    private val selfUser = s_2.u(sessionInfoRepo)
    // The model state
    private var viewState: ViewState
    // The flow inside which the updated state is set
    private val mutableState: MutableStateFlow<ViewState>
    // The last search term received, or null before any search term action; a blank one is no term
    private var searchTerm: String? = null

    /**
     * The model state flow to which the UI would subscribe and use the instance of this model.
     */
    override fun getState(): StateFlow<ViewState> = mutableState

    /**
     * Initializes the model state variables and observes the teams and members of the mission.
     *
     * On every update the current team and member selections are kept and the filter is re-applied.
     */
    init {
        // A synchronous snapshot gives the state a value before the observer's first emission.
        // Teams are preselected by the ids in teamInfoSet, and members by chatMemberUserNames.
        val teams = db.records.getList(missionId)
        // The self user is appended so it is listed and selectable with the mission's members. It
        // is appended again on every update below.
        val members = db.members.getList(missionId) + selfUser
        val selectedTeamIds = teamInfoSet.map { it.id }
        val teamsAndMembers = TeamsAndMembersSelection(
            mapTeams(teams, selectedTeamIds),
            mapMembers(members, chatMemberUserNames.toList())
        )
        // The filtered result starts as the full list, so everything is shown until a search term
        // arrives.
        viewState = ViewState(selfUser, teamsAndMembers, teamsAndMembers, Event())
        mutableState = MutableStateFlow(viewState)
        viewModelScope.launch(cancellationHandler) {
            // Both flows are collected on the IO dispatcher. viewModelScope cancels the collection
            // when the model is cleared.
            withContext(AppDispatchers.ioDispatcher) {
                val teamFlow = db.records.getListFlow(missionId)
                val memberFlow = db.members.getListFlow(missionId)
                // combine emits once both flows have emitted, then on every change to either one.
                teamFlow.combine(memberFlow) { teams, members ->
                    Pair(teams, members)
                }.collect { withContext(Dispatchers.Main) {
                    // Read and written on the main thread, where the actions write the state, so a
                    // toggle made meanwhile is not overwritten.
                    // The selection is read from the current state, not from the constructor
                    // arguments, so toggles made in the UI survive database updates.
                    val selectedTeamsAndMembers = viewState
                        .teamsAndMembers
                    // Selection is keyed by teamId and userName. A removed item loses its
                    // selection, and a newly added item starts unselected.
                    val selectedTeamIds = selectedTeamsAndMembers.teams.filter { team ->
                        team.isSelected
                    }.map { team -> team.team.teamId }
                    val selectedMemberUserNames = selectedTeamsAndMembers.members.filter { team ->
                        team.isSelected
                    }.map { member -> member.member.userName }
                    val teamsAndMembers = TeamsAndMembersSelection(
                        mapTeams(it.first, selectedTeamIds),
                        mapMembers(it.second + selfUser, selectedMemberUserNames)
                    )
                    // Without a search term the full list is shown. Otherwise applyFilter keeps only
                    // ids already in the filtered result. An item not in the previous result stays
                    // out until the next search term action.
                    viewState = if (searchTerm.isNullOrBlank()) {
                        viewState.copy(teamsAndMembers = teamsAndMembers, filteredResult = teamsAndMembers)
                    } else {
                        applyFilter(viewState.copy(teamsAndMembers = teamsAndMembers))
                    }
                    mutableState.value = viewState
                } }
            }
        }
    }

    /**
     * Handles the UI action sent to the model.
     */
    override fun dispatch(action: SearchAction) {
        // An action that is not a SearchAction throws ClassCastException here.
        val modelAction = action as SearchAction
        viewModelScope.launch(cancellationHandler) {
            when (modelAction) {
                is SearchAction.SearchTermAction -> {
                    searchTerm = modelAction.searchTerm
                    val teamsAndMembers = viewState.teamsAndMembers
                    // The term is matched against the full list, not the previous result, so a
                    // shorter term widens the result again.
                    val filteredTeamIds = filterTeams(
                        viewState.teamsAndMembers.teams.map { it.team },
                        modelAction.searchTerm
                    ).map { it.teamId }
                    val filteredMemberUserNames = filterMembers(
                        viewState.teamsAndMembers.members.map { it.member },
                        modelAction.searchTerm
                    ).map { it.userName }
                    // Matches are taken from teamsAndMembers by id, which keeps its order and the
                    // current selection flags.
                    val filteredResult = TeamsAndMembersSelection(
                        teamsAndMembers.teams.filter { filteredTeamIds.contains(it.team.teamId) },
                        teamsAndMembers.members.filter { filteredMemberUserNames.contains(it.member.userName) })
                    viewState = viewState.copy(filteredResult = filteredResult)
                    mutableState.value = viewState
                }
                is SearchAction.TeamAction -> {
                    val teamsAndMembers = viewState.teamsAndMembers
                    val teams = teamsAndMembers.teams
                        .map {
                            // Only the matching team is toggled. An unknown id changes no
                            // selection but still sets the event.
                            if (it.team.teamId == modelAction.team.teamId) {
                                TeamState(it.team, !it.isSelected)
                            } else {
                                it
                            }
                        }
                    // The action is echoed as a one-shot event for the UI.
                    viewState = viewState.copy(
                        teamsAndMembers = TeamsAndMembersSelection(teams, teamsAndMembers.members),
                        transientAction = Event(
                            Event.Status.Pending,
                            SearchAction.TeamAction(modelAction.team)
                        )
                    )
                    // The filtered result holds separate state objects, so it is rebuilt to show
                    // the toggled flag.
                    viewState = applyFilter(viewState)
                    mutableState.value = viewState
                }
                is SearchAction.MemberAction -> {
                    val teamsAndMembers = viewState.teamsAndMembers
                    val members = teamsAndMembers.members
                        .map {
                            if (it.member.userName == modelAction.member.userName) {
                                // Team names and presence are carried over, and only the selection
                                // flag flips.
                                MemberState(it.member, it.teamNames, it.presence, !it.isSelected)
                            } else {
                                it
                            }
                        }
                    viewState = viewState.copy(
                        teamsAndMembers = TeamsAndMembersSelection(teamsAndMembers.teams, members),
                        transientAction = Event(
                            Event.Status.Pending,
                            SearchAction.MemberAction(modelAction.member)
                        )
                    )
                    viewState = applyFilter(viewState)
                    mutableState.value = viewState
                }
                is SearchAction.TeamMemberListAction -> {
                    // These hold Team and Member objects. They are taken from the full list, so
                    // selections hidden by the current filter are included.
                    val selectedTeamIds = viewState.teamsAndMembers.teams.filter { it.isSelected }
                        .map { it.team }
                    val selectedMemberUserNames = viewState.teamsAndMembers.members.filter { it.isSelected }
                        .map { it.member }
                    viewState = viewState.copy(
                        transientAction = Event(
                            Event.Status.Pending,
                            SearchAction.TeamMemberListAction(
                                selectedTeamIds,
                                selectedMemberUserNames
                            )
                        )
                    )
                    // Only the event changes here, and the lists are left as they are.
                    mutableState.value = viewState
                }
            }
        }
    }

    /**
     * Re-applies the current filter to the teams and members of the given [ViewState] and returns the result.
     */
    private fun applyFilter(currentState: ViewState): ViewState {
        // Example: filtered teams [A, C] and full teams [A, B, C] give [A, C] with the flags from
        // the full list.
        val filteredTeamIds = currentState.filteredResult.teams.map { it.team.teamId }
        val filteredMemberUserNames = currentState.filteredResult.members.map { it.member.userName }
        val teams = currentState.teamsAndMembers.teams.filter { filteredTeamIds.contains(it.team.teamId) }
        val members = currentState.teamsAndMembers.members.filter { filteredMemberUserNames.contains(it.member.userName) }
        return currentState.copy(filteredResult = TeamsAndMembersSelection(teams, members))
    }

    /**
     * Maps the teams, with their selection state, to its UI representation.
     */
    private fun mapTeams(
        teams: Collection<Team>,
        selectedTeamIds: List<String>
    ): List<TeamState> {
        return teams.map { TeamState(it, selectedTeamIds.contains(it.teamId)) }
    }

    /**
     * Maps the members, with their selection state, to its UI representation.
     */
    private fun mapMembers(
        members: Collection<Member>,
        selectedMemberUserNames: List<String>
    ): List<MemberState> {
        // teamNames is always empty for members built here.
        return members.map {
            MemberState(
                it,
                emptyList(),
                s_2.x(it),
                selectedMemberUserNames.contains(it.userName)
            )
        }
    }

    /**
     * Type of the model state.
     * @property selfUser The user of the app.
     * @property teamsAndMembers The current teams, members and their selection state.
     * @property filteredResult The filtered teams, members and their selection state.
     * @property transientAction The action received by the model.
     */
    data class ViewState(
        val selfUser: Member,
        val teamsAndMembers: TeamsAndMembersSelection,
        val filteredResult: TeamsAndMembersSelection,
        val transientAction: Event<SearchAction>
    ) : MviViewModel.State

    /**
     * UI representation of the teams, members and their selection state.
     * @property teams Teams and their selection state.
     * @property members Members and their selection state.
     */
    data class TeamsAndMembersSelection(val teams: List<TeamState>, val members: List<MemberState>) {
        /**
         * An empty selection with no teams and no members.
         */
        constructor(): this(emptyList(), emptyList())
    }

}
