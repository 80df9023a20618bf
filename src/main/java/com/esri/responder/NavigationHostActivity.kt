/*
 * Hosts the app's fragment screens in one activity. Each creation rebuilds the screen navigator,
 * passes it and the injected data services to the shared MainCoordinator, and restarts the
 * coordinator's three background coroutines. A configuration change recreates the activity and
 * sets a process-wide flag, so the teardown that follows keeps the current mission. Other code can
 * suspend on file, photo, image and permission results through awaiter wrappers built as fields.
 * Deep-link intents route certain destinations through the mission map screen.
 */
package com.esri.responder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.s_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.attachments.PermissionUtils
import app.attachments.hideKeyboard
import app.attachments.toggleOrientationLock
import app.bottomsheet.FragmentScreenNavigator
import app.bottomsheet.NavGraphRules
import app.context.ActivityHolder
import app.coroutine.ActivityResultAwaiter
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.di.koinApplication
import app.config.JsonCodec
import app.analytics.troubleshoot.LogSink
import app.mission.api.MissionRepository
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.KeyValueStore
import app.mission.common.Pageable
import navigation.Destinations
import navigation.darkmode.CheckDarkModeAndPermissions
import com.esri.responder.architecture.coordinator.impl.AppStateCombineCoroutine
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.architecture.coordinator.impl.NetworkStatusCollector
import com.esri.responder.architecture.coordinator.impl.StartCoordinatorCoroutine
import com.esri.responder.elevenone.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.io.File
import java.lang.ref.WeakReference

/**
 * The activity-result awaiters are built as fields, so they exist before onCreate runs.
 */
class NavigationHostActivity : AppCompatActivity() {
    /**
     * Holds the coroutine job for work this activity starts, such as the permission check.
     */
    private val scope = JobScopeHolder()
    private val coordinator = MainCoordinator
    /**
     * Caches views by id so each view is looked up only once.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private val pickAnyFilesLauncher = ActivityResultAwaiter<Array<String>, Uri?>(
        this,
        OpenDocumentsContract()
    )

    private val createDocumentContract = CreateDocumentContract()
    private val createDocumentLauncher = ActivityResultAwaiter<String, Uri?>(
        this,
        createDocumentContract
    )

    private val takePhotoLauncher = ActivityResultAwaiter<Uri, Boolean>(
        this,
        ActivityResultContracts.TakePicture()
    )

    private val requestPermissionLauncher = ActivityResultAwaiter<String, Boolean>(
        this,
        ActivityResultContracts.RequestPermission()
    )

    private val pickImagesLauncher = ActivityResultAwaiter<String, List<@JvmSuppressWildcards Uri>>(
        this,
        ActivityResultContracts.GetMultipleContents()
    )

    lateinit var navigator: FragmentScreenNavigator

    /**
     * Enabled back callbacks handle back first. With none enabled, the activity finishes only when
     * coordinator.isDestinationCurrent() is false. Otherwise back does nothing.
     */
    override fun onBackPressed() {
        val hasEnabledCallbacks = onBackPressedDispatcher.hasEnabledCallbacks()
        if (hasEnabledCallbacks) {
            onBackPressedDispatcher.onBackPressed()
        } else if (!coordinator.isDestinationCurrent()) {
            finish()
        }
    }

    /**
     * Any configuration change restarts the activity. The flag tells onDestroy that this is a
     * restart and not an exit.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ResponderApplication.isRecreating = true
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cancels any job this holder already has before new work is launched on it.
        scope.cancelJob()

        installSplashScreen()

        super.onCreate(savedInstanceState)
        ActivityHolder.currentActivity = WeakReference(this)
        setContentView(R.layout.activity_navigation_host_layout)

        val store = get<KeyValueStore>()
        val keyDark = getString(R.string.settings_dark_mode_key)
        // A missing value counts as false.
        val isDarkMode = store.getBoolean("settings_dark_mode_key") ?: false

        // Stores the first value of the returned pair only when it differs from the current
        // setting, which avoids a needless write.
        val (newLockState, isLocked) = toggleOrientationLock(isDarkMode)
        if (isDarkMode != newLockState) {
            store.putBoolean(keyDark, newLockState)
        }

        window.navigationBarColor = ContextCompat.getColor(this, R.color.toolbar_background)
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_background))

        // Finds the root layout on the first call and caches it. The cast assumes main_layout is a
        // ConstraintLayout.
        viewCache.getOrPut(R.id.main_layout) {
            findViewById(R.id.main_layout)
        }.let { root ->
            (root as ConstraintLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.clr_foreground_1))
        }
        // Registers the shared launcher that PermissionUtils uses to request several permissions
        // at once.
        PermissionUtils.launcher =
            ActivityResultAwaiter(this, ActivityResultContracts.RequestMultiplePermissions())

        val permissionRequest = PermissionUtils.PermissionRequests()

        // Each RequestInfo pairs a feature label and a denial message with the permissions that
        // feature needs.
        permissionRequest.uniqueRequests.add(
            PermissionUtils.PermissionRequests.RequestInfo(
                getString(R.string.notifications),
                getString(R.string.permission_denied_feature_message),
                setOf(Manifest.permission.POST_NOTIFICATIONS),
                false
            )
        )

        // Starts the dark-mode and permission check only when some requested permission is still
        // missing.
        if (!PermissionUtils.run { areAllGranted(permissionRequest) }) {
            scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                CheckDarkModeAndPermissions(this@NavigationHostActivity, permissionRequest).checkDarkModeAndInitialPermissions()
            }
        }

        // The navigator restores its back stack from the bundle that onSaveInstanceState wrote.
        // Its factory resolves each screen's Fragment from Koin, qualified by the screen's name,
        // and passes the navigation args as a parameter.
        if (!this::navigator.isInitialized) {
            navigator = FragmentScreenNavigator(
                supportFragmentManager,
                R.id.nav_host,
                NavGraphRules.Companion.parseNavGraph(this, R.xml.nav_graph) { Destinations.fromName(it) },
                null,
                savedInstanceState?.getBundle("ScreenFragmentNavigator")
            ) { screen: Destinations, args: Bundle? ->
                this@NavigationHostActivity.get<Fragment>(named(screen.name)) { parametersOf(args) }
            }

            // Hand the navigator and its dependencies to the coordinator and start its background work
            MainCoordinator.scope.cancelJob()
            // MainCoordinator is a shared object, so these fields outlive the activity. They are
            // reassigned on each creation so that they point at the current navigator.
            MainCoordinator.coordinatorNavigator = navigator
            MainCoordinator.database = koinApplication.koin.get<DataCache>()
            MainCoordinator.aggregateServerMediator = koinApplication.koin.get<ServerMediator>()
            MainCoordinator.sessionCache = koinApplication.koin.get<MissionRepository>(named("MissionServer"))
            MainCoordinator.sessionRepo = koinApplication.koin.get<Pageable>()
            MainCoordinator.analyticsTool = koinApplication.koin.get<LogSink>()
            // These launch after scope.cancelJob() has stopped the previous instance's copies, so
            // each coroutine runs only once after a restart.
            MainCoordinator.scope.getCoroutineScope(AppDispatchers.mainDispatcher)
                .launch { StartCoordinatorCoroutine()() }
            MainCoordinator.scope.getCoroutineScope(AppDispatchers.ioDispatcher)
                .launch { NetworkStatusCollector()() }
            MainCoordinator.scope.getCoroutineScope(AppDispatchers.ioDispatcher)
                .launch { AppStateCombineCoroutine()() }
        }
        // Registers the foreground observer with the process lifecycle, which reports the app's
        // foreground state rather than this activity's.
        ProcessLifecycleOwner.get().lifecycle.addObserver(JsonCodec.foregroundObserver)
        // The screen's on/off state, which AppStateCombineCoroutine combines with the foreground state.
        JsonCodec.serviceFactory.subscribe()
    }

    override fun onDestroy() {
        // The mission is cleared only on a real exit. If onConfigurationChanged set the flag
        // first, this step is skipped and the flag is reset for the next instance.
        if (!ResponderApplication.isRecreating) {
            koinApplication.koin.get<ServerMediator>().clearMission()
        }
        ResponderApplication.isRecreating = false
        // Its receiver is registered on this activity.
        JsonCodec.serviceFactory.unsubscribe()
        super.onDestroy()
    }

    /**
     * Handles deep links delivered to the running activity. The intent must carry a bundle extra
     * named "DeepLink"; without one, nothing happens.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getBundleExtra("DeepLink")?.let { extra ->
            val args = s_2.p(extra)
            val screen = s_2.q(args) as Destinations

            val ordinal = screen.ordinal
            // Only these destinations are opened inside a mission
            if (ordinal == 21 || ordinal == 26 || ordinal == 34) {
                ActivityHolder.getActivity().hideKeyboard()
                // The navigator is read from MainCoordinator, the one onCreate assigned.
                val navigator = MainCoordinator.coordinatorNavigator
                when {
                    // popTo returns true when MISSION_LIST could be reached. In that case the
                    // mission map opens directly above it. Otherwise the stack drops to HOME
                    // first.
                    navigator.popTo(Destinations.MISSION_LIST) -> {
                        // The map receives the mission id, the target screen and its original
                        // args, so it can open that screen in turn.
                        coordinator.navigate(
                            destination = Destinations.MISSION_MAP,
                            bundle = Bundle().apply {
                                putString("missionId", s_2.o(args, Destinations.ArgumentKeys.MISSION_ID))
                                putSerializable("screen", screen)
                                putBundle("args", args)
                            }
                        )
                    }

                    else -> {
                        MainCoordinator.coordinatorNavigator.popTo(Destinations.HOME)
                        coordinator.navigate(
                            destination = Destinations.MISSION_MAP,
                            bundle = Bundle().apply {
                                putString("missionId", s_2.o(args, Destinations.ArgumentKeys.MISSION_ID))
                                putSerializable("screen", screen)
                                putBundle("args", args)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        // Refreshes the weak reference each time the activity becomes visible. Being weak, it does
        // not keep a destroyed activity in memory.
        ActivityHolder.currentActivity = WeakReference(this)
        super.onStart()
    }

    suspend fun createExternalFile(fileName: String, type: String): Uri {
        createDocumentContract.mimeType = type
        return createDocumentLauncher.launchAndAwait(fileName)!!
    }

    /**
     * Converting to a Set removes duplicate URIs. If nothing is picked, the set is empty.
     */
    suspend fun selectImages(): Set<Uri> {
        return pickImagesLauncher.launchAndAwait("image/*").toSet()
    }

    @Throws(Exception::class)
    suspend fun takePhoto(file: File): Uri {
        // The authority "<package>.fileprovider" must match a FileProvider declared by the app,
        // and the file must lie under one of its configured paths, or this call throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val permissionGranted = PermissionUtils.isCameraPermissionGranted()

        // A denied camera permission throws before the camera opens. A capture that reports
        // failure throws the error string. Both branches return the content URI when the capture
        // succeeds.
        if (!permissionGranted) {
            val newPermissionGranted = PermissionUtils.requestCameraPermission()
            if (!newPermissionGranted) {
                throw Exception(getString(R.string.permission_denied))
            }
            val success = takePhotoLauncher.launchAndAwait(uri)
            return if (success) uri else throw Exception(getString(R.string.eaf_error))
        } else {
            val success = takePhotoLauncher.launchAndAwait(uri)
            return if (success) uri else throw Exception(getString(R.string.eaf_error))
        }
    }

    /**
     * Routes the toolbar's up button through the same back logic as the system back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the key that onCreate reads when it builds the navigator.
        outState.putBundle("ScreenFragmentNavigator", navigator.saveState())
        super.onSaveInstanceState(outState)
    }


    private class CreateDocumentContract : ActivityResultContracts.CreateDocument() {
        var mimeType: String = "*/*"

        override fun createIntent(context: Context, input: String): Intent {
            return super.createIntent(context, input)
                .setType(mimeType)
                .also {
                    // Reset MIME type to default for future calls
                    mimeType = "*/*"
                }
        }
    }

    private class OpenDocumentsContract : ActivityResultContracts.OpenDocument() {
        private var mimeType: String = "*/*"

        override fun createIntent(context: Context, input: Array<String>): Intent {
            return super.createIntent(context, input)
                .setType(mimeType)
                .also {
                    // Reset MIME type to default for future calls
                    mimeType = "*/*"
                }
        }
    }
}
