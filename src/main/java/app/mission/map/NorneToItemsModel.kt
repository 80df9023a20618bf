/*
 * Holds the mission map's view state and turns incoming share events into pending one-shot actions
 * published through a state flow. The first state holds the report forms cached for missionId,
 * with teams and items empty. dispatch runs on a coroutine scope taken from actionQueue on the
 * default dispatcher. It rewrites state.action and then pushes the new state into stateFlow, so
 * getState readers see each change. Item loading is handed to SetActiveFlows, which is given the
 * model itself.
 */
package app.mission.map

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import app.coroutine.AppDispatchers
import app.coroutine.CoroutineRunner
import app.coroutine.JobScopeHolder
import app.coroutine.cancellationHandler
import app.entity.data.Location2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.Team
import app.mission5.MissionDataSource
import mvi.Event
import mvi.MviViewModel

class NorneToItemsModel(
		internal val missionId: String,
		internal val db: DataCache,
		private val network: MissionDataSource,
		internal val aggregateServer: ServerMediator,
		sessionInfo: Pageable,
) : MviViewModel<NorneToItemsModel.ViewState, ShareEvent> {

	data class ViewState(
			val selfUser: Member,
			val selfUserTeams: Set<Team>,
			val missionItems: Set<MissionItem>,
			val reportForms: Collection<ReportForm>,
			val action: Event<ShareEvent>,
	) : MviViewModel.State

	sealed class MissionItem {
		class LocationItem(
				val member: Member,
				val location: Location2,
				val flag: Boolean,
				val presence: MemberPresence,
		) : MissionItem()

		class SketchItem(
				val message: Message,
				val sketchJson: String,
		) : MissionItem()

		class TaskItem(
				val task: Task,
		) : MissionItem()

		class ReportItem(
				@JvmField val report: Report,
				@JvmField val reportForm: ReportForm,
		) : MissionItem()
	}

	internal val actionQueue = JobScopeHolder()
	/**
	 * dispatch copies from this field and then mirrors it into stateFlow, so both hold the same
	 * ViewState once a dispatch has finished.
	 */
	internal var state = ViewState(
			selfUser = s_2.u(sessionInfo),
			selfUserTeams = emptySet(),
			missionItems = emptySet(),
			reportForms = db.reportForms.getList(missionId),
			action = Event(),
	)
	internal val stateFlow: MutableStateFlow<ViewState> = MutableStateFlow(state)

	override fun dispatch(action: ShareEvent) {
		CoroutineRunner.launch(actionQueue.getCoroutineScope(AppDispatchers.defaultDispatcher), cancellationHandler) {
			state = state.copy(
					action = Event(
							Event.Status.Pending,
							when (action) {
								// Team changes carry the current members of the team
								is ShareEvent.TeamChange -> {
									val teamId = action.teamId
									// A team id with no cached record yields an empty member set
									// instead of failing, so the event still goes out.
									val members = db.records
											.get(teamId)
											?.members ?: emptySet()
									ShareEvent.TeamChange(
											teamId,
											action.isTeam,
											members,
									)
								}

								else -> action
							}
					)
			)
			// Without this assignment only the internal field would change and collectors of
			// getState would never see the pending action.
			stateFlow.value = state
		}
	}

	fun filterTeamsForUser(teams: Collection<Team>, user: Member): Set<Team> {
		// A user counts as a member when the team's members hold their userName. Example: teams
		// A{alice, bob} and B{carol} with user alice gives {A}.
		return teams.filter { team -> team.members.contains(user.userName) }
				.toSet()
	}

	// The names NorneToItemsView's users give the loader: its coroutines' scope and the item load.
	val scopes get() = actionQueue

	/**
	 * Each call builds a new SetActiveFlows bound to this model and runs it.
	 */
	suspend fun loadItems() = SetActiveFlows(this).invoke()

	override fun getState(): StateFlow<ViewState> {
		return stateFlow
	}
}
