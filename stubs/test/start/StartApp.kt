package start

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.content.RestrictionsManager
import androidx.fragment.app.FragmentActivity
import com.esri.responder.NavigationHostActivity
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import loopback.LoopbackServer
import loopback.LoopbackStore
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (run alone: bash build.sh test -Dtest=StartApp): the host's part of
 * starting the app under Robolectric. It starts the loopback portal and mission server, points the
 * app's portal URL setting (the managed "portalURL" restriction) at it, resolves the launcher
 * activity from the app's manifest and launches it, lets the first screen settle, prints which
 * screen shows and saves its screenshot as target/start-screen.png. It creates no app class: the
 * application is the manifest's (ResponderApplication) and every screen comes from its Koin modules.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.esri.responder.ResponderApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    private val server = LoopbackServer(LoopbackStore.sample()).start()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager)
            .setApplicationRestrictions(Bundle().apply { putString("portalURL", server.portalUrl) })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val screen = (activity as? NavigationHostActivity)?.navigator?.currentScreen
        val fragment = activity.supportFragmentManager.fragments.lastOrNull()
        println("Screen showing: $screen (${fragment?.javaClass?.simpleName})")

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
