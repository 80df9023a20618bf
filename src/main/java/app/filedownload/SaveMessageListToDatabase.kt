package app.filedownload

import app.mission.model.Message

/**
 * Writes the given messages to database.messages through one insertAll call.
 */
suspend fun saveMessageListToDatabase(
    network: ResponderNetworkImpl,
    messages: List<Message>
) {
    network.database.messages.insertAll(messages)
}
