/*
 * Exercises FileRepository in a temporary folder. removeFile copies a source file into the store
 * under a key and a mission, and openFile returns the stored path and file type. hasFile ends the
 * key's entries. Every source is written to the same file name, so each call overwrites the
 * previous text before the store copies it.
 */
package app.files

import app.mission.common.FileStore.FileKey
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileRepositoryTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own folder. That folder is
     * both the store root and the home of the source file.
     */
    private val root = Files.createTempDirectory("files").toFile()
    private val store = FileRepository(root.path)
    /**
     * The test expects the stored fileType "pdf", which matches this file's extension.
     */
    private fun source(text: String) = File(root, "source.pdf").apply { writeText(text) }

    @Test
    fun aFileIsCopiedOnceAndReplacedOnlyByAnUpdate() {
        val key = FileKey.NameKey("report")
        assertTrue(store.removeFile(key, source("first").path, "mission1", false))
        // Without the update flag, a second copy under the same key and mission returns false and
        // keeps the first text, as the asserts below check.
        assertFalse(store.removeFile(key, source("second").path, "mission1", false))
        val stored = store.openFile(key, "mission1")!!
        assertEquals("pdf", stored.fileType)
        assertEquals("first", File(stored.filePath).readText())

        assertTrue(store.removeFile(key, source("third").path, "mission1", true))
        assertEquals("third", File(store.openFile(key, "mission1")!!.filePath).readText())

        // hasFile deletes the key's entries and tells whether its folder exists.
        assertTrue(store.hasFile(key, "mission1"))
        assertNull(store.openFile(key, "mission1"))
    }

    @Test
    fun aKeyRefusesFileTypesItDoesNotHold() {
        val image = FileKey.IdKey("photo")
        // An IdKey refuses this .pdf source here, with a null mission: the copy returns false and
        // nothing can be opened afterwards.
        assertFalse(store.removeFile(image, source("text").path, null, false))
        assertNull(store.openFile(image, null))
    }
}
