/*
 * Shows a map panel that lists several selected items of different kinds and opens the matching
 * detail screen when the view model reports a selection. When the map is ready, mapUpdater reads
 * the selection from the fragment arguments and sends it to the shared map model as one
 * ShareEvent.MultipleChange. The view model then emits ViewState objects. renderState turns any
 * pending one-off event into a MainCoordinator navigation with a Bundle of ids, then rebuilds the
 * adapter's list from the five item groups. Row taps return to the view model as RowItem intents
 * through dispatch. renderState casts the adapter, so it relies on onViewCreated having set it.
 */
package com.esri.responder.screen.map.mapDependant.multiItemDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.l
import androidx.compose.ui.platform.s_2
import androidx.recyclerview.widget.DividerItemDecoration
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.list.ButtonRowComparator
import app.list.DistanceRowComparator
import app.list.MissionItemDetailAdapter
import app.list.ModeRowComparator
import app.list.MultiItemDetailsModel
import app.list.RowItem
import app.list.StatusRowComparator
import app.list.TimeRowComparator
import app.config.JsonCodec
import app.map2.MapElement
import app.map.MapViewWrapper
import app.mission.map.NorneToItemsView
import app.mission.map.ShareEvent
import app.location2.MviMapPanelFragment
import navigation.Destinations
import navigation.Destinations.ArgumentKeys
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class MultiItemDetailsView : MviMapPanelFragment<MultiItemDetailsModel.ViewState, RowItem>() {

    /**
     * Looked up through requireView on every access and never cached, so it throws when the
     * fragment has no view.
     */
    private val multi_item_details_recyclerView get() = requireView().findViewById<RecyclerView>(R.id.multi_item_details_recyclerView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.multi_item_details_layout, container, false)
    }

    /**
     * Koin creates the view model lazily on first access, using parameters that
     * MultiItemDetailsStateProvider builds from this fragment.
     */
    override val viewModel: MultiItemDetailsModel by viewModel(parameters = { MultiItemDetailsStateProvider(this).invoke() as ParametersHolder })

    /**
     * Installs the touch listener and refreshes the floating buttons first, then sends the
     * selection from the arguments to the map model.
     */
    override val mapUpdater: (MapViewWrapper, FloatingButtonController?, NorneToItemsView) -> Unit =
        { sharedMapViews, floatingButtonController, norneToItems ->
            sharedMapViews.installTouchListener()
            floatingButtonController?.refresh()
            norneToItems?.let {
                // Each of the four id groups is read from the arguments through s_2 under its own
                // ArgumentKeys entry and passed on as returned.
                val memberUsernames = s_2.n(arguments, Destinations.ArgumentKeys.MEMBER_USERNAMES)
                val chatMessageIds = s_2.n(arguments, Destinations.ArgumentKeys.CHAT_MESSAGE_IDS)
                val taskIds = s_2.n(arguments, Destinations.ArgumentKeys.TASK_IDS)
                val reportIds = s_2.n(arguments, Destinations.ArgumentKeys.REPORT_IDS)
                // Map elements arrive as one JSON string, and this stays null when the fragment
                // has no arguments.
                val mapElementsJson = arguments?.let { s_2.m(it, Destinations.ArgumentKeys.IDENTIFY_RESULTS) }
                // IdentifyResultsTypeToken makes Gson build a Set of MapElement. Both a missing
                // argument and a JSON null end up as an empty set through orEmpty.
                val mapElements = mapElementsJson?.let { elementsJson ->
                    JsonCodec.gson.fromJson<Set<MapElement>?>(
                        elementsJson,
                        IdentifyResultsTypeToken().type
                    )
                }.orEmpty()
                // Arguments are positional, in the order the selection holds them.
                norneToItems.model.dispatch(
                    ShareEvent.MultipleChange(
                        memberUsernames,
                        chatMessageIds,
                        taskIds,
                        reportIds,
                        mapElements
                    )
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the location button stays visible for this panel. The call is skipped when the map
        // view model has no coordinator.
        mapViewModel.coordinator?.setVisibleButtons(
            setOf(
                FloatingButtonController.ButtonType.LOCATION
            )
        )
        // A row tap becomes a SelectedRow intent and a row action becomes a PlainRow intent. Any
        // navigation comes back later as an event in the view state.
        multi_item_details_recyclerView.adapter = MissionItemDetailAdapter(
            onItemClick = { item -> dispatch(RowItem.SelectedRow(item)) },
            onItemAction = { item -> dispatch(RowItem.PlainRow(item)) }
        )
        multi_item_details_recyclerView
            .addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    override fun renderState(viewState: MultiItemDetailsModel.ViewState) {
        // Focus is requested on every render, whether or not anything changed.
        multi_item_details_recyclerView.requestFocus()
        // Navigation happens only when getContentIfNotHandled returns an event. The list below is
        // rebuilt either way.
        viewState.event.getContentIfNotHandled()?.let { event ->
            when (event) {
                is MultiItemDetailsModel.Event.SketchMessageSelected -> {
                    MainCoordinator.instance.navigate(
                        Destinations.CHAT_MESSAGE,
                        Bundle().apply {
                            putString(ArgumentKeys.CHAT_MESSAGE_ID.key, event.sketchMessage.id)
                        }
                    )
                }
                is MultiItemDetailsModel.Event.ReportSelected -> {
                    MainCoordinator.instance.navigate(
                        Destinations.REPORT_DETAILS,
                        Bundle().apply {
                            // The report, task and member screens all receive the mission id under
                            // the literal key missionId, next to their own ArgumentKeys id.
                            putString("missionId", event.report.missionId)
                            putString(ArgumentKeys.REPORT_ID.key, event.report.id)
                        }
                    )
                }
                is MultiItemDetailsModel.Event.TaskSelected -> {
                    MainCoordinator.instance.navigate(
                        Destinations.TASK_VIEW,
                        Bundle().apply {
                            putString("missionId", event.task.missionId)
                            putString(ArgumentKeys.TASK_ID.key, event.task.taskId)
                        }
                    )
                }
                is MultiItemDetailsModel.Event.MemberSelected -> {
                    MainCoordinator.instance.navigate(
                        Destinations.MEMBER_DETAILS,
                        Bundle().apply {
                            putString("missionId", event.missionId)
                            putString(ArgumentKeys.MEMBER_USERNAME.key, event.member.userName)
                        }
                    )
                }
                is MultiItemDetailsModel.Event.MemberDetailsOpened -> {
                    // Opens a one-to-one conversation. The key comes from s_2 using the current
                    // user, this member and no teams, and the member set and an empty team set are
                    // sent as JSON.
                    MainCoordinator.instance.navigate(
                        Destinations.CONVERSATION,
                        Bundle().apply {
                            putString("missionId", event.missionId)
                            putString(
                                "conversationKey", s_2.l(
                                    viewState.selfUser.userName,
                                    setOf(event.member.userName),
                                    emptySet()
                                )
                            )
                            putString("memberUserNames", JsonCodec.gson.toJson(setOf(event.member.userName)))
                            putString("teamInfoSet", JsonCodec.gson.toJson(emptySet<String>()))
                        }
                    )
                }
                is MultiItemDetailsModel.Event.MessageSelected -> MainCoordinator.instance.navigate(
                    Destinations.CONVERSATION,
                    Bundle().apply {
                        putString("missionId", event.message.missionId)
                        putString("conversationKey", event.message.chatConversationKey)
                        putString(
                            "memberUserNames", event.message.messageUserNames
                                .toMutableList()
                                .let {
                                    // Example: user names [u1, self] with sender u2 in the key
                                    // becomes [u1, self, u2], and removing self leaves [u1, u2].
                                    // remove drops only the first matching entry.
                                    val conversationKey = event.message.chatConversationKey
                                    val normalizedSender = event.message.senderUserName
                                    // Include the sender when the conversation key names them, and leave out the current user.
                                    if (conversationKey!!.contains(
                                            normalizedSender,
                                            ignoreCase = false
                                        )
                                    ) it.add(normalizedSender)
                                    it.remove(viewState.selfUser.userName)
                                    JsonCodec.gson.toJson(it)
                                }
                        )
                        putString("teamInfoSet", JsonCodec.gson.toJson(event.message.messageTeamInfo))
                    }
                )
                is MultiItemDetailsModel.Event.MapElementSelected -> MainCoordinator.instance.navigate(
                    Destinations.IDENTIFY_RESULT_DETAILS,
                    Bundle().apply {
                        // The whole MapElement is sent to the detail screen as JSON, the same way
                        // this screen receives its own elements.
                        putString(ArgumentKeys.IDENTIFY_RESULT.key, JsonCodec.gson.toJson(event.mapElement))
                    }
                )
            }
        }
        // Rows are grouped by kind in a fixed order, members first and map elements last, and each
        // group is sorted by its own comparator. For example, 2 members, 1 geomessage and 3 tasks
        // fill indices 0–1, 2 and 3–5.
        val items = arrayListOf<MultiItemDetailsModel.Item>().apply {
            addAll(viewState.memberItems.sortedWith(ButtonRowComparator<Any>()))
            addAll(viewState.geomessageItems.sortedWith(DistanceRowComparator<Any>()))
            addAll(viewState.taskItems.sortedWith(TimeRowComparator<Any>()))
            addAll(viewState.reportItems.sortedWith(ModeRowComparator<Any>()))
            addAll(viewState.mapElementItems.sortedWith(StatusRowComparator<Any>()))
        }
        (multi_item_details_recyclerView.adapter as MissionItemDetailAdapter).run {
            // The list is replaced in place and fully redrawn, so every render rebinds every row.
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

}
