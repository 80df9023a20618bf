/*
 * Builds the live item set for one mission's map by turning database and presence flows into
 * mission items and writing them into the model's state. invoke opens member, team, report,
 * report-form, message and task flows keyed by model.missionId. It passes each flow through a
 * private Flow wrapper that filters or maps every emitted list, then merges the results with
 * combine. Each merged emission replaces selfUserTeams, missionItems and reportForms in a copy of
 * model.state and publishes that copy through model.stateFlow. Several wrappers read
 * model.state.selfUser as each value arrives, so they use whatever self user is current at that
 * moment.
 */
package app.mission.map

import app.mission.map.NorneToItemsModel.MissionItem
import app.mission.map.NorneToItemsModel.MissionItem.LocationItem
import app.mission.map.NorneToItemsModel.MissionItem.ReportItem
import app.mission.map.NorneToItemsModel.MissionItem.SketchItem
import app.mission.map.NorneToItemsModel.MissionItem.TaskItem
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.Team
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Keeps only the model, and every flow is built anew on each invoke call.
 */
class SetActiveFlows(private val model: NorneToItemsModel) {
    /**
     * Suspends while the merged flow is being collected. No item reaches the state until every
     * combined input has emitted at least once, because combine waits for a first value from each
     * input.
     */
    suspend fun invoke() {
        val membersFlow: Flow<List<Member>> = model.db.members.getListFlow(model.missionId)
        val teamsFlow: Flow<List<Team>> = model.db.records.getListFlow(model.missionId)
        val connectedUsersFlow = ConnectedUsersFlow(model.aggregateServer.memberPresences, model)
        val reportTasksFlow: Flow<List<Report>> = model.db.reports.getListFlow(model.missionId)
        val expiringReportTasksFlow = ExpiringTasksFlow(reportTasksFlow)
        val reportFormsFlow: Flow<List<ReportForm>> = model.db.reportForms.getListFlow(model.missionId)
        // Pairs the latest filtered reports with the latest forms so TeamsFlow can join them, and
        // a change to either list emits a new pair.
        val expiringReportTasksWithFormsFlow = expiringReportTasksFlow.combine(reportFormsFlow) { reportTasks, reportForms ->
            Pair(reportTasks, reportForms)
        }
        // Merges presences, members and teams so TeamMembersFlow can resolve each presence to a
        // member and compare teams in one pass.
        val connectedUsersWithTeamsFlow: Flow<Triple<Set<MemberPresence>, List<Member>, List<Team>>> =
            combine(connectedUsersFlow, membersFlow, teamsFlow) { connectedUsers, members, teams ->
                Triple(connectedUsers, members, teams)
            }
        val teamMembersFlow = TeamMembersFlow(connectedUsersWithTeamsFlow, model)
        val messagesFlow: Flow<List<Message>> = model.db.messages.getListFlow(model.missionId)
        val geoMessagesFlow = GeoMessagesFlow(messagesFlow, model)
        val tasksFlow: Flow<List<Task>> = model.db.tasks.getListFlow(model.missionId)
        val assignmentsFlow = AssignmentsFlow(tasksFlow, model)
        val teamReportItemsFlow = TeamsFlow(expiringReportTasksWithFormsFlow, model)

        // Uses the five-input form of combine, where teamMembers arrives as the Pair built by
        // TeamMembersFlow.
        val expiringReportTasksFlowWithTeamMembersFlow =
            combine(teamMembersFlow, geoMessagesFlow, assignmentsFlow, teamReportItemsFlow, reportFormsFlow) { teamMembers, geoMessages, assignments, teamReportItems, reportForms ->
                val (userTeams, locations) = teamMembers
                val teams: Set<Team> = userTeams
                // Set union keeps one copy of items that are equal, so an item produced by two
                // sources appears once.
                val allMissionItems: Set<MissionItem> = locations union geoMessages union assignments union teamReportItems
                Triple(teams, allMissionItems, reportForms)
            }

        expiringReportTasksFlowWithTeamMembersFlow
            .collect { itemsSet ->
                val (userTeams, missionItems, reportForms) = itemsSet
                // Only these three fields change, and the rest of the state is carried over from
                // its current value.
                model.state = model.state.copy(
                    selfUserTeams = userTeams,
                    missionItems = missionItems,
                    reportForms = reportForms
                )
                model.stateFlow.value = model.state
            }

    }

    private class ConnectedUsersFlow(private val source: Flow<Set<MemberPresence>>, private val model: NorneToItemsModel) :
        Flow<Set<MemberPresence>> {
        override suspend fun collect(collector: FlowCollector<Set<MemberPresence>>) {
            source.collect { states ->
                val newStates: Set<MemberPresence> = states.filter { presence ->
                    // other members still connecting are dropped; only members with a location are kept
                    (presence.memberUserName == model.state.selfUser.userName ||
                        presence.memberState != MemberPresence.MemberState.CONNECTING) &&
                        presence.locationTrack?.location != null
                }.toSet()

                collector.emit(newStates)
            }
        }
    }

    private class ExpiringTasksFlow(private val source: Flow<List<Report>>) : Flow<List<Report>> {
        override suspend fun collect(collector: FlowCollector<List<Report>>) {
            source.collect { tasks ->
                val expiredTimestamp = Instant.now().plusSeconds(60) // filter out tasks that are about to expire
                // Reports that still have a draft are excluded along with those close to going
                // stale.
                val activeTasks = tasks.filter { task ->
                    task.draft == null && task.staleTime >= expiredTimestamp
                }
                collector.emit(activeTasks)
            }
        }
    }

    private class TeamMembersFlow(
        private val source: Flow<Triple<Set<MemberPresence>, List<Member>, List<Team>>>,
        private val model: NorneToItemsModel
    ) : Flow<Pair<Set<Team>, Set<LocationItem>>> {
        override suspend fun collect(collector: FlowCollector<Pair<Set<Team>, Set<LocationItem>>>) {
            source.collect { (connectedUsersStates, members, allTeams) ->
                val userTeams = model.filterTeamsForUser(allTeams, model.state.selfUser)
                // If two members share a user name, associateBy keeps the last one.
                val membersMap = members.associateBy { member -> member.userName }
                // A presence whose user name has no member record produces no item.
                val teamMembers = connectedUsersStates.mapNotNull { state ->
                    val member = membersMap[state.memberUserName]
                    member?.let {
                        // The member counts as same-team when filtering the self user's teams for
                        // this member leaves at least one team.
                        val isSameTeam = model.filterTeamsForUser(userTeams, member).isNotEmpty()
                        // The non-null assertion depends on ConnectedUsersFlow having already
                        // dropped presences without a location.
                        LocationItem(it, state.locationTrack!!.location, isSameTeam, state)
                    }
                }.toSet()
                collector.emit(Pair(userTeams, teamMembers))
            }
        }
    }

    private class GeoMessagesFlow(
        private val source: Flow<List<Message>>,
        private val model: NorneToItemsModel
    ) : Flow<Set<SketchItem>> {
        override suspend fun collect(collector: FlowCollector<Set<SketchItem>>) {
            source.collect { messages ->
                val expiredTimestamp = Instant.now().plusSeconds(60) // filter out messages that are about to expire
                // Follows the same 60 s rule as reports, and a message must also be a geomessage
                // with sketch JSON to be kept.
                val activeMessages = messages.filter { message ->
                    message.messageType == Message.MessageType.GEOMESSAGE && message.geomessageSketchJson != null && message.staleTime >= expiredTimestamp
                }
                // Each kept message becomes a SketchItem that carries its sketch JSON.
                val geoMessages = activeMessages.mapNotNull { message ->
                    if (message.messageType == Message.MessageType.GEOMESSAGE) {
                        message.geomessageSketchJson?.let { SketchItem(message, it) }
                    } else {
                        null
                    }
                }
                collector.emit(geoMessages.toSet())
            }
        }
    }

    private class AssignmentsFlow(private val source: Flow<List<Task>>, private val model: NorneToItemsModel) : Flow<Set<TaskItem>> {
        override suspend fun collect(collector: FlowCollector<Set<TaskItem>>) {
            source.collect { tasks ->
                val expiredTimestamp = Instant.now().plusSeconds(60) // filter out tasks that are about to expire
                // Tasks in any other status are left off the map.
                val activeStatuses = setOf(Task.Status.ASSIGNED, Task.Status.IN_PROGRESS, Task.Status.PAUSED)
                // This check compares the cutoff against dueDate, so a task due within the next 60
                // s is dropped even while it is in progress.
                val filteredTasks = tasks.filter { task ->
                    task.status in activeStatuses && task.dueDate >= expiredTimestamp
                }
                val taskItems = filteredTasks.map { TaskItem(it) }
                println()
                collector.emit(taskItems.toSet())
            }
        }
    }

    private class TeamsFlow(
        private val source: Flow<Pair<List<Report>, List<ReportForm>>>,
        private val model: NorneToItemsModel
    ) : Flow<Set<ReportItem>> {
        override suspend fun collect(collector: FlowCollector<Set<ReportItem>>) {
            source.collect { reportTasksAndForms ->
                val (reportTasks, reportForms) = reportTasksAndForms
                // If two forms share an id, the last one wins.
                val reportFormsMap = reportForms.associateBy { it.id }

                // Reports whose reportFormId matches no current form are dropped, so a report
                // appears only once its form is present.
                val reportItemTasks = reportTasks.mapNotNull { reportTask ->
                    reportFormsMap[reportTask.reportFormId]?.let { reportForm -> ReportItem(reportTask, reportForm) }
                }.toSet()

                collector.emit(reportItemTasks)
            }
        }
    }
}
