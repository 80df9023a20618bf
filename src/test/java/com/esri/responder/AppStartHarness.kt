package com.esri.responder

import android.app.AlertDialog
import android.app.DialogFragment
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.DialogInterface
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.mission.api.ServerMediator
import app.mission4.ServiceDriver
import com.esri.responder.elevenone.R
import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ActivityController

/**
 * Job tests' start: the loopback portal's URL as the app's portal URL
 * setting (the managed "portalURL" restriction), then the launcher activity that the manifest names.
 * Tests run with @Config(application = ResponderApplication::class) and stopKoin() after each (AppProcess ends all).
 */
object AppStartHarness {
    /** The test's activity, which [AppProcess] ends. */
    var launched: ActivityController<FragmentActivity>? = null

    fun launch(server: LoopbackServer): ActivityController<FragmentActivity> {
        restartComposeDispatcher()
        // The process's FileProvider keeps each authority's roots once read, and each test's app has
        // folders of its own: clear them, as a fresh process starts with none.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager)
            .setApplicationRestrictions(Bundle().apply { putString("portalURL", server.portalUrl) })
        online(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<FragmentActivity>, launch)
        launched = controller
        controller.setup()
        settle()
        return controller
    }

    /** The device is online as a device is: its network reaches the internet (the portal's connectivity watch reads this). */
    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Test classes with the same @Config share one sandbox, and with it Compose's process-wide main
     * dispatcher. Robolectric empties the main looper after each test; when a test ended with the
     * dispatcher's run posted, its "posted" flags stay set, nothing is posted again and no later
     * Compose screen recomposes. Clear the flags and post its run once (it runs what it holds).
     */
    private fun restartComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[CoroutineDispatcher] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /**
     * Launches and signs in as a user does: the splash's sign-in button, the sign-in screen's
     * continue with the preloaded loopback portal URL, the map SDK's credential dialog answered;
     * returns once the mission list shows.
     */
    fun signIn(server: LoopbackServer, username: String = "responder1"): ActivityController<FragmentActivity> {
        val controller = launch(server)
        val activity = controller.get() as NavigationHostActivity
        activity.findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button).performClick()
        settle()
        activity.findViewById<AppCompatButton>(R.id.portal_url_continue_button).performClick()
        answerCredentials(activity, username)
        until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_LIST } }
        return controller
    }

    /** Opens the first mission's map from the mission list, as its row's map button does. */
    fun openMap(activity: FragmentActivity) = until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.findViewHolderForAdapterPosition(0) }
        .itemView.findViewById<View>(R.id.mission_list_item_map_button).performClick()

    /** Answers the map SDK's credential dialog (the loopback portal takes the user name as password). */
    fun answerCredentials(activity: FragmentActivity, username: String, password: String = username) {
        @Suppress("DEPRECATION")
        val dialog = until {
            (activity.fragmentManager.findFragmentByTag("arcgis_auth_challenge_dialog_fragment") as DialogFragment?)?.dialog as AlertDialog?
        }
        dialog.findViewById<EditText>(R.id.auth_username).setText(username)
        dialog.findViewById<EditText>(R.id.auth_password).setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Polls for up to a minute of real time (the loopback answers on its own threads, slower on a loaded machine). */
    fun <T> until(result: () -> T?): T {
        val deadline = java.time.Instant.now().plusSeconds(60)
        while (java.time.Instant.now() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            result()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result in time")
    }
}

/** Every fragment under this manager, children included. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/**
 * A job test's app process (a JUnit rule): [driver] runs the service that the app starts; after the test, what it
 * started ends as the process does: the app's mission link first (so that it doesn't reconnect to the server while
 * it stops, or to the next test's), the service, the loopback [server], Koin.
 */
class AppProcess(private val server: LoopbackServer, var seen: () -> String = { "links ${server.openLinks}" }) : ExternalResource() {
    val driver = ServiceDriver(RuntimeEnvironment.getApplication()) { seen() }

    /** Polls as [AppStartHarness.until] does, and runs the service that the app starts. */
    fun <T> drive(result: () -> T?): T = driver.drive(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        result()
    }

    override fun after() {
        // A test's activity left alive keeps its Compose recomposers running on the process's shared main dispatcher:
        // their animations ask for a frame at each vsync, which (Choreographer unpaused) moves the clock a frame
        // ahead, so each later test ran more frames, each slower (MissionJobsTest's tests 4 s, then up to 160 s).
        AppStartHarness.launched?.let { runCatching { it.pause().stop().destroy() } }
        AppStartHarness.launched = null
        // (Where the radio's stand-in isn't listed the app can't make its mediator, which then never linked.)
        runCatching { GlobalContext.getOrNull()?.get<ServerMediator>(named("NonBackground"))?.clearMission() }
        driver.service?.destroy()
        runCatching { server.shutdown() }
        stopKoin()
    }
}
