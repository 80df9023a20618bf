/*
 * Checks TaskListModel against a fixture store: which tasks it lists and in what order, and how
 * selecting, updating and the empty item act on the unread flags. Each step dispatches and then
 * idles the main looper, so the model's store work and state update finish before the assertions.
 */
package app.tasklist

import app.mission.model.Task
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskListModelTest {
    /**
     * A new fixture for each test, since JUnit builds a new instance per test method. Closing it
     * after every test releases the Koin holder and the database.
     */
    private val mission = MissionFixtures()

    @After
    fun close() = mission.close()

    @Test
    fun listHoldsOpenTasksNotYetStaleInEditOrder() {
        // Of these five tasks, only the two open and fresh ones remain. The COMPLETED task, the
        // UNSUPPORTED task and the one that went stale five seconds ago are dropped. The earlier
        // edit comes first, and the unread task turns on mark-all-as-read.
        mission.cache.tasks.insertAll(listOf(
            mission.task("late", edited = Instant.parse("2026-03-01T00:00:00Z"), unread = true),
            mission.task("early", edited = Instant.parse("2026-02-01T00:00:00Z")),
            mission.task("done", status = Task.Status.COMPLETED),
            mission.task("odd", status = Task.Status.UNSUPPORTED),
            mission.task("stale", staleTime = Instant.now().minusSeconds(5)),
        ))
        val model = TaskListModel("m1", mission.cache, mission.network)
        mission.idle()

        val state = model.getState().value
        assertEquals(listOf("early", "late"), state.tasks.map { it.taskId })
        assertTrue(state.showMarkAllAsRead)
    }

    @Test
    fun openingATaskAndMarkingOneOrAllClearsUnreadInTheStore() {
        mission.cache.tasks.insertAll(listOf(mission.task("a", unread = true), mission.task("b", unread = true),
            mission.task("c", unread = true)))
        val model = TaskListModel("m1", mission.cache, mission.network)
        // Selecting c only emits the open event; c stays unread in the store.
        model.dispatch(TaskListItem.TaskSelected(mission.cache.tasks.get("c")))
        mission.idle()
        val opened = model.getState().value.event.getContentIfNotHandled() as TaskListModel.TaskListEvent.TaskOpenedEvent
        assertEquals("c", opened.task.taskId)
        assertTrue(mission.cache.tasks.get("c").isUnread)

        // TaskUpdated clears unread on a alone and reports it with a marked event.
        model.dispatch(TaskListItem.TaskUpdated(mission.cache.tasks.get("a")))
        mission.idle()
        assertFalse(mission.cache.tasks.get("a").isUnread)
        assertTrue(mission.cache.tasks.get("b").isUnread)
        val marked = model.getState().value.event.getContentIfNotHandled() as TaskListModel.TaskListEvent.TaskMarkedEvent
        assertEquals("a", marked.task.taskId)

        // The empty item marks every task of mission m1 as read.
        model.dispatch(TaskListItem.EmptyTaskItem.INSTANCE)
        mission.idle()
        assertTrue(mission.cache.tasks.getList("m1").none { it.isUnread })
    }
}
