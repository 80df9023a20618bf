/*
 * Syncs a mission's stored tasks to a new list: stored tasks whose IDs are absent from it are
 * removed, then all new tasks are inserted.
 */
package app.filedownload

import app.mission.model.Task

internal suspend fun ResponderNetworkImpl.saveTasks(
    missionId: String?,
    tasks: List<Any>?
) {
    val currentTasks = database.tasks.getList(missionId!!)
    val newTaskIds = (tasks as List<Task>).map { it.taskId }
    currentTasks.forEach {
        if (!newTaskIds.contains(it.taskId)) {
            database.tasks.remove(it.taskId)
        }
    }
    database.tasks.insertAll(tasks as List<Task>)
}
