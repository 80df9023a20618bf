/*
 * Holds the screen state for one member of one mission and keeps it current from three sources:
 * the member presence stream, the stored team list for the mission, and a single network fetch of
 * the member's details. The constructor builds a first state from the cache without suspending,
 * then launches three coroutines on the IO dispatcher that merge their results into that state.
 * Every update copies the state while holding stateMutex, assigns it, and emits it on the main
 * dispatcher, so writers in different coroutines cannot drop each other's fields. dispatch hands
 * each action to reduce in its own coroutine.
 */
package app.member.detail

import androidx.compose.ui.platform.s_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.reportError
import app.coroutine.cancellationHandler
import app.coroutine.emitWithDispatcher
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable as SessionInfoRepository
import app.mission.model.Member
import app.mission.model.MemberDetails
import app.mission.model.MemberPresence
import app.mission.model.MemberPresence.MemberState
import app.mission.model.Team
import app.mission5.MissionDataSource
import androidx.compose.ui.platform.x
import mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * ViewModel for the Member Details View that adds additional logic to display a member's details.
 */
class MemberDetailsModel(
    internal val missionId: String,
    private val memberUsername: String,
    private val database: DataCache,
    private val network: MissionDataSource,
    private val aggregateServer: ServerMediator,
    internal val sessionInfoRepo: SessionInfoRepository
) : ViewModel(), MviViewModel<MemberDetailsModel.ViewState, MemberAction> {

    /**
     * memberDetails stays null until the network fetch succeeds, and showViewLocationOption starts
     * false until the first presence emission.
     */
    data class ViewState(
        val missionMember: Member,
        val memberDetails: MemberDetails?,
        val teams: List<Team>,
        val presence: MemberPresence,
        val showViewLocationOption: Boolean,
        val event: mvi.Event<Event>
    ) : MviViewModel.State

    sealed class Event {
        class MemberSelected(val missionId: String?) : Event()
        class MemberDismissed(val missionId: String?) : Event()
        class MemberMoved(val missionId: String, val selfUser: Member, val member: Member) : Event()
        class MemberAdded(val missionId: String, val member: Member) : Event()
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    /**
     * Each action runs in a separate viewModelScope coroutine, so two actions are not serialised
     * here and both are cancelled when the ViewModel is cleared.
     */
    override fun dispatch(action: MemberAction) {
        viewModelScope.launch(cancellationHandler) {
            reduce(action)
        }
    }

    /**
     * The current snapshot; write it only while holding stateMutex and emit the new value to
     * stateFlow afterwards.
     */
    internal var state: ViewState
    internal val stateFlow: MutableStateFlow<ViewState>
    private val stateMutex = Mutex()

    init {
        // Throws if the member is not in the cache, so the screen cannot open for an unknown
        // username.
        val missionMember = database.members.get(memberUsername)!!

        // The same username filter that TeamsCollector applies to later team lists.
        val memberTeams = database.records.getList(missionId).filter { team ->
            memberUsername in team.members
        }

        // Falls back to a presence built from the stored member, then to an empty presence
        val memberPresence = aggregateServer.memberPresences.value.firstOrNull { presence ->
            presence.memberUserName == memberUsername
        } ?: database.members.get(memberUsername)?.let { s_2.x(it) } ?: MemberPresence.empty()

        state = ViewState(
            missionMember,
            null,
            memberTeams,
            memberPresence,
            false,
            mvi.Event()
        )
        // Must follow the assignment of state, because the flow is seeded with that first
        // snapshot.
        stateFlow = MutableStateFlow(state)

        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                aggregateServer.memberPresences.collect(PresenceCollector(this@MemberDetailsModel))
            }
        }

        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                database.records.getListFlow(missionId).collect(TeamsCollector(this@MemberDetailsModel))
            }
        }

        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                // On failure the error is only reported and memberDetails stays null, with no
                // retry.
                runCatching {
                    network.fetchEntry(missionId, memberUsername)
                }.onSuccess { memberDetails ->
                    stateMutex.withLock {
                        state = state.copy(memberDetails = memberDetails)
                        stateFlow.emitWithDispatcher(state, Dispatchers.Main)
                    }
                }.onFailure { it.reportError() }
            }
        }
    }

    class TeamsCollector(private val presenter: MemberDetailsModel) : FlowCollector<List<Team>> {
        override suspend fun emit(value: List<Team>) {
            val memberTeams = value.filter { team -> presenter.memberUsername in team.members }

            presenter.stateMutex.withLock {
                // Skips the emission when the filtered list is unchanged, for example when an
                // update only changes teams this member is not in.
                if (presenter.state.teams != memberTeams) {
                    presenter.state = presenter.state.copy(teams = memberTeams)
                    presenter.stateFlow.emitWithDispatcher(presenter.state, Dispatchers.Main)
                }
            }
        }
    }

    class PresenceCollector(
        private val presenter: MemberDetailsModel
    ) : FlowCollector<Set<MemberPresence>> {
        override suspend fun emit(value: Set<MemberPresence>) {
            // Looks the member up by the stored member's userName rather than by the constructor's
            // username.
            val presence = value.firstOrNull { presence ->
                presence.memberUserName == presenter.state.missionMember.userName
            } ?: s_2.x(presenter.state.missionMember)

            // Only AVAILABLE or AWAY with a non-null locationTrack give true; AWAY with a null
            // track, CONNECTING, or a null state all give false.
            val showViewLocationOption = when (presence.memberState) {
                null -> false
                MemberState.AVAILABLE,
                MemberState.AWAY -> {
                    when (presence.locationTrack) {
                        null -> false
                        else -> true
                    }
                }
                MemberState.CONNECTING -> false
            }

            // Unlike the teams update, this emits on every presence emission, even when nothing
            // changed.
            presenter.stateMutex.withLock {
                presenter.state = presenter.state.copy(
                    presence = presence,
                    showViewLocationOption = showViewLocationOption
                )
                presenter.stateFlow.emitWithDispatcher(presenter.state, Dispatchers.Main)
            }
        }
    }
}
