/*
 * Tests the attachment image helpers under Robolectric's native graphics mode, so bitmaps are
 * really drawn and their pixels can be read. Thumbnails for mission task items get their file
 * through MissionActions. The tests supply that by registering a Transfers fake as a Koin single
 * in KoinHolder and closing it after each test. ActivityHolder points at a fresh activity for
 * resources. Other tests cover status art, report symbols, EXIF-aware decoding, sample-size choice
 * and layered sketch icons.
 */
package app.attachments

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import app.context.ActivityHolder
import app.di.KoinHolder
import app.entity.data.ColorRGBA
import app.map.request.MapRequest
import app.mission.model.Message.GeomessageType
import app.mission.model.Task
import app.mission2.AsyncResult
import app.mission5.MissionActions
import app.mission5.MissionActions.MissionAction
import app.mission5.MissionActions.MissionAction.MissionTarget
import com.esri.responder.elevenone.R
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUtilsTest {

    /** The target states a test sets; observeResult only counts the requests. */
    private class Transfers(initial: MapRequest) : MissionActions {
        /**
         * observeUpdates and observeResult both return this one flow, so setting its value drives
         * both.
         */
        val updates = MutableStateFlow(initial)
        /**
         * Counts calls to observeResult. The download test polls it to know the thumbnail has
         * reached the point where it waits for the file.
         */
        var resultRequests = 0
        override fun observeUpdates(action: MissionAction): StateFlow<MapRequest> = updates
        override fun observeResult(action: MissionAction): StateFlow<MapRequest> = updates.also { resultRequests++ }
        override fun dispatch(action: MissionAction) = Unit
        override fun <T> observeQuery(query: MissionActions.Query<T>): StateFlow<AsyncResult<T>> = throw UnsupportedOperationException()
        override fun cancel(action: MissionAction) = Unit
    }

    private lateinit var activity: Activity

    @Before
    fun holdActivity() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHolder.currentActivity = WeakReference(activity)
    }

    @After
    fun stopKoin() {
        // Closing and clearing the application keeps one test's fake from being found by the next.
        KoinHolder.koinApplication?.close()
        KoinHolder.koinApplication = null
    }

    private fun useTransfers(transfers: Transfers) {
        // koinApplication builds a standalone application that is not started globally, and
        // KoinHolder keeps it. The single binding hands out this same fake for every
        // MissionActions lookup.
        KoinHolder.koinApplication = koinApplication { modules(module { single<MissionActions> { transfers } }) }
    }

    private fun writeJpeg(width: Int, height: Int, orientation: Int?): File {
        val file = File(activity.filesDir, "photo_${width}x$height.jpg")
        // A blank bitmap compressed to JPEG; the tests read only its dimensions.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // An orientation tag is written only when one is given, and saveAttributes rewrites the
        // file in place.
        orientation?.let { ExifInterface(file.absolutePath).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$it") }.saveAttributes() }
        return file
    }

    /**
     * The colour checks sample the middle pixel, where the swatch or icon is drawn.
     */
    private fun Bitmap.center() = getPixel(width / 2, height / 2)

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun thumbnailWaitsForTheDownloadAndShowsTheFile() = runBlocking {
        val file = writeJpeg(40, 20, null)
        // The first state is an IndexedRequest, not a file-keyed request, which puts the thumbnail
        // on its waiting path.
        val transfers = Transfers(MapRequest.IndexedRequest(flowOf(10)))
        useTransfers(transfers)

        // Running the thumbnail on Dispatchers.Default leaves runBlocking's own thread free to
        // poll and then publish the file.
        val thumbnail = async(Dispatchers.Default) { Task.Status.COMPLETED.toMissionTaskItem("m1").getBitmapThumbnail() }
        // An in-progress download asks for its result, then the thumbnail waits for the file.
        withTimeout(5_000) { while (transfers.resultRequests == 0) delay(10) }
        // Publishing a FileKeyedRequest with the JPEG's path is what releases the waiting
        // thumbnail.
        transfers.updates.value = MapRequest.FileKeyedRequest(file.absolutePath, null)

        val bitmap = withTimeout(5_000) { thumbnail.await() }
        // The thumbnail keeps the file's 40 by 20 size, which shows it was decoded from that file.
        assertEquals(40 to 20, bitmap.width to bitmap.height)
    }

    @Test
    fun statusUpdateWithoutFileGetsASwatchInTheFieldNamesColour() = runBlocking {
        useTransfers(Transfers(MapRequest.EmptyRequest.instance))
        val item = Task.Status.IN_PROGRESS.toMissionTaskItem("m1")

        // The status travels as the task layer's code, so the swatch is keyed by the field name.
        assertEquals(2, (item.kind as MissionTarget.FieldUpdate.FieldUpdateKind.NamedFieldUpdate).value)
        val bitmap = item.getBitmapThumbnail()
        // With no file, the thumbnail is a 50 by 50 swatch whose centre has the colour
        // hashColorHex gives for "status".
        assertEquals(50 to 50, bitmap.width to bitmap.height)
        assertEquals(Color.parseColor("status".hashColorHex), bitmap.center())
    }

    @Test
    fun statusThumbnailsUseTheirArtAndUnsupportedGetsTheErrorSwatch() {
        val completed = Task.Status.COMPLETED.getStatusThumbnail(30, 30)
        assertEquals(30 to 30, completed.width to completed.height)
        // Status art is drawn at the requested size, and the completed icon's centre is the fixed
        // colour #1B5E20.
        assertEquals(Color.parseColor("#1B5E20"), completed.center())

        val unsupported = Task.Status.UNSUPPORTED.getStatusThumbnail(30, 30)
        // UNSUPPORTED falls back to the error colour from resources.
        assertEquals(color(R.color.default_error), unsupported.center())
        // The border is the light shade.
        assertEquals(color(R.color.shade_05), unsupported.getPixel(1, 1))
    }

    @Test
    fun reportSymbolsAreTintedByTheirSeedAndAFieldWithoutValueShowsTheUnknownIcon() {
        val clear = MissionTarget.ReportUpdate("m1", MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormClear("form1")).createThumbnailBitmap()
        // The swatch colour is hashed from the form id with ".jpg" appended, not from the bare id.
        assertEquals(Color.parseColor("form1.jpg".hashColorHex), clear.center())
        // The form icon is a square that reaches near the corners; the unknown icon is a circle.
        assertTrue(Color.alpha(clear.getPixel(8, 8)) > 0)

        val field = MissionTarget.ReportUpdate("m1", MissionTarget.ReportUpdate.ReportUpdateKind.ReportFieldUpdate("form1", "kind", null)).createThumbnailBitmap()
        // A field update with a null value draws the unknown icon, so the corner point (8, 8)
        // stays transparent.
        assertEquals(0, Color.alpha(field.getPixel(8, 8)))
    }

    @Test
    fun decodedPhotosFollowTheirExifRotation() {
        val rotated = decodeOrientedBitmap(writeJpeg(40, 20, ExifInterface.ORIENTATION_ROTATE_90).absolutePath)!!
        // ORIENTATION_ROTATE_90 swaps the sides, so the 40 by 20 photo decodes as 20 by 40.
        assertEquals(20 to 40, rotated.width to rotated.height)

        val upright = decodeOrientedBitmap(writeJpeg(30, 10, ExifInterface.ORIENTATION_NORMAL).absolutePath)!!
        // A normal orientation leaves the size as stored.
        assertEquals(30 to 10, upright.width to upright.height)

        // A missing file yields null rather than an exception.
        assertNull(decodeOrientedBitmap(File(activity.filesDir, "missing.jpg").absolutePath))
    }

    @Test
    fun sampleSizeIsTheLargestPowerOfTwoThatKeepsBothHalvesAboveTheRequest() {
        val options = BitmapFactory.Options().apply { outWidth = 4000; outHeight = 3000 }
        // Half of 4000 by 3000 is 2000 by 1500. Dividing those halves by 1, 2 and 4 keeps both
        // sides at least 200, but dividing by 8 gives 250 by 187, so the sample size stops at 8.
        assertEquals(8, calculateInSampleSize(options, 200, 200))
        options.outWidth = 150; options.outHeight = 120
        // The halves 75 by 60 are already below 200, so no downsampling is done and the result is
        // 1.
        assertEquals(1, calculateInSampleSize(options, 200, 200))
    }

    @Test
    fun tintedSketchIconsLayerATintedShapeOverItsOutline() {
        val tint = ColorRGBA(255, 0, 0, 255)
        for (type in listOf(GeomessageType.POINT, GeomessageType.FREE_HAND, GeomessageType.RECTANGLE)) {
            // POINT, FREE_HAND and RECTANGLE return a LayerDrawable with two layers, the tinted
            // shape and its outline, and the type name labels any failure.
            assertEquals(type.name, 2, (activity.getGeometryDrawable(type, tint) as LayerDrawable).numberOfLayers)
        }
        // LINE returns a single, unlayered drawable.
        assertFalse(activity.getGeometryDrawable(GeomessageType.LINE, tint) is LayerDrawable)
        // A message without a sketch type shows the polygon icon.
        assertTrue(activity.getGeometryDrawable(GeomessageType.UNKNOWN, null) != null)
    }
}
