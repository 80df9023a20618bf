package app.filedownload

import android.app.Activity
import android.app.AlertDialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.context.ActivityHolder
import app.di.KoinHolder
import app.files.PortalUrlSettings
import app.files.SharedPreferencesRepository
import app.portal2.PortalNetworkMediator
import app.portal3.PortalAction
import app.portal3.PortalLoginViewModel
import app.session.PortalSyncManager
import com.esri.arcgisruntime.R
import com.esri.responder.architecture.database.impl.room.AppDatabase
import java.lang.ref.WeakReference
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import loopback.LoopbackServer
import loopback.LoopbackStore
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in as the app joins it, against the loopback portal and mission server: the login
 * screen's model over ResponderNetworkImpl (its session store and data cache on an in-memory
 * database), the activity that the portal's sign-in dialog opens on, and the Koin parts that
 * PortalNetworkMediator.setPortal reads.
 */
class LoopbackSignIn {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /** Two users, one of them in the role that the app turns away; no missions, so the mission sync has none to read. */
    val server = LoopbackServer(LoopbackStore().apply {
        addUser(LoopbackStore.User("responder1", "responder1", "Field Responder"))
        addUser(LoopbackStore.User("viewer1", "viewer1", "Viewer Only", roleId = "iAAAAAAAAAAAAAAA"))
    }, 30_000).start()
    val sessions = SessionInfoRepository(db.getContactDao())
    val recentUrls = PortalUrlSettings(SharedPreferencesRepository(app))
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        ActivityHolder.currentActivity = WeakReference(activity)
        KoinHolder.koinApplication = koinApplication {
            androidContext(app)
            modules(module { single { PortalSyncManager(network, sessions) } })
        }
    }

    // After Koin: PortalNetworkMediator opens its database from Koin's context when first touched.
    val network = ResponderNetworkImpl(RoomResponderDatabase(db), sessions, SharedPreferencesRepository(app))

    fun close() {
        PortalNetworkMediator.scope.cancelJob()
        KoinHolder.koinApplication = null
        server.shutdown()
        db.close()
    }

    /** Signs in from the login screen: the portal's dialog is answered with [username] as name and password. */
    fun throughLoginScreen(username: String, url: String = server.portalUrl): PortalLoginViewModel.ViewState {
        val model = PortalLoginViewModel(network, recentUrls)
        model.dispatch(PortalAction.LoadPortal(url))
        var answered = false
        return drive {
            @Suppress("DEPRECATION")
            val dialog = (activity.fragmentManager.findFragmentByTag("arcgis_auth_challenge_dialog_fragment") as DialogFragment?)
                ?.dialog as AlertDialog?
            if (!answered && dialog != null) {
                dialog.findViewById<EditText>(R.id.auth_username).setText(username)
                dialog.findViewById<EditText>(R.id.auth_password).setText(username)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                answered = true
            }
            model.state.takeIf { it.isLoggedIn || it.isError != null }
        }
    }

    /** Runs [block] off the main thread and gives back what it threw. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun failure(block: suspend () -> Unit): Throwable {
        val run = GlobalScope.async(Dispatchers.IO) { runCatching { block() }.exceptionOrNull() }
        return drive { if (run.isCompleted) run.getCompleted() ?: fail("it did not fail") as Nothing else null }
    }

    /** Lets the main thread run until [result] gives a value. */
    fun <T> drive(result: () -> T?): T {
        repeat(2_000) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(10)
        }
        fail("no result in time")
        throw AssertionError()
    }
}
