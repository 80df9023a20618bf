/*
 * Tests FileUtils. Opening a file starts a chooser that wraps a view intent with a content URI
 * from the app's FileProvider and a read grant. Export types map to MIME strings, and copying a
 * stream writes every byte. The chooser test points ActivityHolder at a Robolectric activity and
 * reads the started intent back from that activity's shadow.
 */
package app.attachments

import android.app.Activity
import android.content.Intent
import app.context.ActivityHolder
import app.mission.ExportFileType
import java.io.File
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    @Test
    fun openingAFileOffersItThroughTheAppsFileProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHolder.currentActivity = WeakReference(activity)
        val file = File(activity.getExternalFilesDir(null), "report.pdf").apply { writeText("%PDF") }

        FileUtils.openFileWithChooser(file.absolutePath)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The view intent travels inside the chooser as its EXTRA_INTENT.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // A content URI, not a file path, is what another app receives.
        assertEquals("content", view.data!!.scheme)
        assertEquals("${activity.packageName}.fileprovider", view.data!!.authority)
        assertEquals("application/pdf", view.type)
        // The flags are masked so that only the read-grant bit is checked; other flags may be set
        // as well.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun mimeTypesFollowTheExportTypesKind() {
        assertEquals("image/png", FileUtils.getMimeType(ExportFileType.IMAGE_PNG))
        assertEquals("application/pdf", FileUtils.getMimeType(ExportFileType.PDF))
        assertEquals("text/csv", FileUtils.getMimeType(ExportFileType.CSV))
        // TEXT maps to the literal string "text/txt".
        assertEquals("text/txt", FileUtils.getMimeType(ExportFileType.TEXT))
        // UNKNOWN gives an empty string and not null, while MICROSOFT_WORD has no mapping and the
        // call throws NotImplementedError.
        assertEquals("", FileUtils.getMimeType(ExportFileType.UNKNOWN))
        assertThrows(NotImplementedError::class.java) { FileUtils.getMimeType(ExportFileType.MICROSOFT_WORD) }
    }

    @Test
    fun streamsLongerThanOneBufferAreCopiedWhole() {
        // 20 000 bytes need several reads from the stream. The values cycle from 0 to 250, so a
        // chunk written twice or at the wrong offset breaks the comparison.
        val bytes = ByteArray(20_000) { (it % 251).toByte() }
        val target = File.createTempFile("copy", ".bin").apply { deleteOnExit() }

        // On success the call returns the target's absolute path.
        assertEquals(target.absolutePath, FileUtils.writeStreamToFile(bytes.inputStream(), target))
        assertEquals(bytes.toList(), target.readBytes().toList())
    }
}
