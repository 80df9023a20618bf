/*
 * Checks that dismissing a TaskStatusSelectDialog cancels the coroutine job it holds. First
 * ActivityHolder is pointed at a Robolectric activity, and the dialog gets a MaterialComponents
 * theme so its Material views can inflate.
 */
package app.attachments

import android.app.Activity
import androidx.appcompat.view.ContextThemeWrapper
import app.context.ActivityHolder
import app.screen.taskdetails.TaskStatusSelectDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.ref.WeakReference
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DismissActionListenerTest {

    @Test
    fun closingTheStatusSheetCancelsItsIconLoads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHolder.currentActivity = WeakReference(activity)
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val dialog = TaskStatusSelectDialog(context, "m1", emptyList()) {}
        dialog.show()
        // While the sheet is showing, its job is still live.
        assertFalse(dialog.job.job.isCancelled)

        dialog.dismiss()
        // Dialog dismiss listeners are run from a posted message, so the looper is idled before
        // the job is checked.
        ShadowLooper.idleMainLooper()

        assertTrue(dialog.job.job.isCancelled)
    }
}
