/*
 * Keeps the state of a team-details screen: the mission title, the own user, the team, and the
 * states of the team's other members, plus offline and name-filter flags. The init block builds a
 * first state from the local cache, then follows the cached team as a flow, reloading members when
 * its member list changes, and follows the sync status for offline mode. Each change replaces
 * viewState and then publishes it through mutableState, which getState exposes. The members field
 * holds the full unfiltered list that buildMemberStates writes and filterByName reads, so
 * filtering never narrows later rebuilds.
 */
package app.evvono.teamdetails

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.compose.ui.platform.x
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment.EvvoNoAdapter.MemberState
import app.coroutine.cancellationHandler
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.Team
import app.mission5.MissionDataSource
import mvi.Event as MviEvent
import mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamDetailsModel(internal val missionId: String,
                       internal val teamId: String,
                       internal val db: DataCache,
                       internal val network: MissionDataSource,
                       internal val aggregateServer: ServerMediator,
                       sessionInfoRepo: Pageable) : ViewModel(), MviViewModel<TeamDetailsModel.ViewState, TeamAction> {


    // managing team changes
    private var membersJob: Job? = null
    /**
     * The member IDs from the last reload, compared with each team emission to decide whether
     * members must be loaded again.
     */
    internal val memberIds = mutableSetOf<String>()

    private val sessionInfo = s_2.u(sessionInfoRepo)
    /**
     * Every member state of the team except the own user, before any name filter, so a filter can
     * be changed or reapplied without loading again.
     */
    internal var members: MutableList<MemberState> = arrayListOf()

    /**
     * The latest state; every change assigns it first and then copies it into mutableState.
     */
    internal var viewState: ViewState

    // viewState over time
    private val mutableState: MutableStateFlow<ViewState>
    data class ViewState(val missionTitle: String,
                         val selfUser: Member,
                         val missionId: String,
                         val team: Team,
                         val memberStates: List<MemberState>,
                         val isLoading: Boolean,
                         val isOfflineMode: Boolean,
                         val isFilteredByName: Boolean,
                         val nameFilterString: String,
                         val event: MviEvent<Event> ) : MviViewModel.State {

    }

    init {

        // set initial state
        viewState = ViewState(
                missionTitle = db.missions.get(missionId)!!.title,
                selfUser = sessionInfo,
                missionId = missionId,
                team = db.records.get(teamId)!!,
                memberStates = listOf(),
                isLoading = false,
                isOfflineMode = false,
                isFilteredByName = false,
                nameFilterString = "",
                event = MviEvent())
        // Starts from cached members only; if the team is gone by now, the list is empty.
        val emptyMembers = db.records.get(teamId)?.let { db.members.getAllByIds(it.members) } ?: listOf()
        viewState = buildMemberStates(viewState, emptyMembers)
        mutableState = MutableStateFlow(viewState)

        // observe member and team changes
        viewModelScope.launch(cancellationHandler) {

            // observe team
            withContext(Dispatchers.IO){
                db.records.getFlow(teamId).collect {
                    if (it != null) {

                        // Members are reloaded only when the team's members differ from those last
                        // loaded; otherwise only the team object below is replaced. A reload cancels
                        // the one still running, so an older list cannot overwrite newer member states.
                        if (memberIds != it.members) {
                            membersJob?.cancel()
                            memberIds.clear()
                            memberIds.addAll(it.members)
                            // A snapshot, so the filter below keeps using these IDs even after
                            // memberIds is cleared by a newer emission.
                            val loadIds = memberIds.toSet()
                            membersJob = launch {
                                // The refresh stores the members it loads in the background: build from what it loaded.
                                val teamMembers = refreshMembers().filter { member -> member.userName in loadIds }
                                withContext(Dispatchers.Main) {
                                    viewState = buildMemberStates(viewState, teamMembers)
                                    mutableState.value = viewState
                                }
                            }
                        }
                        // Runs on every non-null emission, whether or not members were reloaded.
                        withContext(Dispatchers.Main) {
                            viewState = viewState.copy(team = it)
                            mutableState.value = viewState
                        }
                    }
                    else {
                        // With no team there is nothing to load members for, so a running reload
                        // is dropped.
                        membersJob?.cancel()
                        membersJob = null
                    }
                }
            }
        }

        // observe offline mode
        viewModelScope.launch(cancellationHandler) {
            network.observeSyncing().collect {
                // Syncing true means online, so isOfflineMode is its negation.
                viewState = viewState.copy(isOfflineMode = !it)
                mutableState.value = viewState
            }
        }
        viewModelScope.launch(cancellationHandler) {
            // A first load at start; its result is not used here.
            refreshMembers()
        }
    }

    private suspend fun refreshMembers() =
        withContext(Dispatchers.IO) {
            network.loadMembers(missionId, true)
        }

    internal fun filterByName(vs: ViewState, nameFilter: String): ViewState {
        var filteredMembers = arrayListOf<MemberState>()
        for (selected in members)
        {
            // First and last name are joined with no space and compared case-insensitively, so
            // "Anna" + "Lee" matches "alee"; an empty filter matches everyone.
            if ((selected.member.firstName + selected.member.lastName).contains(nameFilter, true))
            {
                filteredMembers.add(selected)
            }
        }
        // The filter is remembered in the state so buildMemberStates can apply it again after the
        // next reload.
        return vs.copy(memberStates = filteredMembers, isFilteredByName = true, nameFilterString = nameFilter)
    }

    /**
     * Turns loaded members into member states, keeping presence and selection for members already
     * known by userName, and replaces the members field as a side effect.
     */
    internal fun buildMemberStates(vs: ViewState, newMembers: List<Member>): ViewState {

        // leave the own user out
        val otherMembers = newMembers.filter { it.userName != vs.selfUser.userName }

        // add team assignments, presence and selection, keeping those of known members
        val memberStates = otherMembers.map { member ->
            val oldMember = members.find{ it.member.userName == member.userName }
            MemberState(
                    member = member,
                    teamNames =
                    db.records.getList(vs.missionId).filter { it.members.contains(member.userName) }.map { it.title },
                    presence = oldMember?.presence?: s_2.x(member),
                    isSelected = oldMember?.isSelected?: false
            )
        }.toMutableList() as ArrayList<MemberState>
        members = memberStates
        // With a name filter active, the new list is filtered again; otherwise it is shown whole.
        return if(vs.isFilteredByName) filterByName(vs, vs.nameFilterString) else vs.copy(memberStates = memberStates)
    }

    sealed class Event {

        /**
         * Only parameters declared with val are readable on the event; missionId is taken but not
         * kept.
         */
        class MembersLoaded(missionId: String,val teamMembers: Collection<Member>) : Event()

        class TeamLoaded(val team: Team) : Event()

        class MemberRemoved(missionId: String, selfUser: Member,val member: Member) : Event()

        class MemberClicked(missionId: String,val member: Member) : Event()

        class MemberAdded (missionId: String, val member: Member) : Event()

        class Back : Event()

    }

    override fun dispatch(action: TeamAction) {
        // Each action runs in its own coroutine in viewModelScope, so it is cancelled with the
        // model.
        viewModelScope.launch(cancellationHandler) { reduceActionCoroutine(action) }
    }

    /**
     * Hands out the mutable flow as read-only StateFlow, so callers can observe but not assign.
     */
    override fun getState(): StateFlow<ViewState> = mutableState

    /** The state flow the reducers publish to. */
    internal val state: MutableStateFlow<ViewState> @JvmName("stateFlow") get() = mutableState

}
