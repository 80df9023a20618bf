/*
 * Checks the portal view model against a session that always reports a fixed portal URL. One test
 * encodes that URL as a QR matrix, scales it to an image and decodes it back. The other dispatches
 * an open action and polls the main looper until the view state carries a one-shot OpenPortal
 * event with the URL.
 */
package portal

import android.os.Looper
import app.mission.common.Pageable
import app.entity.data.DataServerInfo
import app.mission.model.SessionInfo
import com.google.zxing.BinaryBitmap
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.RGBLuminanceSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qr.QrCodeGenerator

@RunWith(RobolectricTestRunner::class)
class PortalViewModelTest {
    private val url = "http://127.0.0.1:8443/portal/home"
    /**
     * getPage always returns a session whose portal URL is url; setting and clearing do nothing.
     */
    private val session = object : Pageable {
        override fun setPage(sessionInfo: SessionInfo?) {}
        override fun getPage() = SessionInfo("ann", null, url, "{}", DataServerInfo(), null, emptySet())
        override fun clear() {}
    }

    @Test
    fun theQrCodeOfThePortalUrlDecodesBackToIt() {
        val model = PortalViewModel(session)
        // The model's portal URL is what gets encoded, so the round trip also checks the state.
        val matrix = QrCodeGenerator().encode(model.state.value.portalUrl)
        // Scaled up four times, as an image view shows it, black on white.
        val scale = 4
        // Each module becomes a 4×4 block: in a 21-module matrix, image column 9 maps to module (9
        // / 4) = 2. There is no added margin here, unlike the settings screen test.
        val pixels = IntArray(matrix.width * scale * matrix.height * scale) { i ->
            val x = (i % (matrix.width * scale)) / scale
            val y = (i / (matrix.width * scale)) / scale
            // Opaque ARGB black for set modules, opaque white otherwise.
            if (matrix[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width * scale, matrix.height * scale, pixels)))
        // Decoded without hints: the reader must find the code in the image itself.
        assertEquals(url, QRCodeReader().decode(image).text)
    }

    @Test
    fun openingTheUrlHandsItToTheViewOnce() {
        val model = PortalViewModel(session)
        // Before any action, the state holds no event to consume.
        assertNull(model.state.value.event.getContentIfNotHandled())
        model.dispatch(PortalAction.OpenUrl(url))
        // Polls up to 200 times with 10 ms sleeps, giving a work thread time to post.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reading consumes the event, so the checks below are made on this single delivery.
            val event = model.state.value.event.getContentIfNotHandled()
            if (event != null) {
                assertEquals(url, (event as PortalViewModel.PortalEvent.OpenPortal).url)
                assertNull("consumed once", model.state.value.event.getContentIfNotHandled())
                assertEquals(url, model.state.value.portalUrl)
                return
            }
            Thread.sleep(10)
        }
        // Reached only if no OpenPortal event showed in all 200 polls.
        fail("no OpenPortal event")
    }
}
