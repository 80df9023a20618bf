/*
 * Checks that launchAndAwait suspends until the activity result is delivered and then returns that
 * result unchanged.
 */
package app.coroutine

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ActivityResultAwaiterTest {
    @Test
    fun launchResumesWithTheDeliveredResult() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        // The awaiter is built after create but before start; a lifecycle owner must register for
        // activity results before it is started.
        val awaiter = ActivityResultAwaiter(activity, ActivityResultContracts.StartActivityForResult())
        controller.start().resume()

        val request = Intent("pick")
        // Unconfined dispatch with UNDISPATCHED start runs the coroutine on this thread up to its
        // suspension, so the launch has already happened when async returns.
        val result = CoroutineScope(Dispatchers.Unconfined).async(start = CoroutineStart.UNDISPATCHED) { awaiter.launchAndAwait(request) }
        assertFalse(result.isCompleted)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Delivering RESULT_OK for the started intent resumes the coroutine on this thread.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("picked", 7))

        // getCompleted throws if the result had not arrived.
        val delivered: ActivityResult = result.getCompleted()
        assertEquals(Activity.RESULT_OK, delivered.resultCode)
        assertEquals(7, delivered.data!!.getIntExtra("picked", 0))
    }
}
