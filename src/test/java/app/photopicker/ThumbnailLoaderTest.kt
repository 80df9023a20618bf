package app.photopicker

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import app.map.request.MapRequest
import app.mission2.AsyncResult
import app.mission5.MissionActions
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ThumbnailLoaderTest {

    private class Actions : MissionActions {
        val updates = MutableStateFlow<MapRequest>(MapRequest.EmptyRequest.instance)
        val downloads = mutableListOf<MissionActions.MissionAction>()
        override fun observeUpdates(action: MissionActions.MissionAction): StateFlow<MapRequest> = updates
        override fun observeResult(action: MissionActions.MissionAction): StateFlow<MapRequest> {
            downloads += action
            return updates
        }
        override fun dispatch(action: MissionActions.MissionAction) = Unit
        override fun <T> observeQuery(query: MissionActions.Query<T>): StateFlow<AsyncResult<T>> = throw UnsupportedOperationException()
        override fun cancel(action: MissionActions.MissionAction) = Unit
    }

    @Test
    fun fileStatesSetTheScaledImageAndOnlyUndownloadedOnesAskForTheFile() = runBlocking {
        val image = File.createTempFile("thumb", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", image)
        val actions = Actions()
        val target = object : MissionActions.MissionAction.MissionTarget(null) {}
        val imageState = mutableStateOf<Painter?>(null)
        val loading = launch { ThumbnailLoader(actions, target, 48, imageState).invoke() }
        yield()

        // A stored file: its image is shown, scaled to the thumbnail size, and nothing is fetched.
        actions.updates.value = MapRequest.FileKeyedRequest(image.path, null)
        yield()
        assertEquals(Size(48f, 48f), imageState.value!!.intrinsicSize)
        assertEquals(emptyList<Any>(), actions.downloads)

        // A file that can't be read clears the image; a file request also asks for a fresh one.
        actions.updates.value = MapRequest.FileRequest(File(image.parentFile, "missing.png").path)
        yield()
        assertNull(imageState.value)
        assertEquals(listOf(target), actions.downloads)

        // A progress state changes nothing; a keyed (not yet downloaded) state asks again.
        actions.updates.value = MapRequest.IndexedRequest(MutableStateFlow(10))
        yield()
        actions.updates.value = MapRequest.KeyedRequest()
        yield()
        assertEquals(listOf(target, target), actions.downloads)
        loading.cancel()
        // Deliver the Compose snapshot notices the image writes posted, so none is left pending
        // for the next Compose test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
