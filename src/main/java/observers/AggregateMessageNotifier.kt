/*
 * Handles each mission message from the network: emit starts the transmit indicator and sends the
 * raw message as a MESSAGE_UPDATE, then decides whether to notify. Hidden conversations and empty
 * messages stop there. The rest go through syncMessage, whose result supplies the icons, text and
 * sender name. The original value supplies the routing: mission ID, conversation key, member names
 * and team info go into a deep-link bundle attached to the notification.
 */
package observers

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.core.graphics.drawable.toBitmap
import app.attachments.getGeometryDrawable
import app.attachments.syncMessage
import app.config.JsonCodec
import app.mission.model.Message
import app.mission.model.Message.MessageType
import navigation.Destinations
import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.elevenone.R
import kotlinx.coroutines.flow.FlowCollector

class AggregateMessageNotifier(private val responderService: ResponderService) : FlowCollector<Message> {

    override suspend fun emit(value: Message) {
        ResponderService.startTransmitIndicator(responderService)

        responderService.sendResult(
                ResponderService.NetworkResultType.MESSAGE_UPDATE,
                ResponderService.ExtraKey.MISSION_MESSAGE,
                value
        )

        // The update has already been sent above, so a hidden conversation still refreshes the UI;
        // only its notification is skipped.
        if (responderService.notificationState.conversationKeyHideFilters.contains(value.chatConversationKey)) return

        // A message with blank text, no sketch JSON and no attachments produces no notification.
        if (value.getChatText().isNullOrBlank()
                && value.geomessageSketchJson.isNullOrBlank()
                && value.attachments.isNullOrEmpty()) return

        val message = syncMessage(value, false)

        val attachments = message.attachments.orEmpty()
        val hasAttachments = attachments.isNotEmpty()

        // Geomessages get a drawable built from their shape type and colour, or no bitmap if the
        // type is null; other messages with attachments get a generic image icon.
        val bitmap = when {
            message.messageType == MessageType.GEOMESSAGE -> {
                message.geomessageType
                        ?.let {
                            responderService
                                    .getGeometryDrawable(it, message.geomessageColor)
                                    ?.toBitmap()
                        }
            }

            hasAttachments -> {
                AppCompatResources
                        .getDrawable(responderService, R.drawable.ic_attachment_image)
                        ?.toBitmap()
            }

            else -> null
        }

        // The first matching branch wins; for example, a message with blank text and three
        // attachments gets sent_number_of_photos filled with "3".
        val text = when {
            !message.getChatText().isNullOrBlank() -> message.getChatText()
            message.messageType == MessageType.GEOMESSAGE -> responderService.getString(R.string.sent_a_sketch)
            hasAttachments && attachments.size == 1 -> responderService.getString(R.string.sent_one_photo)
            hasAttachments && attachments.size > 1 -> responderService.getString(R.string.sent_number_of_photos, "${attachments.size}")
            else -> responderService.getString(R.string.sent_a_message)
        }

        val smallIcon = when {
            message.messageType == MessageType.GEOMESSAGE -> R.drawable.ic_geomessage_create
            else -> R.drawable.ic_chat
        }

        // Falls back to the raw user name when the member is unknown or has no full name.
        val fullName = responderService.sessionStore.members.get(message.senderUserName)?.fullName ?: message.senderUserName

        val currentMember = s_2.u(responderService.preferenceStore)

        val memberUserNames: MutableList<String> = value.messageUserNames.toMutableList()
        if (value.chatConversationKey!!.contains(value.senderUserName)) memberUserNames.add(value.senderUserName)
        memberUserNames.remove(currentMember.userName)

        val args = Bundle().apply {
            putSerializable("screen", Destinations.CONVERSATION)
            putString("missionId", value.missionId)
            putString("conversationKey", value.chatConversationKey) // conversation identifier for message
            putString("memberUserNames", JsonCodec.gson.toJson(memberUserNames))
            putString("teamInfoSet", JsonCodec.gson.toJson(value.messageTeamInfo))
        }
        val intent = responderService.createDeepLinkIntent(Bundle().apply {
            putBundle("args", args)
        })

        responderService.showNotification(
                smallIcon,
                fullName,
                text,
                bitmap,
                intent
        )
    }

}
