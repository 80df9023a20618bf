/*
 * Builds the screen state for a selection of several map items: members with their teams,
 * messages, tasks, reports and map elements. The constructor loads each kind from the DataCache by
 * the selected ids, then runs withTeams, withMessages, withTasks and withReports in turn over an
 * empty ViewState. Each step returns a copy with one list filled and also stores its input in the
 * matching field. The map element items are added last, and the result becomes both viewState and
 * the initial value of stateFlow. After that, coroutines on viewModelScope query the cache again
 * on the IO dispatcher, and UI actions arrive through dispatch.
 */
package app.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler
import app.map2.MapElement
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.map.SelectionTarget.MultipleItems
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.Team
import mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiItemDetailsModel(
    val missionId: String,
    selectedItems: MultipleItems,
    val db: DataCache,
    sessionInfoRepo: Pageable,
) : ViewModel(), MviViewModel<MultiItemDetailsModel.ViewState, RowItem> {


    /**
     * Has no initializer, so init must assign it. getState exposes it only as a read-only
     * StateFlow.
     */
    internal val stateFlow: MutableStateFlow<ViewState>

    override fun getState(): StateFlow<ViewState> = stateFlow

    /**
     * These initializers run before the init block because they are declared above it, so
     * withTeams can already read members.
     */
    private var members = db.members.getAllByIds(selectedItems.memberUsernames)
    /**
     * Holds every team in the mission, not only the selected ones. withTeams narrows the list per
     * member.
     */
    private var teams = db.records.getList(missionId)
    private var messages = db.messages.getAllByIds(selectedItems.chatSketchIds)
    private var tasks = db.tasks.getAllByIds(selectedItems.taskIds)
    private var reports: List<Report> = db.reports.getAllByIds(selectedItems.reportIds)
    internal var viewState: ViewState

    init {
        // Messages and reports whose user is this member get selfUser directly instead of a cache
        // lookup.
        val selfUser = sessionInfoRepo.page.currentUser
        val initialState = ViewState(
            selfUser = selfUser,
            memberItems = listOf(),
            geomessageItems = listOf(),
            taskItems = listOf(),
            reportItems = listOf(),
            mapElementItems = listOf(),
            event = mvi.Event()
        )
        // The innermost call runs first, so the order is teams, messages, tasks, reports. Each
        // step sets only its own list and reads selfUser from the state it is given.
        val filledState = withReports(
            withTasks(
                withMessages(
                    withTeams(initialState, teams),
                    messages
                ),
                tasks
            ),
            reports
        )
        // Map elements come straight from the selection, with no cache lookup.
        val mapElementItems = selectedItems.mapElements.toList().map { MapElementItem(it) }
        val fullyFilledState = filledState.copy(mapElementItems = mapElementItems)
        viewState = fullyFilledState
        stateFlow = MutableStateFlow(fullyFilledState)

        // Refresh the cached data in the background
                viewModelScope.launch(cancellationHandler) {
                // Runs the cache read on the IO dispatcher, so the main dispatcher is not blocked.
                withContext(Dispatchers.IO) {
                    db.members.getAllByIds(selectedItems.memberUsernames)
                }
            }
                viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    db.records.getList(missionId)
                }
            }
                viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    db.messages.getAllByIds(selectedItems.chatSketchIds)
                }
            }
                viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    // Unlike the other calls, this one queries members by missionId instead of by
                    // the selected usernames.
                    db.members.getList(missionId)
                }
            }
                viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    db.tasks.getAllByIds(selectedItems.taskIds)
                }
            }
                viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    db.reports.getAllByIds(selectedItems.reportIds)
                }
            }

    }

    /**
     * event holds a one-shot Event wrapper. The initial state starts with an empty one.
     */
    data class ViewState(
        val selfUser: Member,
        val memberItems: List<MemberItem>,
        val geomessageItems: List<MessageItem>,
        val taskItems: List<TaskItem>,
        val reportItems: List<ReportItem>,
        val mapElementItems: List<MapElementItem>,
        val event: mvi.Event<Event>,
    ) : MviViewModel.State {

    }

    sealed class Item(open val isSelectable: Boolean)
    /**
     * Members are always selectable. Tasks, reports and map elements never are.
     */
    class MemberItem(val member: Member, val teams: List<Team>) : Item(isSelectable = true)
    /**
     * Selectable only when someone other than the current user created the message.
     */
    class MessageItem(val message: Message, val member: Member?, isSelectable: Boolean) :
        Item(isSelectable = isSelectable)

    class TaskItem(val task: Task) : Item(isSelectable = false)
    class ReportItem(val report: Report, val reportForm: ReportForm, val member: Member?) :
        Item(isSelectable = false)

    class MapElementItem(val mapElement: MapElement) :
        Item(isSelectable = false )

    sealed class Event {
        class MemberSelected(val missionId: String, val member: Member) : Event()
        class MemberDetailsOpened(val missionId: String, val member: Member) : Event()
        class MessageSelected(val message: Message) : Event()
        class SketchMessageSelected(val sketchMessage: Message) : Event()
        class ReportSelected(val report: Report) : Event()
        class TaskSelected(val task: Task) : Event()
        class MapElementSelected(val mapElement: MapElement) : Event()
    }

    /**
     * Returns at once. Each action runs in its own coroutine, so two fast actions can overlap.
     */
    override fun dispatch(action: RowItem) {
                viewModelScope.launch(cancellationHandler) {
                reduceActionCoroutine(action)
            }
    }

    private fun withTeams(
        state: ViewState,
        teams: List<Team>
    ): ViewState {
        this.teams = teams
        // Iterates the members field, not a parameter. Example: member "a" with teams T1[a,b] and
        // T2[c] gets only T1.
        val items = members.map { member ->
            MemberItem(
                member = member,
                teams = teams.filter { team -> team.members.contains(member.userName) })
        }
        return state.copy(memberItems = items)
    }

    private fun withMessages(
        state: ViewState,
        messages: List<Message>
    ): ViewState {
        this.messages = messages
        // Sender usernames are put into a set, so each distinct sender is looked up once in a
        // single batch.
        val members =
            db.members.getAllByIds(messages.map { msg -> msg.senderUserName }.toSet())
        // The shown member comes from senderUserName, but selectability comes from
        // creatorUsername. A sender missing from the cache yields a null member.
        val items: List<MessageItem> = messages.map { message ->
            MessageItem(
                message,
                if (message.senderUserName != state.selfUser.userName) members.firstOrNull { member -> member.userName == message.senderUserName }
                else state.selfUser,
                message.creatorUsername != state.selfUser.userName
            )
        }
        return state.copy(geomessageItems = items)
    }

    private fun withReports(
        state: ViewState,
        reports: List<Report>
    ): ViewState {
        this.reports = reports
        val creators =
            db.members.getAllByIds(reports.map { report -> report.creatorUsername }.toSet())
        // Forms are fetched once for the distinct form ids and then matched per report.
        val reportForms =
            db.reportForms.getAllByIds(reports.map { report -> report.reportFormId }.toSet())
        // mapNotNull drops any report whose form is not in the cache. For example, three reports
        // with one missing form give two items.
        val items = reports.mapNotNull { report ->
            reportForms.firstOrNull { form -> report.reportFormId == form.id }?.let { reportForm ->
                ReportItem(
                    report, reportForm,
                    if (report.creatorUsername != state.selfUser.userName) {
                        // This is null when the creator is not cached, and ReportItem accepts
                        // that.
                        creators.firstOrNull { creator -> report.creatorUsername == creator.userName }
                    } else state.selfUser
                )
            }
        }
        return state.copy(reportItems = items)

    }

    private fun withTasks(
        state: ViewState,
        tasks: List<Task>
    ): ViewState {
        this.tasks = tasks
        // Maps one task to one item and keeps the input order.
        return state.copy(taskItems = tasks.map { task -> TaskItem(task) })
    }

}
