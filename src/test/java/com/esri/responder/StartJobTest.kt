/*
 * Launches the app through AppStartHarness and checks that it opens on Destinations.c. It then
 * lists every Koin instance definition whose primary type is Fragment, requires at least 39 of
 * them, and resolves each one by qualifier. It also checks that the default uncaught-exception
 * handler is a LogSink and that the runtime licence status is INVALID.
 */
package com.esri.responder

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.troubleshoot.LogSink
import app.di.KoinHolder
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment
import com.esri.arcgisruntime.LicenseStatus
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app starts through its manifest; Koin builds every screen; the crash logger is set; the licence is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class)
class StartJobTest {
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    /**
     * instanceRegistry is marked as Koin's internal API, so reading it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun theAppStartsOnTheSplashWithEveryScreenFromKoinAndTheLicenceRefused() {
        val app = RuntimeEnvironment.getApplication()
        // The application that runs is the one the manifest names.
        assertEquals(app.applicationInfo.className, app.javaClass.name)
        val activity = AppStartHarness.launch(server).get() as NavigationHostActivity
        assertEquals(Destinations.c, activity.navigator.currentScreen)

        val koin = KoinHolder.koinApplication!!.koin
        val screens = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.primaryType == Fragment::class }
        // This is a lower bound: adding screens still passes, but losing some below 39 fails.
        assertTrue(screens.size >= 39)
        for (screen in screens) {
            // Each definition is resolved with a Bundle parameter for the definitions that take
            // one. The check is mainly that resolution does not throw.
            assertTrue(koin.get<Fragment>(Fragment::class, screen.qualifier) { parametersOf(Bundle()) } is Fragment)
        }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is LogSink)
        assertEquals(LicenseStatus.INVALID, ArcGISRuntimeEnvironment.getLicense().licenseStatus)
    }
}
