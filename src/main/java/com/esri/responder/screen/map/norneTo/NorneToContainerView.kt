/*
 * Hosts the mission map together with a bottom sheet whose bottom-navigation tabs open child
 * screens through a FragmentScreenNavigator, and turns map selections, refresh events, deep-link
 * arguments and Bluetooth or battery state into navigation or top snackbars. onViewCreated builds
 * the navigation graph and navigator, then creates one Ref and one MutableStateFlow of panel state
 * and hands both to the sheet callback, the tab listener and SharedPanel, so they all share one
 * panel state. It then restores saved sheet state and sets up the map controls. onStart launches
 * collectors in coroutineScope, and onStop and onSaveInstanceState cancel them;
 * onSaveInstanceState writes the navigator and panel bundles that onViewCreated reads back. The
 * Navigator overrides delegate to navigator, which is set only in onViewCreated.
 */
package com.esri.responder.screen.map.norneTo

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.s_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.location2.NorneToFragment as BaseMapFragment
import mvi.HandlePolicy as EventHandlers
import app.ble.BleManager as ButtonManager
import com.esri.arcgisruntime.internal.security.ViewClickListener as u_2
import com.esri.arcgisruntime.internal.security.ViewClickDispatcher as w_2
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController as MapControls
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.gson.reflect.TypeToken
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder as JobScope
import app.coroutine.emitWithContext
import kotlin.jvm.internal.Ref
import androidx.constraintlayout.widget.ConstraintLayout
import com.esri.arcgisruntime.mapping.view.MapView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.attachment.ActionClickListener
import app.map.ArcGISMapWrapper
import app.bottomsheet.FragmentScreenNavigator
import app.bottomsheet.NavGraphRules
import app.droppoint.NavClickListener
import app.ui.MapToolPickerDialog as MapToolsDialog
import norneto.BottomNavItemListener
import norneto.NorneToTabSelector as BottomNavScreenHandler
import norneto.ScreenNameParser
import norneto.BluetoothConnectionObserver as NorneToEventHandler
import norneto.NorneToBase
import norneto.RefreshFailureNotifier
import norneto.RenderMapContinuation
import norneto.NorneToContainerModel as NorneToViewModel
import norneto.ScreenTransitionLambda as NavigatorListener
import norneto.NavigationBarVisibilityLambda as PanelStateListener
import norneto.SheetStateUpdater as PanelStateUpdater
import norneto.NorneToSheetController as SharedPanel
import norneto.NorneToSheetCallback as SheetCallback
import navigation.Destinations
import navigation.Navigator
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.bottomsheet.BottomSheetState
import app.sync.SyncListener
import app.bottomsheet.BottomSheetCoordinator
import app.config.JsonCodec as SystemUtils
import app.mission.map.SelectionTarget as MapSelection
import app.mission.map.ShareEvent as TrackerCommand
import app.attachments.BottomSheetExpandListener as DialogListeners
import app.attachments.applySystemInsets
import app.attachments.setNavBadge
import app.attachments.setViewVisible
import app.attachments.clearNavSelection

class NorneToContainerView : BaseMapFragment<NorneToViewModel.ViewState, NorneToBase>(), Navigator<Destinations> {

    /**
     * Built lazily on first access, passing the mission id from the fragment arguments to Koin as
     * a parameter, so it must not be read before arguments are set.
     */
    override val viewModel: NorneToViewModel by lazy {
        getViewModel<NorneToViewModel> { parametersOf(s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID)) }
    }

    /**
     * Holds at most one snackbar: showSnackbar dismisses the previous one before replacing it, and
     * onStop dismisses it and clears the field.
     */
    @JvmField var snackbar: Snackbar? = null
    /**
     * Lets renderState register bluetoothReceiver only once; onStop resets it only when
     * unregistering succeeded.
     */
    private var receiverRegistered = false
    @JvmField var isLandscape = false

    /**
     * Owns the jobs launched in onStart and renderState; cancelJob runs in onStart, onStop and
     * onSaveInstanceState so collectors from an earlier start never run alongside new ones.
     */
    private val coroutineScope = JobScope()
    /**
     * Null until onViewCreated; every Navigator override below uses !!, so calling them before the
     * view exists throws NullPointerException.
     */
    @JvmField var navigator: FragmentScreenNavigator? = null

    /**
     * Start destination of the navigation graph, meaning no tab screen is shown; goBack and
     * onStart compare the current screen against it.
     */
    @JvmField var emptyStartScreen: Destinations? = null
    private lateinit var sharedPanel: SharedPanel
    /**
     * lateinit, so screenFlow throws UninitializedPropertyAccessException if read before
     * onViewCreated assigns it.
     */
    lateinit var currentDestination: StateFlow<Destinations?>

    /**
     * Lazy so that registration in renderState and unregistration in onStop use the same receiver
     * instance.
     */
    private val bluetoothReceiver: BluetoothStateReceiver by lazy { BluetoothStateReceiver(this) }

    /**
     * Maps each bottom navigation item id to its tab's root destination; the values tell tab roots
     * apart from subscreens pushed on top of them.
     */
    @JvmField val sheetDestinations: Map<Int, Destinations> = mapOf(
        R.id.missionMessagesView to Destinations.MISSION_MESSAGES,
        R.id.taskListView to Destinations.TASK_LIST,
        R.id.reportTabsView to Destinations.REPORT_TABS,
        R.id.additionalMaterialsView to Destinations.ADDITIONAL_MATERIALS
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.mission_map_container_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
        val currentOrientation = resources.configuration.orientation
        // Computed once per view creation; a rotation recreates the view and recomputes it.
        isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE

        // Starts hidden; the same button is passed to MapControls below, which manages it from
        // then on.
        map_compass_floatingButton.visibility = View.GONE

        missionId = s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID)

        // Present only when the fragment is recreated; onSaveInstanceState writes it under this
        // same key.
        val bundledNavbarState = savedInstanceState?.getBundle("navigator_state")
        // The parser turns the screen names written in the XML graph into Destinations values.
        val navigationGraph = NavGraphRules.Companion.parseNavGraph(requireContext(), R.xml.mission_map_nav_graph, ScreenNameParser.INSTANCE as (String) -> Destinations)
        emptyStartScreen = navigationGraph.startDestination as Destinations

        // Mission Map Container controls the Sliding/Bottom Nav panel navigation
        val startDestinationArguments = Bundle()
        // The start screen receives the mission id under a plain "missionId" key, or null when the
        // fragment has no arguments.
        startDestinationArguments.putString("missionId",
            arguments?.let { s_2.o(it, Destinations.ArgumentKeys.MISSION_ID) })
        // Child screens live in the sliding nav host container; the saved bundle lets the
        // navigator rebuild its back stack, and NavigatorListener creates the fragment for each
        // destination.
        val navigator = FragmentScreenNavigator(
            childFragmentManager,
            R.id.mission_map_sliding_nav_host,
            navigationGraph,
            startDestinationArguments,
            bundledNavbarState,
            NavigatorListener(this) as (Destinations, Bundle?) -> androidx.fragment.app.Fragment
        )
        this.navigator = navigator
        currentDestination = navigator.screenFlow

        val initialPanelState = BottomSheetCoordinator.ViewState()
        // The Ref gives synchronous access to the latest panel state, while the flow publishes
        // changes; the same two instances go to every panel piece below so they share one state.
        val panelState = Ref.ObjectRef<BottomSheetCoordinator.ViewState>()
        panelState.element = initialPanelState
        val panelStateFlow = MutableStateFlow(initialPanelState)
        val screenHandler = BottomNavScreenHandler(this, panelStateFlow, panelState)
        val panelStateListener = PanelStateListener(this) as (Boolean) -> Unit
        val panelStateUpdater = PanelStateUpdater(panelState, panelStateFlow, panelStateListener) as (BottomSheetState) -> Unit

        // Sliding BottomSheet
        val bottomNavSheetBehavior = BottomSheetBehavior.from(mission_map_sliding_bottomSheet)
        // Seeds the behavior with the default state's peek height and half-expanded ratio before
        // any callback is attached.
        bottomNavSheetBehavior.peekHeight = panelState.element.bottomSheetState.peekHeight
        bottomNavSheetBehavior.halfExpandedRatio = panelState.element.bottomSheetState.halfExpandedRatio
        // Shared with the sheet callback only; nothing else in this class reads it.
        val isProgrammaticBackStackClear = Ref.IntRef()
        bottomNavSheetBehavior.addBottomSheetCallback(SheetCallback(bottomNavSheetBehavior, panelState, this, isProgrammaticBackStackClear, panelStateUpdater))

        // SharedPanel receives the same state holders plus the initial state, and becomes the
        // panel controller that the map view model uses.
        sharedPanel = SharedPanel(panelStateFlow, this, bottomNavSheetBehavior, panelState, panelStateUpdater, initialPanelState)

        // Bottom navigation
        val bottomNavListener = BottomNavItemListener(panelState, this, bottomNavSheetBehavior, panelStateUpdater, screenHandler)
        mission_map_bottomNavigationView.setOnItemSelectedListener(bottomNavListener)
        // Runs after the listener is set and leaves no tab highlighted while the start screen is
        // shown.
        mission_map_bottomNavigationView.clearNavSelection()

        // Lets the selection collector in onStart reset the panel when the map selection is
        // cleared.
        mapViewModel.sheetController = sharedPanel

        // Restore the sheet state from the saved panel state
        val restored = savedInstanceState?.getBundle("panel_state")?.let { state ->
            val sheetState = state.getString("bottomSheetState").let { SystemUtils.gson.fromJson(it, BottomSheetState::class.java) }
            // Rebuilt from the bundle written by onSaveInstanceState; the sheet state comes back
            // from its Gson JSON string, and -1 fills the third argument, which
            // onSaveInstanceState does not save.
            val restoredState = BottomSheetCoordinator.ViewState(
                sheetState,
                state.getBoolean("isShowingBottomNavScreen"),
                -1,
                state.getBoolean("isShowingPanelScreen")
            )
            // Runs before panelState.element is replaced, so the diff is taken between the default
            // state and the restored one.
            updateBottomSheetBehavior(bottomNavSheetBehavior, panelState.element.bottomSheetState, restoredState.bottomSheetState)
            panelState.element = restoredState
            panelStateFlow.emitWithContext(restoredState, AppDispatchers.main)
        }
        // No saved panel bundle means a fresh creation, so the panel is put into its reset state
        // instead.
        if (restored == null) {
            sharedPanel.reset()
        }

        // Groups the floating map buttons so they can be shown, hidden and given listeners by
        // ButtonType.
        val controls = MapControls(
            mission_map_location_floatingButton,
            map_compass_floatingButton,
            mission_map_avatarView,
            mission_map_back_floatingButton,
            mission_map_actionButton_floatingButton,
            mission_map_mapTools_floatingButton
        )
        // The map tools button opens a dialog bound to this mission id and map view model.
        controls.setVisibilityListener(MapControls.ButtonType.MAP_TOOLS) {
            val dialog = MapToolsDialog(requireContext(), s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID), mapViewModel)
            dialog.setOnShowListener(DialogListeners(dialog, 1))
            dialog.show()
        }
        // Called last, after the panel and controls exist.
        setupMap(missionId, map_mapView, controls, !s_2.g(requireArguments(), Destinations.ArgumentKeys.MEMBER_USERNAMES), true)
    }

    /**
     * Cancels running collectors first, then saves the navigator's back stack and the panel state
     * under the keys onViewCreated reads back; the sheet state is stored as a Gson JSON string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        coroutineScope.cancelJob()
        outState.putBundle("navigator_state", navigator!!.saveState())
        val panelBundle = Bundle()
        val panelState = sharedPanel.state.value
        panelBundle.putString("bottomSheetState", SystemUtils.gson.toJson(panelState.bottomSheetState))
        panelBundle.putBoolean("isShowingBottomNavScreen", panelState.isShowingBottomNavView)
        panelBundle.putBoolean("isShowingPanelScreen", panelState.isShowingPanelScreen)
        outState.putBundle("panel_state", panelBundle)
    }

    override fun onStart() {
        super.onStart()
        // Clears jobs left over from an earlier start before new collectors are launched.
        coroutineScope.cancelJob()
        // Show avatars
        mission_map_avatarView.fadeIn()
        // Close subscreen
        mission_map_back_floatingButton.setOnClickListener(ActionClickListener.DOWNLOAD_MAP)
        // Close bottom sheet panel
        panel_close_icon_layout.setOnClickListener(NavClickListener.coordinatorOption)

        // Shows the panel close button only on subscreens; on a tab root destination it is hidden.
        coroutineScope.getCoroutineScope(AppDispatchers.main).launch {
            // Show/hide panel close button
            currentDestination.collect { destination ->
                panel_close_icon_layout.setViewVisible(!sheetDestinations.values.contains(destination))
            }
        }
        // A reconnection refresh runs the failure notifier, while any other refresh shows an
        // indefinite snackbar with a refresh action.
        coroutineScope.getCoroutineScope(AppDispatchers.main).launch {
            // Async map updates
            mapViewModel.refreshEvents.collect {
                if (it.isReconnection) {
                    RefreshFailureNotifier(mapViewModel.refreshMonitor, this@NorneToContainerView)()
                } else {
                    showSnackbar(getString(R.string.map_updated_message), getString(R.string.refresh), w_2(this@NorneToContainerView, 5))
                }
            }
        }

        // Without a location tracker, neither the member filter nor the selection navigation below
        // is set up.
        val locationTracker = mapViewModel.locationTracker
        if (locationTracker != null) {
            var filterJob: Job? = null
            // The value is removed from the arguments once read, so a later onStart does not apply
            // the same filter again.
            val searching = arguments?.let { args ->
                args.getString("memberUserNames")?.also { args.remove("memberUserNames") }
            }
            if (searching != null) {
                // Waits for the map to report LOADED, ignoring other states, then waits one more
                // second before applying the filter.
                filterJob = coroutineScope.getCoroutineScope(AppDispatchers.main).launch {
                    mapViewModel.refreshMonitor.loadState.collect { state ->
                        if (state != ArcGISMapWrapper.LoadState.LOADED) return@collect
                        delay(1000L)
                        val userNames: Set<String> = SystemUtils.gson.fromJson(searching, object : TypeToken<Set<String>>() {}.type)
                        // A set of exactly one name, such as ["a"], selects that member alone; any
                        // other size, such as ["a","b"] or an empty set, becomes MultipleChange
                        // with every other category empty.
                        val command: TrackerCommand = if (userNames.size == 1) {
                            TrackerCommand.MemberChange(userNames.first())
                        } else {
                            TrackerCommand.MultipleChange(userNames, emptySet(), emptySet(), emptySet(), emptySet())
                        }
                        locationTracker.select(command)
                        // Cancelling its own job makes the filter apply only on the first LOADED
                        // state.
                        filterJob?.cancel()
                    }
                }
            }
            coroutineScope.getCoroutineScope(AppDispatchers.main).launch {
                // Open the screen matching a newly selected map item
                var previousSelection: MapSelection? = locationTracker.selection.value
                locationTracker.selection.collect { selection ->
                    if (previousSelection != selection) {
                        when (selection) {
                            is MapSelection.EmptyTarget -> {
                                // Clearing the selection closes a detail screen through a panel
                                // reset, but an open tab root is left as it is.
                                val panel = mapViewModel.sheetController
                                if (panel != null && !sheetDestinations.values.contains(currentDestination.value)) {
                                    panel.reset()
                                }
                            }
                            is MapSelection.MultipleItems -> {
                                // Every id list and the identified map elements go into one
                                // bundle, the map elements as JSON, for the map selection screen.
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                s_2.t(bundle, Destinations.ArgumentKeys.MEMBER_USERNAMES, selection.memberUsernames.toList())
                                s_2.t(bundle, Destinations.ArgumentKeys.CHAT_MESSAGE_IDS, selection.chatSketchIds.toList())
                                s_2.t(bundle, Destinations.ArgumentKeys.TASK_IDS, selection.taskIds.toList())
                                s_2.t(bundle, Destinations.ArgumentKeys.REPORT_IDS, selection.reportIds.toList())
                                bundle.putString(Destinations.ArgumentKeys.IDENTIFY_RESULTS.key, SystemUtils.gson.toJson(selection.mapElements.toList()))
                                // Navigation goes through MainCoordinator, not through this
                                // fragment's own navigator.
                                MainCoordinator.navigate(Destinations.MAP_SELECTION, bundle)
                            }
                            is MapSelection.SingleChatSketch -> {
                                val bundle = Bundle()
                                bundle.putString(Destinations.ArgumentKeys.CHAT_MESSAGE_ID.key, selection.chatId)
                                MainCoordinator.navigate(Destinations.CHAT_MESSAGE, bundle)
                            }
                            is MapSelection.SingleMapElement -> {
                                val bundle = Bundle()
                                bundle.putString(Destinations.ArgumentKeys.IDENTIFY_RESULT.key, SystemUtils.gson.toJson(selection.mapElement))
                                MainCoordinator.navigate(Destinations.IDENTIFY_RESULT_DETAILS, bundle)
                            }
                            is MapSelection.SingleMember -> {
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                bundle.putString(Destinations.ArgumentKeys.MEMBER_USERNAME.key, selection.memberUserName)
                                MainCoordinator.navigate(Destinations.MEMBER_DETAILS, bundle)
                            }
                            is MapSelection.SingleReport -> {
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                bundle.putString(Destinations.ArgumentKeys.REPORT_ID.key, selection.reportId)
                                MainCoordinator.navigate(Destinations.REPORT_FORM, bundle)
                            }
                            is MapSelection.SingleTask -> {
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                bundle.putString(Destinations.ArgumentKeys.TASK_ID.key, selection.taskId)
                                MainCoordinator.navigate(Destinations.TASK_VIEW, bundle)
                            }
                            else -> {}
                        }
                    }
                    // Updated on every emission, including ones that did not navigate.
                    previousSelection = selection
                }
            }
        }

        // Handle deep link arguments passed to this screen
        val notificationArgs = arguments?.let { args ->
            args.getBundle("args")?.also { args.remove("args") }
        }
        if (notificationArgs != null) {
            var deepLinkJob: Job? = null
            // Allow map to load first
            deepLinkJob = coroutineScope.getCoroutineScope(AppDispatchers.main).launch {
                mapViewModel.refreshMonitor.loadState.collect { state ->
                    if (state != ArcGISMapWrapper.LoadState.LOADED) return@collect
                    delay(500L)
                    val destination = s_2.q(notificationArgs) as Destinations
                    when (destination) {
                        // These destinations are opened directly, with the notification arguments
                        // passed through unchanged.
                        Destinations.CONVERSATION, Destinations.MISSION_AVATAR, Destinations.REPORT_HISTORY -> MainCoordinator.navigate(destination, notificationArgs)
                        Destinations.TASK_DETAILS -> {
                            // Instead of navigating, the task is selected on the map after the
                            // action button is hidden.
                            mapViewModel.coordinator?.hide(MapControls.ButtonType.ACTION)
                            val taskId = s_2.o(notificationArgs, Destinations.ArgumentKeys.TASK_ID)
                            mapViewModel.locationTracker?.select(TrackerCommand.TaskChange(taskId))
                        }
                        Destinations.REPORT_DETAILS -> {
                            mapViewModel.coordinator?.hide(MapControls.ButtonType.ACTION)
                            val reportId = s_2.o(notificationArgs, Destinations.ArgumentKeys.REPORT_ID)
                            // The report is selected on the map, and the report form is also
                            // opened explicitly with its mission, report and form ids.
                            mapViewModel.locationTracker?.select(TrackerCommand.ReportChange(reportId))
                            val bundle = Bundle()
                            bundle.putString("missionId", missionId)
                            bundle.putString("reportId", reportId)
                            bundle.putString("reportFormId", notificationArgs.getString("reportFormId"))
                            MainCoordinator.navigate(Destinations.REPORT_FORM, bundle)
                        }
                        else -> {}
                    }
                    // Cancelling its own job makes the deep link run only on the first LOADED
                    // state.
                    deepLinkJob?.cancel()
                }
            }
        }

        // When returning to the start screen, any leftover tab highlight is cleared.
        if (navigator!!.currentScreen == emptyStartScreen) {
            mission_map_bottomNavigationView.clearNavSelection()
        }
    }

    override fun onStop() {
        coroutineScope.cancelJob()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // call is wrapped, and the flag is cleared only on success.
        runCatching {
            requireContext().unregisterReceiver(bluetoothReceiver)
        }.onSuccess {
            receiverRegistered = false
        }

        snackbar?.dismiss()
        snackbar = null
        super.onStop()
    }

    override fun putResult(key: String, value: Any?) {
        navigator!!.putResult(key, value)
    }

    override fun <V> takeResult(key: String): V? = navigator!!.takeResult(key)

    /**
     * Back handling has a special case at the start screen. If back left a tab root, such as
     * TASK_LIST, it goes back once more. If back left a subscreen that sat directly on the start
     * screen, the panel is reset instead and true is returned.
     */
    override fun goBack(): Boolean {
        val navigator = navigator!!
        val destinationBeforeBack = navigator.currentScreen
        val isHandled = navigator.goBack()
        if (isHandled) {
            // Back reached the empty start screen
            val destinationAfterBack = navigator.currentScreen
            if (destinationAfterBack == emptyStartScreen) {
                return if (sheetDestinations.values.contains(destinationBeforeBack)) navigator.goBack()
                        else sharedPanel.reset().run { true }
            }
        }
        // Reached only when back did not land on the start screen; both early returns above skip
        // this assignment.
        stopped = false
        return isHandled
    }

    /**
     * Throws NullPointerException before onViewCreated, like the other delegates.
     */
    override val currentScreen: Destinations get() = navigator!!.currentScreen

    override val screenFlow: StateFlow<Destinations?> get() = currentDestination

    override fun popTo(screen: Destinations): Boolean = navigator!!.popTo(screen)

    /**
     * Called with every view state: redraws the map when an update arrives while the map is
     * LOADED, refreshes the tab badges, hands the event to the Bluetooth observer, and manages
     * Bluetooth and battery warnings.
     */
    override fun renderState(viewState: NorneToViewModel.ViewState) {
        val mapLoader = mapViewModel.refreshMonitor
        // An update that arrives before the map reports LOADED launches no render here.
        if (viewState.mapUpdate.updatedMap() != null && mapLoader.loadState.value == ArcGISMapWrapper.LoadState.LOADED) {
            coroutineScope.getCoroutineScope(AppDispatchers.main).launch { RenderMapContinuation(mapLoader) }
        }

        // Messages and tasks pass true for the last badge argument, and materials pass false.
        mission_map_bottomNavigationView.setNavBadge(R.id.missionMessagesView, viewState.messageCount, true)
        mission_map_bottomNavigationView.setNavBadge(R.id.taskListView, viewState.taskCount, true)
        mission_map_bottomNavigationView.setNavBadge(R.id.additionalMaterialsView, viewState.materialCount, false)

        viewState.event.handle(NorneToEventHandler(this) as (SyncListener.SyncStatus) -> Unit, EventHandlers.DEFAULT)

        // Bluetooth and battery checks run only while viewState reports the connection as true.
        if (viewState.isTalderaConnected) {
            // Adding receiver for bluetooth events like BT on/off
            if (!receiverRegistered) {
                requireContext().registerReceiver(bluetoothReceiver,
                    IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
                receiverRegistered = true
            }

            // If phone bluetooth is disabled, show snackbar
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            if (defaultAdapter != null && !defaultAdapter.isEnabled) {
                showBluetoothDisabledSnackbar()
            }

            // Low battery snackbar
            val myBattery = viewState.batteryLevel
            if (myBattery != null) {
                // toInt truncates, so 20.9 becomes 20 and shows the warning, while 21 dismisses
                // it.
                val batteryPercentage = myBattery.toInt()
                if (batteryPercentage <= 20) {
                    showSnackbar(
                        message = getString(R.string.taldera_battery_low_message, batteryPercentage),
                        actionText = getString(R.string.ok_string),
                        onClickListener = ActionClickListener.HIDE_MAP
                    )
                } else {
                    // Dismisses whatever snackbar is showing, including a Bluetooth warning shown
                    // just above in the same render.
                    snackbar?.dismiss()
                    snackbar = null
                }
            }
        }
    }

    fun showBluetoothDisabledSnackbar() {
        // The warning is shown only when ButtonManager has at least one button.
        if (ButtonManager.getInstance().buttons.isNotEmpty()) {
            showSnackbar(
                message = getString(R.string.bluetooth_disabled_snackbar_message),
                actionText = getString(R.string.ok_string),
                onClickListener = u_2(this, 4)
            )
        }
    }

    /**
     * Shows an indefinite snackbar anchored at the top of mission_map_top_snackbar, themed with
     * app colors and dismissible by swipe. Replacing it dismisses the previous one, so only the
     * newest message stays visible.
     */
    fun showSnackbar(message: String, actionText :String, onClickListener: View.OnClickListener) {
        snackbar?.dismiss()
        snackbar = Snackbar.make(mission_map_top_snackbar, message, Snackbar.LENGTH_INDEFINITE).apply {
            (view.layoutParams as CoordinatorLayout.LayoutParams).gravity = Gravity.TOP
            val accentColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(accentColor)
            val bgColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.clr_foreground_1))
            view.backgroundTintList = bgColor
            setDismissible()
            val mainTextColor = ContextCompat.getColor(requireContext(), R.color.clr_text_1)
            ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(mainTextColor)
            setAction(actionText, onClickListener)
            show()
        }
    }

    /** Applies the new sheet state to the behavior, changing only what differs */
    fun updateBottomSheetBehavior(behavior: BottomSheetBehavior<*>, oldState: BottomSheetState, newState: BottomSheetState) {
        // A collapsed sheet whose peek height changes is collapsed again afterwards
        val recollapse = behavior.peekHeight != newState.peekHeight &&
                oldState.panelState == BottomSheetBehavior.STATE_COLLAPSED &&
                newState.panelState == BottomSheetBehavior.STATE_COLLAPSED
        // Each property is written only when it differs from the behavior's current value.
        if (behavior.peekHeight != newState.peekHeight) {
            behavior.peekHeight = newState.peekHeight
        }
        if (behavior.isHideable != newState.isHideable) {
            behavior.isHideable = newState.isHideable
        }
        if (behavior.isDraggable != newState.isDraggable) {
            behavior.isDraggable = newState.isDraggable
        }
        if (oldState.panelState != newState.panelState) {
            // Skipped when the panel state is unchanged, so the behavior is not asked to move to a
            // state it is already in.
            behavior.state = newState.panelState
        }
        if (recollapse) {
            // Example: peek height 100 to 200 while collapsed in both states skips the state write
            // above, so the sheet is collapsed again here to settle at the new height.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun navigate(screen: Destinations, args: Bundle?) = navigator!!.navigate(screen, args)

    override fun reset() = navigator!!.reset()

    /**
     * Alias for reset, which clears the navigator back stack.
     */
    fun clearBackStack() = reset()

    /**
     * If the user cancels the request to turn Bluetooth on, the warning is shown again; other
     * results for that request do nothing, and other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ENABLE_BLUETOOTH -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        showBluetoothDisabledSnackbar()
                    }
                }
            } else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val REQUEST_ENABLE_BLUETOOTH = 1323
        const val CONTAINER_INDEX = 0
        const val INDEX = 0
    }

    /** The map's collaborators shared by the map screens (the panel pieces read them). */
    fun getRefreshViewModel() = mapViewModel

    /**
     * Returns null when there is no view, unlike the getters below, which throw.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Each getter looks the view up again on every access; requireView throws
     * IllegalStateException before onCreateView or after the view is destroyed.
     */
    private val map_compass_floatingButton get() = requireView().findViewById<FloatingActionButton>(R.id.map_compass_floatingButton)
    private val mission_map_sliding_bottomSheet get() = requireView().findViewById<ConstraintLayout>(R.id.mission_map_sliding_bottomSheet)
    private val mission_map_bottomNavigationView get() = requireView().findViewById<BottomNavigationView>(R.id.mission_map_bottomNavigationView)
    private val mission_map_location_floatingButton get() = requireView().findViewById<FloatingActionButton>(R.id.mission_map_location_floatingButton)
    private val mission_map_avatarView get() = requireView().findViewById<View>(R.id.mission_map_avatarView)
    private val mission_map_back_floatingButton get() = requireView().findViewById<FloatingActionButton>(R.id.mission_map_back_floatingButton)
    private val mission_map_actionButton_floatingButton get() = requireView().findViewById<FloatingActionButton>(R.id.mission_map_actionButton_floatingButton)
    private val mission_map_mapTools_floatingButton get() = requireView().findViewById<FloatingActionButton>(R.id.mission_map_mapTools_floatingButton)
    private val map_mapView get() = requireView().findViewById<MapView>(R.id.map_mapView)
    private val panel_close_icon_layout get() = requireView().findViewById<View>(R.id.panel_close_icon_layout)
    private val mission_map_top_snackbar get() = requireView().findViewById<View>(R.id.mission_map_top_snackbar)

}

private fun View.fadeIn() {
    // Alpha is zeroed before the view becomes visible, so it never flashes at full opacity before
    // the fade starts.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).start()
}

/** Lets the user swipe the snackbar away. */
private fun Snackbar.setDismissible() {
    // The swipe gesture works only inside a CoordinatorLayout, which showSnackbar's layout params
    // cast already requires.
    behavior = com.google.android.material.snackbar.BaseTransientBottomBar.Behavior()
}
