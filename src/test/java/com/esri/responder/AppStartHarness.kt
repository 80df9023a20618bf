package com.esri.responder

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import loopback.LoopbackServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job tests' start (draft, lands with the start): the loopback portal's URL as the app's portal URL
 * setting (the managed "portalURL" restriction), then the launcher activity that the manifest names.
 * Tests run with @Config(application = ResponderApplication::class) and stopKoin() after each.
 */
object AppStartHarness {
    fun launch(server: LoopbackServer): ActivityController<FragmentActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager)
            .setApplicationRestrictions(Bundle().apply { putString("portalURL", server.portalUrl) })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<FragmentActivity>, launch)
        controller.setup()
        settle()
        return controller
    }

    fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    fun <T> until(result: () -> T?): T {
        repeat(1_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            result()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result in time")
    }
}
