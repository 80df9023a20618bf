package app.crypto

import com.esri.arcgisruntime.ArcGISRuntimeException
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener
import com.esri.arcgisruntime.loadable.Loadable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

// Under Robolectric: a failure resumed on the loadable's thread passes through the coroutines'
// Android exception hook, which reads android.os.Build.
@RunWith(RobolectricTestRunner::class)
class LoadAwaitsTest {

    /**
     * A loadable whose attempts end in the given statuses, the last one repeating; like the
     * runtime's, it reports the end of an attempt later, on another thread.
     */
    private class ScriptedLoadable(vararg outcomes: LoadStatus) : Loadable {
        private val loader = Executors.newSingleThreadExecutor()
        private val script = outcomes.toMutableList()
        private val listeners = mutableListOf<Runnable>()
        private var status = LoadStatus.NOT_LOADED
        var retries = 0
        val error = ArcGISRuntimeException(1, ArcGISRuntimeException.ErrorDomain.UNKNOWN, "no service", null, null)

        private fun attempt() {
            status = if (script.size > 1) script.removeAt(0) else script[0]
            listeners.toList().forEach { it.run() }
        }

        override fun getLoadStatus() = status
        override fun getLoadError() = if (status == LoadStatus.FAILED_TO_LOAD) error else null
        override fun cancelLoad() {}
        override fun loadAsync() { loader.execute(::attempt) }
        override fun retryLoadAsync() { retries++; loader.execute(::attempt) }
        override fun addDoneLoadingListener(listener: Runnable) { listeners += listener }
        override fun removeDoneLoadingListener(listener: Runnable) = listeners.remove(listener)
        override fun addLoadStatusChangedListener(listener: LoadStatusChangedListener) {}
        override fun removeLoadStatusChangedListener(listener: LoadStatusChangedListener) = false
    }

    @Test
    fun awaitLoadRetriesFailedLoadsUntilLoadedAndGivesUpWithTheLoadError() = runBlocking {
        val flaky = ScriptedLoadable(LoadStatus.FAILED_TO_LOAD, LoadStatus.FAILED_TO_LOAD, LoadStatus.LOADED)
        assertSame(flaky, flaky.awaitLoad())
        assertEquals(2, flaky.retries)

        val broken = ScriptedLoadable(LoadStatus.FAILED_TO_LOAD)
        val failure = runCatching { broken.awaitLoad() }.exceptionOrNull()
        assertSame(broken.error, failure)
        // Five failed attempts use the limit: each retries, the fifth also gives up.
        assertEquals(5, broken.retries)
    }

    @Test
    fun awaitLoadStatusHandsBackAFailureWithoutRetrying() = runBlocking {
        val broken = ScriptedLoadable(LoadStatus.FAILED_TO_LOAD)
        assertEquals(LoadStatus.FAILED_TO_LOAD, broken.awaitLoadStatus())
        assertEquals(0, broken.retries)
    }
}
