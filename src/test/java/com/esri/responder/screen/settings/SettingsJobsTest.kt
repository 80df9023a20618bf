/*
 * Drives the signed-in app through Robolectric to check three settings jobs: the portal QR code
 * and its copy button, the about screen's link and feedback rows, and the troubleshooting switch
 * with its mailed log. Each test signs in against its own loopback server and opens settings by
 * tapping the mission list toolbar's avatar. It then finds rows either as Compose semantics nodes
 * (tapNode, switchNode) or as classic list views (tapRow). Taps are followed by
 * AppStartHarness.settle, and each expected screen or started intent is awaited through
 * AppStartHarness.until, so a step starts only after the previous one has shown its result.
 */
package com.esri.responder.screen.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** About, portal QR and troubleshooting: signed in, settings opened by the toolbar avatar, then the screen's own rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class SettingsJobsTest {
    /**
     * Started as the test object is built, so each test method, run on its own instance by JUnit,
     * gets its own server; the sign-ins below are made against it.
     */
    private val server = LoopbackServer().start()

    /**
     * The rule is handed the same server that signIn uses later, so both talk to one endpoint.
     */
    @get:Rule val process = AppProcess(server)

    /**
     * Collects the Compose host views under a view depth-first. A host is returned even if hidden,
     * but the search only descends into shown groups, so hosts inside hidden containers are
     * skipped. It does not look inside a host once found.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gathers the Text semantics of the node and then of all its descendants, so a button's label
     * is found even when a child node holds it.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Children are searched before the node itself, so the deepest clickable node showing the
     * label wins. A parent is taken only when no descendant matches. With a null label any
     * clickable node matches.
     */
    private fun clickable(node: SemanticsNode, label: String?): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, label) }
            ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && (label == null || label in texts(it)) }

    /** Taps the Compose node under [root] that shows [label] (any clickable node when null). */
    private fun tapNode(root: View, label: String?) {
        // Uses the unmerged semantics tree so each node keeps its own actions. The lookup is
        // repeated through AppStartHarness.until, whose non-null result is the node.
        val node = AppStartHarness.until { composeRoots(root).firstNotNullOfOrNull { clickable(it.semanticsOwner.unmergedRootSemanticsNode, label) } }
        // Calls the click action directly, with no touch events; the !! fails the test if the
        // action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the tap's navigation or state change run before the caller looks for its result.
        AppStartHarness.settle()
    }

    /**
     * Unlike clickable, this checks the node before its children, so the outermost toggleable node
     * is returned first.
     */
    private fun switchNode(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?: node.children.firstNotNullOfOrNull { switchNode(it) }

    /** Taps the list row (a preference) whose text is [label], scrolling the list down until it shows. */
    private fun tapRow(root: View, label: String) {
        // Matches only a shown TextView whose whole text equals the label exactly; a partial match
        // does not count.
        fun find(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == label && it.isShown }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The first RecyclerView met depth-first is the one that gets scrolled.
        fun list(view: View): RecyclerView? = view as? RecyclerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { list(it) }
        // Each failed lookup scrolls that list 100 px down and yields null, so the retry sees the
        // next part of the list. With no list found, nothing scrolls and the lookup is just
        // repeated.
        var row: View = AppStartHarness.until { find(root) ?: null.also { list(root)?.scrollBy(0, 100) } }
        // Climbs from the text to the first clickable ancestor, the preference row that owns the
        // click. Such an ancestor must exist among the View parents.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        AppStartHarness.settle()
    }

    private fun NavigationHostActivity.openSettings() {
        // A null label taps whichever clickable Compose node sits under the avatar view.
        tapNode(findViewById(R.id.mission_list_toolbar_avatarView), null)
        // Waits until the navigator reports Destinations.d before any settings row is looked for.
        AppStartHarness.until { navigator.currentScreen.takeIf { it == Destinations.d } }
    }

    @Test
    fun portalQrCodeShowsThePortalUrlAndCopiesIt() {
        // Signs in against this test's server; the result is expected to be the navigation host.
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        // The whole decor view is searched, since the row's place in the hierarchy is not fixed.
        tapNode(activity.window.decorView, activity.getString(R.string.view_portal_qr_code))
        // Reading the image before Destinations.n is current could find no bitmap yet.
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.n } }

        // One pixel a module: scaled up four times inside a white margin for the reader.
        val bitmap = (activity.findViewById<AppCompatImageView>(R.id.settings_qr_code_imageView).drawable as BitmapDrawable).bitmap
        // Worked example: a 25-pixel bitmap becomes 25 * 4 + 2 * 16 = 132 pixels wide. Column 20
        // maps to bitmap x = (20 - 16) / 4 = 1.
        val scale = 4
        val margin = 16
        val width = bitmap.width * scale + 2 * margin
        val height = bitmap.height * scale + 2 * margin
        val pixels = IntArray(width * height) { i ->
            val x = (i % width - margin) / scale
            val y = (i / width - margin) / scale
            // The explicit margin check is needed because integer division truncates toward zero.
            // Column 13 would give (13 - 16) / 4 = 0 and repeat the bitmap's first column instead
            // of white. Past the right edge, x reaches bitmap.width and turns white.
            if (i % width < margin || i / width < margin || x >= bitmap.width || y >= bitmap.height) Color.WHITE else bitmap.getPixel(x, y)
        }
        // Read as a clean code (PURE_BARCODE): searched for as in a photo, about one code in 300 is not read (it varies with the port).
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // The code must carry exactly the URL the server reports as the portal.
        assertEquals(server.portalUrl, text)

        // The URL link is a button, and clicking it is expected to copy the URL.
        activity.findViewById<AppCompatButton>(R.id.settings_qr_code_portal_url_link_textView).performClick()
        AppStartHarness.settle()
        // The !! fails the test if the click put nothing on the clipboard.
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(server.portalUrl, clip.getItemAt(0).text.toString())
    }

    @Test
    fun aboutLinksAndFeedbackHandTheirIntents() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        tapNode(activity.window.decorView, activity.getString(R.string.about_mission_responder))
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.e } }

        val root = activity.window.decorView
        // Each pair is a row's label and the string resource holding the URL that row must open.
        for ((row, url) in listOf(R.string.licensing to R.string.licensing_url, R.string.contributors to R.string.contributors_url,
                R.string.acknowledgements to R.string.acknowledgements_url)) {
            // The about rows are list rows, so they are found as views and scrolled into sight.
            tapRow(root, activity.getString(row))
            // nextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start its own tap caused.
            val link = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(activity.getString(url), link.dataString)
        }
        // Feedback goes through a chooser wrapping a mail intent, not a direct start.
        tapRow(root, activity.getString(R.string.send_feedback))
        val chooser = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer APIs, but it still reads the
        // wrapped intent here.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Only the first recipient is checked against the feedback address.
        assertEquals(activity.getString(R.string.feedbackEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun troubleshootingLogsTheScreensAndMailsTheLogFile() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        // Kept in a variable because the same row is tapped twice.
        val troubleshooting = activity.getString(R.string.troubleshooting)
        tapNode(activity.window.decorView, troubleshooting)
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.o } }

        // Takes the first toggleable node across all shown Compose hosts; the screen is expected
        // to hold just this one switch.
        val switch = AppStartHarness.until { composeRoots(activity.window.decorView).firstNotNullOfOrNull { switchNode(it.semanticsOwner.unmergedRootSemanticsNode) } }
        // Starting Off shows that logging is disabled until this test turns it on.
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        AppStartHarness.settle()
        // Logging on: the screens opened from now on are logged.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.d } }
        tapNode(activity.window.decorView, troubleshooting)
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.o } }

        // Sending data reads the log written since the switch was turned on.
        tapNode(activity.window.decorView, activity.getString(R.string.send_data))
        // Other starts may come first (a permission request the app makes on its own): the chooser is the one.
        val chooser = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The log travels as an attached stream, so this is a plain send rather than the
        // mailto-style send used for feedback.
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The stream URI is read back through the content resolver to get the log text itself.
        @Suppress("DEPRECATION")
        val log = activity.contentResolver.openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        // The log text is passed as the failure message, so a failing run shows what was logged.
        // It must name the reopened screen in square brackets.
        assertTrue(log, log.contains("[${Destinations.d.name}]"))
    }
}
