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
import animation.fadeIn
import basemap.BaseMapFragment
import basevm.EventHandlers
import buttons.ButtonManager
import com.esri.arcgisruntime.internal.security.u_2
import com.esri.arcgisruntime.internal.security.w_2
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.architecture.coordinator.impl.MapControls
import com.esri.responder.common.util.setDismissible
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.gson.reflect.TypeToken
import app.coroutine.AppDispatchers
import concurrency.JobScope
import concurrency.setValueOn
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.mission_map_container_layout.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import listeners.ClickActions
import maploading.MapLoader
import maptools.MapToolsDialog
import norneto.BottomNavItemListener
import norneto.BottomNavScreenHandler
import norneto.DestinationResolver
import norneto.NorneToEventHandler
import norneto.NorneToViewModel
import norneto.NavigatorListener
import norneto.PanelStateListener
import norneto.PanelStateUpdater
import norneto.SharedPanel
import norneto.SheetCallback
import navigation.Destinations
import navigation.Navigator
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import panelactions.PanelClickActions
import app.bottomsheet.BottomSheetState
import sheet.NavigationGraph
import sheet.Panel
import sheet.SheetNavigator
import system.SystemUtils
import tracking.MapSelection
import tracking.TrackerCommand
import viewutils.DialogListeners
import viewutils.handleInsets
import viewutils.setBadge
import viewutils.setVisible
import viewutils.uncheckAllItems

/**
 * Map screen for one mission. It hosts a sheet navigator for the sliding panel and delegates every
 * Navigator call to it.
 */
class NorneToContainerView : BaseMapFragment<NorneToViewModel.ViewState, NorneToViewModel>(), Navigator<Destinations> {

    override val viewModel: NorneToViewModel by lazy {
        // Lazy, so the mission id is read from the arguments only when the view model is first
        // used.
        getViewModel<NorneToViewModel> { parametersOf(s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID)) }
    }

    private lateinit var missionId: String

    private var snackbar: Snackbar? = null
    private var receiverRegistered = false
    private var isLandscape = false

    private val coroutineScope = JobScope()
    private lateinit var navigator: SheetNavigator

    private lateinit var emptyStartScreen: Destinations
    private lateinit var sharedPanel: SharedPanel
    override lateinit var currentDestination: StateFlow<Destinations>

    private val bluetoothReceiver: BluetoothStateReceiver by lazy { BluetoothStateReceiver(this) }

    /**
     * Bottom navigation item ids mapped to the tab screens they open. The close button and the
     * back handling both treat these destinations differently from other panel screens.
     */
    val sheetDestinations: Map<Int, Destinations> = mapOf(
        R.id.missionMessagesView to Destinations.MISSION_MESSAGES,
        R.id.taskListView to Destinations.TASK_LIST,
        R.id.reportTabsView to Destinations.REPORT_TABS,
        R.id.additionalMaterialsView to Destinations.ADDITIONAL_MATERIALS
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mission_map_container_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.handleInsets()
        val currentOrientation = resources.configuration.orientation
        isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE

        map_compass_floatingButton.visibility = View.GONE

        missionId = s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID)

        // This key is written in onSaveInstanceState. It is null on a fresh start, and the
        // navigator then begins at the graph's start destination.
        val bundledNavbarState = savedInstanceState?.getBundle("navigator_state")
        val navigationGraph = NavigationGraph.parse(requireContext(), R.navigation.mission_map_nav_graph, DestinationResolver)
        // The graph's start destination acts as an empty screen. Landing on it means no panel
        // content is shown.
        emptyStartScreen = navigationGraph.startDestination as Destinations

        // Mission Map Container controls the Sliding/Bottom Nav panel navigation
        val startDestinationArguments = Bundle()
        startDestinationArguments.putString("missionId",
            arguments?.let { s_2.o(it, Destinations.ArgumentKeys.MISSION_ID) })
        navigator = SheetNavigator(
            childFragmentManager,
            R.id.mission_map_sliding_nav_host,
            navigationGraph,
            startDestinationArguments,
            bundledNavbarState,
            NavigatorListener(this)
        )
        currentDestination = navigator.currentDestination

        val initialPanelState = Panel.State()
        // One mutable holder is shared by the handler, updater, callback and panel, so all of them
        // read and write the same current state.
        val panelState = Ref.ObjectRef<Panel.State>()
        panelState.element = initialPanelState
        val panelStateFlow = MutableStateFlow(initialPanelState)
        val screenHandler = BottomNavScreenHandler(this, panelStateFlow, panelState)
        val panelStateListener = PanelStateListener(this)
        val panelStateUpdater = PanelStateUpdater(panelState, panelStateFlow, panelStateListener)

        // Sliding BottomSheet
        val bottomNavSheetBehavior = BottomSheetBehavior.from(mission_map_sliding_bottomSheet)
        // A fresh Panel.State supplies the defaults. A saved state, if any, overrides them below.
        bottomNavSheetBehavior.peekHeight = panelState.element.sheetState.peekHeight
        bottomNavSheetBehavior.isFitToContents = panelState.element.sheetState.isFitToContents
        // Shared flag handed to the sheet callback. It starts false.
        val isProgrammaticBackStackClear = Ref.BooleanRef()
        bottomNavSheetBehavior.addBottomSheetCallback(SheetCallback(bottomNavSheetBehavior, panelState, this, isProgrammaticBackStackClear, panelStateUpdater))

        sharedPanel = SharedPanel(panelStateFlow, this, bottomNavSheetBehavior, panelState, panelStateUpdater, initialPanelState)

        // Bottom navigation
        val bottomNavListener = BottomNavItemListener(panelState, this, bottomNavSheetBehavior, panelStateUpdater, screenHandler)
        mission_map_bottomNavigationView.setOnItemSelectedListener(bottomNavListener)
        mission_map_bottomNavigationView.uncheckAllItems()

        // The selection collector in onStart closes the panel through this reference.
        mapViewModel.panel = sharedPanel

        // Restore the sheet state from the saved panel state
        val restored = savedInstanceState?.getBundle("panel_state")?.let { state ->
            val sheetState = state.getString("bottomSheetState").let { SystemUtils.gson.fromJson(it, BottomSheetState::class.java) }
            val restoredState = Panel.State(
                sheetState = sheetState,
                isShowingBottomNavScreen = state.getBoolean("isShowingBottomNavScreen"),
                isShowingPanelScreen = state.getBoolean("isShowingPanelScreen")
            )
            // Runs before panelState.element is replaced, because the old sheet state is the one
            // compared against.
            updateBottomSheetBehavior(bottomNavSheetBehavior, panelState.element.sheetState, restoredState.sheetState)
            panelState.element = restoredState
            panelStateFlow.setValueOn(restoredState, AppDispatchers.immediate)
        }
        // With nothing to restore, the screen always starts with the panel closed.
        if (restored == null) {
            sharedPanel.close()
        }

        val controls = MapControls(
            mission_map_location_floatingButton,
            map_compass_floatingButton,
            mission_map_avatarView,
            mission_map_back_floatingButton,
            mission_map_actionButton_floatingButton,
            mission_map_mapTools_floatingButton
        )
        controls.setOnClickListener(MapControls.Button.MAP_TOOLS) {
            val dialog = MapToolsDialog(requireContext(), s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID), mapViewModel)
            dialog.setOnShowListener(DialogListeners(dialog, 1))
            dialog.show()
        }
        setupMap(missionId, map_mapView, controls, !s_2.g(arguments, Destinations.ArgumentKeys.MEMBER_USERNAMES), true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stops every collector once state is saved. onStart relaunches them.
        coroutineScope.cancel()
        outState.putBundle("navigator_state", navigator.saveState())
        val panelBundle = Bundle()
        val panelState = sharedPanel.state.value
        panelBundle.putString("bottomSheetState", SystemUtils.gson.toJson(panelState.sheetState))
        panelBundle.putBoolean("isShowingBottomNavScreen", panelState.isShowingBottomNavScreen)
        panelBundle.putBoolean("isShowingPanelScreen", panelState.isShowingPanelScreen)
        outState.putBundle("panel_state", panelBundle)
    }

    override fun onStart() {
        super.onStart()
        // Cancels collectors left from an earlier start, so each flow has only one collector.
        coroutineScope.cancel()
        // Show avatars
        mission_map_avatarView.fadeIn()
        // Close subscreen
        mission_map_back_floatingButton.setOnClickListener(ClickActions.navigateBack)
        // Close bottom sheet panel
        panel_close_icon_layout.setOnClickListener(PanelClickActions.close)

        coroutineScope.scope(AppDispatchers.main).launch {
            // Show/hide panel close button
            currentDestination.collect { destination ->
                panel_close_icon_layout.setVisible(!sheetDestinations.values.contains(destination))
            }
        }
        coroutineScope.scope(AppDispatchers.main).launch {
            // Async map updates
            mapViewModel.refreshEvents.collect {
                // After a reconnection the map reloads at once. Other updates let the user choose
                // to refresh from a snackbar.
                if (it.isReconnection) {
                    mapViewModel.mapLoader.reload()
                } else {
                    showSnackbar(getString(R.string.map_updated_message), getString(R.string.refresh), w_2(this@NorneToContainerView, 5))
                }
            }
        }

        val locationTracker = mapViewModel.locationTracker
        if (locationTracker != null) {
            var filterJob: Job? = null
            // The key is removed once read, so the focus happens only on the first start and not
            // on every later onStart.
            val searching = arguments?.let { args ->
                args.getString("memberUserNames")?.also { args.remove("memberUserNames") }
            }
            if (searching != null) {
                filterJob = coroutineScope.scope(AppDispatchers.main).launch {
                    mapViewModel.mapLoader.loadState.collect { state ->
                        if (state != MapLoader.LoadState.LOADED) return@collect
                        delay(1000L)
                        // A single name focuses that member. Any other count, an empty set
                        // included, becomes a group focus.
                        val userNames: Set<String> = SystemUtils.gson.fromJson(searching, object : TypeToken<Set<String>>() {}.type)
                        val command: TrackerCommand = if (userNames.size == 1) {
                            TrackerCommand.FocusMember(userNames.first())
                        } else {
                            TrackerCommand.FocusGroup(userNames, emptySet(), emptySet(), emptySet(), emptySet())
                        }
                        locationTracker.commands.send(command)
                        // Ends this collector after the first LOADED state, so the command is sent
                        // only once.
                        filterJob?.cancel()
                    }
                }
            }
            coroutineScope.scope(AppDispatchers.main).launch {
                // Open the screen matching a newly selected map item
                var previousSelection: MapSelection? = locationTracker.selection.value
                locationTracker.selection.collect { selection ->
                    if (previousSelection != selection) {
                        when (selection) {
                            is MapSelection.Cleared -> {
                                val panel = mapViewModel.panel
                                // Tab screens stay open when the selection is cleared. Only other
                                // panel screens close.
                                if (panel != null && !sheetDestinations.values.contains(currentDestination.value)) {
                                    panel.close()
                                }
                            }
                            is MapSelection.Multiple -> {
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                s_2.t(bundle, Destinations.ArgumentKeys.MEMBER_USERNAMES, selection.memberUserNames.toList())
                                s_2.t(bundle, Destinations.ArgumentKeys.CHAT_MESSAGE_IDS, selection.chatMessageIds.toList())
                                s_2.t(bundle, Destinations.ArgumentKeys.TASK_IDS, selection.taskIds.toList())
                                s_2.t(bundle, Destinations.ArgumentKeys.REPORT_IDS, selection.reportIds.toList())
                                // Identify results are passed as a JSON string, not as typed
                                // bundle values.
                                bundle.putString(Destinations.ArgumentKeys.IDENTIFY_RESULTS.key, SystemUtils.gson.toJson(selection.identifyResults.toList()))
                                MainCoordinator.navigate(Destinations.MAP_SELECTION, bundle)
                            }
                            is MapSelection.ChatMessage -> {
                                val bundle = Bundle()
                                bundle.putString(Destinations.ArgumentKeys.CHAT_MESSAGE_ID.key, selection.messageId)
                                MainCoordinator.navigate(Destinations.CHAT_MESSAGE, bundle)
                            }
                            is MapSelection.IdentifyResult -> {
                                val bundle = Bundle()
                                bundle.putString(Destinations.ArgumentKeys.IDENTIFY_RESULT.key, SystemUtils.gson.toJson(selection.result))
                                MainCoordinator.navigate(Destinations.IDENTIFY_RESULT_DETAILS, bundle)
                            }
                            is MapSelection.Member -> {
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                bundle.putString(Destinations.ArgumentKeys.MEMBER_USERNAME.key, selection.userName)
                                MainCoordinator.navigate(Destinations.MEMBER_DETAILS, bundle)
                            }
                            is MapSelection.Report -> {
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                bundle.putString(Destinations.ArgumentKeys.REPORT_ID.key, selection.reportId)
                                MainCoordinator.navigate(Destinations.EDIT_REPORT, bundle)
                            }
                            is MapSelection.Task -> {
                                val bundle = Bundle()
                                bundle.putString("missionId", missionId)
                                bundle.putString(Destinations.ArgumentKeys.TASK_ID.key, selection.taskId)
                                MainCoordinator.navigate(Destinations.TASK_VIEW, bundle)
                            }
                            else -> {}
                        }
                    }
                    // Updated after every emission, whether or not it navigated.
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
            deepLinkJob = coroutineScope.scope(AppDispatchers.main).launch {
                mapViewModel.mapLoader.loadState.collect { state ->
                    if (state != MapLoader.LoadState.LOADED) return@collect
                    // Waits half a second after the map reports LOADED before acting on the link.
                    delay(500L)
                    val destination = s_2.q(notificationArgs) as Destinations
                    when (destination) {
                        // These screens receive the deep link arguments unchanged.
                        Destinations.MISSION_AVATAR, Destinations.REPORT_HISTORY -> MainCoordinator.navigate(destination, notificationArgs)
                        // Only focuses the task on the map. No screen is opened.
                        Destinations.TASK_DETAILS -> {
                            mapViewModel.mapControls?.hide(MapControls.Button.ACTION)
                            val taskId = s_2.o(notificationArgs, Destinations.ArgumentKeys.TASK_ID)
                            mapViewModel.locationTracker?.commands?.send(TrackerCommand.FocusTask(taskId))
                        }
                        // Focuses the report on the map and also opens it for editing.
                        Destinations.REPORT_DETAILS -> {
                            mapViewModel.mapControls?.hide(MapControls.Button.ACTION)
                            val reportId = s_2.o(notificationArgs, Destinations.ArgumentKeys.REPORT_ID)
                            mapViewModel.locationTracker?.commands?.send(TrackerCommand.FocusReport(reportId))
                            val bundle = Bundle()
                            bundle.putString("missionId", missionId)
                            bundle.putString("reportId", reportId)
                            MainCoordinator.navigate(Destinations.EDIT_REPORT, bundle)
                        }
                        else -> {}
                    }
                    // Ends this collector after the first LOADED state, so the link is handled
                    // only once.
                    deepLinkJob?.cancel()
                }
            }
        }

        // On the empty start screen no bottom-nav tab should appear selected.
        if (navigator.current() == emptyStartScreen) {
            mission_map_bottomNavigationView.uncheckAllItems()
        }
    }

    override fun onStop() {
        coroutineScope.cancel()
        // unregisterReceiver throws when the receiver is not registered. The flag is reset only if
        // unregistering succeeded.
        runCatching {
            requireContext().unregisterReceiver(bluetoothReceiver)
        }.onSuccess {
            receiverRegistered = false
        }

        snackbar?.dismiss()
        snackbar = null
        super.onStop()
    }

    override fun putNavigatorArg(key: String, value: Any?) {
        // The value must be non-null, because the cast throws on null.
        navigator.args[key] = value as Any
    }

    override fun getNavigatorArg(key: String): Any? = navigator.getNavigatorArg(key)

    /**
     * Returns true when back was consumed here.
     */
    override fun onBackPressed(): Boolean {
        val destinationBeforeBack = navigator.current()
        val isHandled = navigator.onBackPressed()
        if (isHandled) {
            // Back reached the empty start screen
            val destinationAfterBack = navigator.current()
            // The empty start screen is never left showing after back. From a tab screen, back
            // pops once more. From any other screen, the panel closes and back counts as handled.
            if (destinationAfterBack == emptyStartScreen) {
                return if (sheetDestinations.values.contains(destinationBeforeBack)) navigator.onBackPressed()
                        else sharedPanel.close().run { true }
            }
        }
        stopped = false
        return isHandled
    }

    override fun current(): Destinations = navigator.current()

    override fun popBackStackTo(destination: Destinations): Boolean = navigator.popBackStackTo(destination)

    override fun render(viewState: NorneToViewModel.ViewState) {
        val mapLoader = mapViewModel.mapLoader
        // Reloads only a map that is already loaded. An update that arrives during loading does
        // not start another load.
        if (viewState.mapUpdate.updatedMap() != null && mapLoader.loadState.value == MapLoader.LoadState.LOADED) {
            coroutineScope.scope(AppDispatchers.main).launch { mapLoader.reload() }
        }

        mission_map_bottomNavigationView.setBadge(R.id.missionMessagesView, viewState.messageCount, true)
        mission_map_bottomNavigationView.setBadge(R.id.taskListView, viewState.taskCount, true)
        mission_map_bottomNavigationView.setBadge(R.id.additionalMaterialsView, viewState.materialCount, false)

        viewState.event.handle(NorneToEventHandler(this), EventHandlers.DEFAULT)

        // The flag keeps the receiver from being registered twice. onStop unregisters it.
        if (viewState.isTalderaConnected) {
            // Adding receiver for bluetooth events like BT on/off
            if (!receiverRegistered) {
                requireContext().registerReceiver(bluetoothReceiver,
                    IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
                receiverRegistered = true
            }

            // If phone bluetooth is disabled, show snackbar
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // getDefaultAdapter returns null on devices without bluetooth. Then no snackbar is
            // shown.
            if (defaultAdapter != null && !defaultAdapter.isEnabled) {
                showBluetoothDisabledSnackbar()
            }

            // Low battery snackbar
            val myBattery = viewState.batteryLevel
            if (myBattery != null) {
                val batteryPercentage = myBattery.toInt()
                // The threshold is inclusive: 20 shows the warning and 21 does not.
                if (batteryPercentage <= 20) {
                    showSnackbar(
                        message = getString(R.string.taldera_battery_low_message, batteryPercentage),
                        actionText = getString(R.string.ok_string),
                        onClickListener = ClickActions.dismiss
                    )
                } else {
                    // Above the threshold, any snackbar on screen is dismissed, not only the
                    // battery one.
                    snackbar?.dismiss()
                    snackbar = null
                }
            }
        }
    }

    fun showBluetoothDisabledSnackbar() {
        // Shown only while ButtonManager holds at least one button.
        if (ButtonManager.getInstance().buttons.isNotEmpty()) {
            showSnackbar(
                message = getString(R.string.bluetooth_disabled_snackbar_message),
                actionText = getString(R.string.ok_string),
                onClickListener = u_2(this, 4)
            )
        }
    }

    private fun showSnackbar(message: String, actionText :String, onClickListener: View.OnClickListener) {
        // Only one snackbar is shown at a time. A new one replaces the previous one.
        snackbar?.dismiss()
        // An indefinite snackbar stays until its action runs, it is swiped away or it is dismissed
        // in code.
        snackbar = Snackbar.make(mission_map_top_snackbar, message, Snackbar.LENGTH_INDEFINITE).apply {
            (view.layoutParams as CoordinatorLayout.LayoutParams).gravity = Gravity.TOP
            val accentColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            (view.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(accentColor)
            val bgColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.clr_foreground_1))
            view.backgroundTintList = bgColor
            setDismissible()
            val mainTextColor = ContextCompat.getColor(requireContext(), R.color.clr_text_1)
            (view.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(mainTextColor)
            setAction(actionText, onClickListener)
            show()
        }
    }

    /** Applies the new sheet state to the behavior, changing only what differs */
    fun updateBottomSheetBehavior(behavior: BottomSheetBehavior<*>, oldState: BottomSheetState, newState: BottomSheetState) {
        // A collapsed sheet whose peek height changes is collapsed again afterwards
        val recollapse = behavior.peekHeight != newState.peekHeight &&
                oldState.state == BottomSheetBehavior.STATE_COLLAPSED &&
                newState.state == BottomSheetBehavior.STATE_COLLAPSED
        // The recollapse flag above is computed first, because it compares against the peek height
        // before this assignment.
        if (behavior.peekHeight != newState.peekHeight) {
            behavior.peekHeight = newState.peekHeight
        }
        if (behavior.isHideable != newState.isHideable) {
            behavior.isHideable = newState.isHideable
        }
        if (behavior.skipCollapsed != newState.skipCollapsed) {
            behavior.skipCollapsed = newState.skipCollapsed
        }
        // The state is compared with the old recorded state, not with the behavior's live state.
        if (oldState.state != newState.state) {
            behavior.state = newState.state
        }
        if (recollapse) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun navigateTo(destination: Destinations, args: Bundle?) = navigator.navigateTo(destination, args)

    override fun clearBackStack() {
        navigator.backStack.clear()
        // The back stack is never left empty. After clearing, it always holds the graph's start
        // destination with its start arguments.
        navigator.navigateTo(navigator.graph.startDestination, navigator.startArguments)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ENABLE_BLUETOOTH -> {
                when (resultCode) {
                    // If the user declines to enable bluetooth, the warning snackbar shows again.
                    // Other results for this request are ignored.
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
    }
}
