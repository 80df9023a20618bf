package app.filedownload

import app.mission.model.Task

/**
 * Writes one task to database.tasks with a single insert call.
 */
suspend fun saveTaskToDatabase(
    network: ResponderNetworkImpl,
    task: Task
) {
    network.database.tasks.insert(task)
}
