/*
 * Checks, under Robolectric, that a SwipeToDeleteCallback attached through an ItemTouchHelper
 * reports the adapter position of a row swiped away and leaves the adapter untouched. The test
 * builds a three-row RecyclerView, lays it out at 1000 by 1000 pixels by hand, replays a drag as
 * raw MotionEvents and then idles the main looper so the swipe can finish and the callback can
 * run.
 */
package app.attachment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SwipeToDeleteCallbackTest {
    @Test
    fun aRowSwipedAwayReportsItsPositionAndStaysInTheList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rows = mutableListOf("a", "b", "c")
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(activity).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = rows[position]
            }
        }
        val swiped = mutableListOf<Int>()
        // As the login screen builds it: its own default arguments (no view-holder class, left and right swipe).
        ItemTouchHelper(SwipeToDeleteCallback(activity, { position: Int -> swiped.add(position); Unit }, null, 0x1c))
            .attachToRecyclerView(list)
        activity.setContentView(list)
        // Measuring and laying out here gives the rows real bounds at once, so the touch events
        // land on a child view and not on an empty list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)

        // Drag the second row to the left, past half the list's width, then lift.
        val start = SystemClock.uptimeMillis()
        // Every event shares the down time `start` and is stamped at `start + at`, so the events
        // read as one gesture with the moves 100 ms apart.
        fun touch(action: Int, x: Float, at: Long) {
            val event = MotionEvent.obtain(start, start + at, action, x, 150f, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 900f, 0)
        // Eight steps of 100 pixels take x from 900 to 100, a drag of 800 pixels across a
        // 1000-pixel-wide list.
        for (step in 1..8) touch(MotionEvent.ACTION_MOVE, 900f - step * 100f, step * 100L)
        touch(MotionEvent.ACTION_UP, 100f, 900)
        // Five one-second idles give the swipe-out animation time to end, so the callback runs
        // before the assertions.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

        // Exactly one report, for position 1, the row under y = 150.
        assertEquals(listOf(1), swiped)
        // The callback only reports the swipe; removing the row is the caller's work.
        assertEquals(3, list.adapter!!.itemCount)
    }
}
