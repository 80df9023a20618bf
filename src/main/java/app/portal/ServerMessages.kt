package app.portal

import app.entity.data.Attachment
import app.mission.MissionRole
import app.mission.model.Message
import java.time.Instant

/**
 * The chat message that tells the mission's members which attachments were added to the feature
 * with object id [layerId]: [content] is its text, the attachments' ids are its attachments and
 * [requestId] is its id.
 */
fun Collection<Attachment>.asServerMessage(content: String, missionId: String, layerId: Long, requestId: String): Message {
    val now = Instant.now()
    return Message(
        requestId, missionId, layerId.toString(), MissionRole.UNKNOWN, Message.MessageType.CHAT, "", emptySet(),
        emptySet(), now, content, null, null, null, null, null, now, "", now, "", now, null, map { it.id }.toSet(), false, 0
    )
}
