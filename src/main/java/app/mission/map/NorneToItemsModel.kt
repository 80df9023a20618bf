package app.mission.map

import androidx.compose.ui.platform.s_2
import app.coroutine.AppDispatchers
import app.coroutine.CoroutineRunner
import app.coroutine.JobScopeHolder
import app.coroutine.cancellationHandler
import app.entity.data.Location2
import app.flow.MutableStateFlow
import app.flow.MutableStateFlowFactory
import app.flow.ReadOnlyStateFlow
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.SessionManager
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.Team
import app.mission5.MissionDataSource
import app.mvi.Event
import app.mvi.MviViewModel

/**
 * View model for the map items of one mission; every state change is stored in state and then
 * pushed to stateFlow.
 */
class NorneToItemsModel(
		private val missionId: String,
		private val db: DataCache,
		private val network: MissionDataSource,
		private val aggregateServer: ServerMediator,
		sessionInfo: SessionManager.Info,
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
				val report: Report,
				val reportForm: ReportForm,
		) : MissionItem()
	}

	private val actionQueue = JobScopeHolder()
	/**
	 * The first state has no teams or items yet; report forms for this mission are read from the
	 * cache once, at construction.
	 */
	private var state = ViewState(
			selfUser = s_2.u(sessionInfo),
			selfUserTeams = emptySet(),
			missionItems = emptySet(),
			reportForms = db.reportForms().byMission(missionId),
			action = Event(),
	)
	private val stateFlow: MutableStateFlow<ViewState> = MutableStateFlowFactory.create(state)

	override fun reduceAction(action: ShareEvent) {
		// Each action runs as a coroutine in actionQueue's scope on the default dispatcher, and is
		// published as a Pending event.
		CoroutineRunner.launch(actionQueue.scope(AppDispatchers.defaultDispatcher), cancellationHandler) {
			state = state.copy(
					action = Event(
							Event.Status.Pending,
							when (action) {
								// Team changes carry the current members of the team
								is ShareEvent.TeamChange -> {
									val teamId = action.teamId
									// An unknown team id gives an empty member set, and the event
									// is still emitted.
									val members = db.teams()
											.byId(teamId)
											?.members ?: emptySet()
									// Rebuilt so the members come from the cache, replacing
									// whatever members the incoming event held.
									ShareEvent.TeamChange(
											teamId = teamId,
											modify = action.modify,
											members = members,
									)
								}

								else -> action
							}
					)
			)
			stateFlow.value = state
		}
	}

	fun filterTeamsForUser(teams: Collection<Team>, user: Member): Set<Team> {
		// Membership is matched on userName; a user in no team gets an empty set.
		return teams.filter { team -> team.members.contains(user.userName) }
				.toSet()
	}

	override fun getState(): ReadOnlyStateFlow<ViewState> {
		return stateFlow
	}
}
