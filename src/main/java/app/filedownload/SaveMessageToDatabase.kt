package app.filedownload

import app.mission.model.Message

/**
 * Writes one message to database.messages with a single insert call.
 */
suspend fun saveMessageToDatabase(
    network: ResponderNetworkImpl,
    message: Message
) {
    network.database.messages.insert(message)
}
