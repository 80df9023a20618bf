/*
 * Two Robolectric tests of the portal URL screen, which is reached from the splash's enterprise
 * sign-in button. The first submits a path that is not a portal and expects the connection error.
 * It then points the camera's image analysis at a QR picture of a second server's URL, signs in,
 * and checks that only that URL is stored in the KeyValueStore's recents. After a restart, that
 * recent is listed, tapped into the field and swiped away. The second checks three distinct error
 * messages, after which no URL is kept.
 */
package com.esri.responder

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.ImageAnalysis
import androidx.recyclerview.widget.RecyclerView
import app.mission.common.KeyValueStore
import com.esri.responder.elevenone.R
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A URL that is no portal shows the error and is not kept; the loopback portal's URL, scanned
 * from its QR code (the camera's stand-in sees a picture of it) and loaded, is kept; on the next start (that portal gone, so the stored session can't be restored) the
 * recent URL is picked into the field and swiped away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class)
class PortalUrlJobTest {
    /**
     * The portal the app process is configured with.
     */
    private val server = LoopbackServer().start()
    /**
     * A second loopback server, used only for its portal URL, which goes into the QR code. It is
     * shut down in the first test and also in stop.
     */
    private val typed = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    /**
     * Runs after each test, so neither the second server nor the picture property carries into the
     * next test.
     */
    @After
    fun stop() {
        typed.shutdown()
        // Cleared so that a later test's camera does not keep reading this file.
        System.clearProperty(ImageAnalysis.PICTURE_PROPERTY)
    }

    /**
     * A picture of a QR code of [text] (a PNG file). ZXing's reader misses about one clean code in 300 whatever its size (it varies
     * with the port), as a camera's view at one angle can: the first of the code's mask patterns that the reader reads is drawn.
     */
    private fun qrPicture(text: String): File {
        // Tries mask patterns 0 to 7 in order at 240 by 240 and keeps the first code its own
        // reader decodes. If pattern 0 fails and pattern 1 decodes, pattern 1 is drawn. first
        // throws if none of the eight decodes.
        val code = (0..7).map { QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, mapOf(EncodeHintType.QR_MASK_PATTERN to it)) }.first { code ->
            val luminance = ByteArray(code.width * code.height) { i -> if (code[i % code.width, i / code.width]) 0 else -1 }
            // runCatching turns a decode exception into isSuccess false, so the next mask is tried
            // instead of the test failing.
            runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(luminance, code.width, code.height,
                0, 0, code.width, code.height, false)))) }.isSuccess
        }
        val picture = BufferedImage(code.width, code.height, BufferedImage.TYPE_INT_RGB)
        // Set modules are drawn black (0) and unset ones white (0xFFFFFF), matching the luminance
        // used for the check.
        for (x in 0 until code.width) for (y in 0 until code.height) picture.setRGB(x, y, if (code[x, y]) 0 else 0xFFFFFF)
        // The file is removed when the JVM exits. Its path is what gets placed in the picture
        // property.
        return File.createTempFile("portal", ".png").also { it.deleteOnExit(); ImageIO.write(picture, "png", it) }
    }

    /**
     * Launches the app, waits until the splash's button is both enabled and visible, clicks it,
     * and waits for the sign-in screen Destinations.q. The new activity is returned.
     */
    private fun openSignInScreen(): NavigationHostActivity {
        val activity = AppStartHarness.launch(server).get() as NavigationHostActivity
        val button = activity.findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button)
        try {
            AppStartHarness.until { button.takeIf { it.isEnabled && it.visibility == View.VISIBLE } }
        } catch (e: AssertionError) {
            throw AssertionError("splash's sign-in button: enabled ${button.isEnabled}, visibility ${button.visibility}, " +
                "screen ${activity.navigator.currentScreen}")
        }
        button.performClick()
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.q } }
        return activity
    }

    /**
     * Reads the recents set, with absence treated as an empty set so comparisons need no null
     * check.
     */
    private fun recents() = GlobalContext.get().get<KeyValueStore>().getStringSet("Portal_Url_Settings_Recents") ?: emptySet()

    @Test
    fun aPortalUrlIsLoadedKeptPickedAndSwipedAwayAndOneThatIsNoPortalIsNotKept() {
        var activity = openSignInScreen()
        val field = activity.findViewById<TextInputEditText>(R.id.portal_url_editText)
        // Appending a path to the live portal's URL gives a reachable address that is not a
        // portal.
        field.setText(server.portalUrl + "/not-a-portal")
        val continueButton = activity.findViewById<AppCompatButton>(R.id.portal_url_continue_button)
        continueButton.performClick()
        // Taken right after the tap, so that the later wait measures the debounce from it.
        val firstTap = System.currentTimeMillis()
        val error = AppStartHarness.until {
            // The text can be null or empty until the error arrives, and takeIf keeps the wait
            // going until then.
            activity.findViewById<TextView>(R.id.portal_url_error_textView).text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(activity.getString(R.string.connection_error_message), error)
        // A failed load leaves the app on the sign-in screen.
        assertEquals(Destinations.q, activity.navigator.currentScreen)

        // The button takes one tap each half second of real time (DebouncedClickListener): the second tap comes later.
        AppStartHarness.until { firstTap.takeIf { System.currentTimeMillis() - it >= 500 } }
        // Set before the scan button is tapped, so the analysis reads the QR picture of typed's
        // URL.
        System.setProperty(ImageAnalysis.PICTURE_PROPERTY, qrPicture(typed.portalUrl).path)
        // Granted before the tap, so scanning runs with CAMERA already held.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.portal_url_scan_qr_imageButton).performClick()
        // The scanned URL loads at once and asks for credentials, which are answered as
        // responder1.
        AppStartHarness.answerCredentials(activity, "responder1")
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_LIST } }
        // The set holds exactly typed's URL. The not-a-portal URL, which failed, is absent.
        assertEquals(setOf(typed.portalUrl), recents())

        typed.shutdown()
        (activity as android.app.Activity).finish()
        // finish and then settle let the old activity wind down before a second launch.
        AppStartHarness.settle()
        activity = openSignInScreen()
        // The recent-URL section shows as soon as the sign-in screen opens, because one URL is
        // stored.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.portal_url_recent_layout).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.portal_url_recent_recyclerView)
        // The row view exists only after the list has laid out.
        val row = AppStartHarness.until { list.getChildAt(0) }
        // Only the one stored URL is listed.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(typed.portalUrl, row.findViewById<TextView>(R.id.item_textView).text.toString())
        row.performClick()
        // Tapping the row copies its URL into the field.
        assertEquals(typed.portalUrl, activity.findViewById<TextInputEditText>(R.id.portal_url_editText).text.toString())

        swipeAway(list, row)
        // The removal reaches the store after the swipe, so the test waits for an empty set.
        AppStartHarness.until { recents().takeIf { it.isEmpty() } }
        assertEquals(0, list.adapter!!.itemCount)
        // assertNotEquals accepts either GONE or INVISIBLE once the list is empty.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.portal_url_recent_layout).visibility)
    }

    @Test
    fun aMalformedUrlAHostThatCantBeFoundAndAUserWhoseRoleIsTurnedAwayAreEachToldWhy() {
        val activity = openSignInScreen()
        // Sets the URL, taps continue and, when a user is given, answers the credentials prompt.
        // It then waits for the expected message and for 500 ms from the tap, so the next call's
        // tap is not swallowed by the debounce.
        fun load(url: String, message: Int, user: String? = null) {
            activity.findViewById<TextInputEditText>(R.id.portal_url_editText).setText(url)
            val tap = System.currentTimeMillis()
            activity.findViewById<AppCompatButton>(R.id.portal_url_continue_button).performClick()
            user?.let { AppStartHarness.answerCredentials(activity, it) }
            AppStartHarness.until { activity.findViewById<TextView>(R.id.portal_url_error_textView).text?.toString()?.takeIf { it == activity.getString(message) } }
            AppStartHarness.until { tap.takeIf { System.currentTimeMillis() - it >= 500 } }
        }
        // A URL with no scheme gets the invalid-URL message.
        load("portal.example.org", R.string.invalid_url_error_message)
        // The .invalid top-level domain is reserved and never resolves, so the host cannot be
        // found.
        load("https://portal.invalid/portal", R.string.portal_connection_error_message)
        // viewer1 reaches the real portal but is turned away for the user level.
        load(server.portalUrl, R.string.eaf_sign_in_invalid_user_insufficient_user_level, "viewer1")
        // None of the three failed URLs is kept as a recent.
        assertEquals(emptySet<String>(), recents())
    }

    /** A finger drawn across the row, left to right, over most of the list's width. */
    private fun swipeAway(list: RecyclerView, row: View) {
        // row.top is relative to the list, so y is the row's vertical middle in the list's own
        // coordinates.
        val y = row.top + row.height / 2f
        // Every event shares this down time, which marks them as one gesture.
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) {
            val event = MotionEvent.obtain(start, start + at, action, x, y, 0)
            list.dispatchTouchEvent(event)
            // Recycling returns the event to the platform's pool once the list has handled it.
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 5f, 0)
        // Ten moves 16 ms apart, each 9% of the width further right. With a width of 1000, x runs
        // 95, 185 and so on up to 905.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, 5f + list.width * 0.09f * step, step * 16L)
        // The finger lifts at 176 ms, 16 ms after the last move, at that move's x.
        send(MotionEvent.ACTION_UP, 5f + list.width * 0.9f, 176)
        // Settling lets the swipe's result be applied before the caller checks the list and the
        // store.
        AppStartHarness.settle()
    }
}
