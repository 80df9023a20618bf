package com.esri.responder

import android.Manifest
import android.content.Intent
import android.location.Location
import app.config.JsonCodec
import app.screen.ScreenState
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import location.ShadowLocationServices
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Location permitted and tracking on (the settings' default), mission1's map open; a fix
 * from the fused location provider (its stand-in) goes out as the member's location track, with the
 * member's call sign, and is stored at the loopback mission server. The screen's on/off state is watched from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, instrumentedPackages = ["com.google.android.gms.location"],
    shadows = [ShadowLocationServices::class, ShadowNativeInterface::class, ShadowNativeCommands::class,
        ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class TrackingJobTest {
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    @Test
    fun aFixFromTheLocationProviderReachesTheMissionServerAsATrack() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        AppStartHarness.openMap(activity)
        val driver = process.driver
        process.seen = { "screen ${activity.navigator.currentScreen}, links ${server.openLinks}, tracks ${server.store.features("mission1", "track")}" }
        driver.drive(60) { server.store.features("mission1", "presence").firstOrNull() }
        // The track tool starts once the member's details (its call sign) are read, and takes fixes from then on.
        driver.drive(60) { JsonCodec.typeAdapters.locationFlow.subscriptionCount.value.takeIf { it > 0 } }

        ShadowLocationServices.deliver(Location("fused").apply {
            latitude = 59.91
            longitude = 10.75
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        val track = driver.drive(60) { server.store.features("mission1", "track").firstOrNull() }
        val attributes = track.getAsJsonObject("attributes")
        assertEquals("responder1", attributes.get("memberUsername").asString)
        assertEquals("Alpha", attributes.get("memberCallSign").asString)
        assertEquals(59.91, attributes.getAsJsonObject("location").get("latitude").asDouble, 1e-9)
        assertEquals(10.75, attributes.getAsJsonObject("location").get("longitude").asDouble, 1e-9)
    }

    @Test
    fun theScreenTurningOffAndOnIsWatchedFromTheStart() {
        val activity = AppStartHarness.launch(server).get()

        activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        process.drive { JsonCodec.serviceFactory.screenState.value.takeIf { it == ScreenState.SCREEN_OFF } }
        activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        process.drive { JsonCodec.serviceFactory.screenState.value.takeIf { it == ScreenState.SCREEN_ON } }
    }
}
