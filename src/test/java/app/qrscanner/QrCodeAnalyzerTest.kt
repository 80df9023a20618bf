/*
 * Feeds hand-made camera frames to QrCodeAnalyzer and checks which frames yield a decoded string
 * and that each frame is closed. qrFrame renders text with ZXing into a grayscale byte plane, and
 * Frame wraps that plane as a square ImageProxy that records close().
 */
package app.qrscanner

import android.graphics.ImageFormat
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeAnalyzerTest {
    private val size = 240

    /** A camera frame whose luminance plane shows [text] as a QR code (or nothing). */
    private class Frame(private val format: Int, private val side: Int, luminance: ByteArray) : ImageProxy {
        /**
         * Set by close so the tests can check the analyzer released the frame.
         */
        var closed = false
        private val plane = object : ImageProxy.PlaneProxy {
            // Each call wraps the same array afresh, starting at position zero.
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
        }
        override fun close() { closed = true }
        override fun getFormat() = format
        override fun getWidth() = side
        override fun getHeight() = side
        override fun getPlanes() = arrayOf(plane)
    }

    private fun qrFrame(text: String, format: Int = ImageFormat.YUV_420_888): Frame {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // The plane is row by row: index i is column i % size and row i / size, so with size 240,
        // i = 241 is column 1, row 1; dark modules become 0, light ones 255.
        val luminance = ByteArray(size * size) { i -> if (matrix.get(i % size, i / size)) 0 else 255.toByte() }
        return Frame(format, size, luminance)
    }

    @Test
    fun aScannedPortalUrlIsHandedOnAndTheFrameClosed() {
        val scanned = mutableListOf<String>()
        val frame = qrFrame("https://portal.example.org/portal")
        QrCodeAnalyzer { scanned += it }.analyze(frame)
        assertEquals(listOf("https://portal.example.org/portal"), scanned)
        assertTrue(frame.closed)
    }

    @Test
    fun framesWithoutACodeOrInAnotherFormatAreClosedWithoutAResult() {
        val scanned = mutableListOf<String>()
        val analyzer = QrCodeAnalyzer { scanned += it }
        val blank = Frame(ImageFormat.YUV_420_888, size, ByteArray(size * size) { 255.toByte() })
        // A readable QR code labelled JPEG, so only the format differs from the passing case.
        val jpeg = qrFrame("https://portal.example.org/portal", ImageFormat.JPEG)
        analyzer.analyze(blank)
        analyzer.analyze(jpeg)
        assertEquals(emptyList<String>(), scanned)
        // Frames that give no result must still be closed.
        assertTrue(blank.closed && jpeg.closed)
    }
}
