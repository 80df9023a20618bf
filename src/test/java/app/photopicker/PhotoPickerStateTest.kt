package app.photopicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.attachments.createPlaceholderAttachment
import app.context.ActivityHolder
import app.entity.data.Attachment
import app.mission.ExportFileType
import app.mission.common.FileStore
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The attachment picker, its attachment row and the date-time dialog of the UI kit, driven through their own composables. */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerStateTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private val wasPaused = ShadowChoreographer.isPaused()
    private val frameDelay = ShadowChoreographer.getFrameDelay()

    init {
        // A menu's popup asks for a frame after every frame; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun restoreFrames() {
        // Menus are closed by now: run the frames still asked for, so later tests start with none pending.
        ShadowChoreographer.setPaused(wasPaused)
        ShadowChoreographer.setFrameDelay(frameDelay)
        idle()
    }

    /** A store that hands out numbered files in one folder, as the picker asks it to. */
    private inner class FolderStore : FileStore {
        var made = 0
        override fun getFile(dirType: ExportFileType, filePath: String?) = File(tmp.root, "pick${made++}.${dirType.extension}")
        override fun hasFile(fileKey: FileStore.FileKey, control: String?) = false
        override fun openFile(fileKey: FileStore.FileKey, control: String?): FileStore.FileInfo? = null
        override fun removeFile(fileKey: FileStore.FileKey, control: String?, filePath: String?, isFile: Boolean) = false
    }

    @Test
    fun selectingFromTheGalleryClosesTheMenuAndHandsBackOneAttachmentPerImageWhileCancelHandsBackNone() {
        ActivityHolder.currentActivity = WeakReference(activity)
        val store = FolderStore()
        val handedBack = mutableListOf<Collection<Attachment>>()
        activity.setContent { AttachmentPicker(missionId = "m1", fileStore = store) { handedBack.add(it) } }
        idle()

        click("Add")
        click("Select existing image")
        assertFalse("the menu closes on select", texts().contains("Select existing image"))
        val picked = tmp.newFile("beach.jpg").apply { writeText("jpeg bytes") }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()

        val attachment = handedBack.single().single()
        assertEquals("m1", attachment.missionId)
        assertEquals("pick0.jpg", attachment.title)
        assertEquals("jpeg bytes", File((attachment.source as Attachment.Source.Local).filePath).readText())

        // Cancelling the system picker hands back an empty list.
        click("Add")
        click("Select existing image")
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(listOf(1, 0), handedBack.map { it.size })
    }

    @Test
    fun theRowsRemoveBadgeHandsBackTheAttachmentSoTheListIsShownWithoutIt() {
        val first = tmp.newFile("a.jpg").createPlaceholderAttachment("m1")
        val second = tmp.newFile("b.jpg").createPlaceholderAttachment("m1")
        val attachments = mutableStateListOf(first, second)
        activity.setContent { LazyRow(content = LazyRowContent(attachments.toList(), { attachments.remove(it) }, false, 0, null)) }
        idle()

        // Each local attachment carries one remove badge, its only click target.
        assertEquals(2, badges().size)
        badges().first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf(second), attachments.toList())
        // The row now holds the second one alone (in the first slot, whose badge drops presses
        // closer than 500 ms): its badge hands that one back.
        Thread.sleep(550)
        badges().single().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(attachments.isEmpty())
    }

    /** The click targets on screen (items the lazy row keeps unplaced for reuse left out). */
    private fun badges() = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { it.layoutInfo.isPlaced && it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun dateTimeDialogConfirmsOnTheSecondPressAndCancelOnlyDismisses() {
        val events = mutableListOf<String>()
        val visible = mutableStateOf(true)
        val shown = Instant.parse("2024-03-05T10:15:00Z")
        activity.setContent {
            DateTimePickerDialog(
                isVisible = visible.value, instant = shown,
                onDateTimeSelected = { events.add("selected $it") },
                onDismissRequest = { events.add("dismissed"); visible.value = false },
                positiveButtonText = "OK", cancelButtonText = "Cancel",
            )
        }
        idle()

        // The first press moves from the time picker to the date picker; the second confirms.
        click("OK")
        assertTrue(events.isEmpty())
        Thread.sleep(550) // presses closer than 500 ms are dropped
        click("OK")
        assertEquals(listOf("selected $shown", "dismissed"), events)

        events.clear()
        visible.value = true
        idle()
        click("Cancel")
        assertEquals(listOf("dismissed"), events)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Every Compose root on screen: the activity's and those of its menus and dialogs. */
    private fun roots(): List<ViewRootForTest> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { composeRoot(global.getRootView(it)) }
    }

    private fun composeRoot(view: View?): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun texts(): List<String> = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Clicks the innermost clickable element that shows [text]. */
    private fun click(text: String) {
        val target = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && nodes(node).any { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
