/*
 * Turns one MessageState into database writes and feed state for the model's mission. Received
 * unread messages are marked read, chat ones with their whole conversation. Every received message
 * becomes a pending NewMessage event, while Idle gives MissionSelected. The state is copied before
 * it is pushed to stateFlow.
 */
package app.chat.feed

import mvi.Event
import app.mission.model.Message
import app.mission.model.copy

/**
 * Applies [action] to the cached messages of the mission and to the feed state.
 */
internal suspend fun ChatFeedModel.reduceAction(action: MessageState) {
    when (action) {
        is MessageState.MessageReceived -> {
            if (action.message.isUnread) {
                if (action.message.messageType == Message.MessageType.CHAT) {
                    // Mark every unread message of the same conversation as read
                    val conversationKey = action.message.chatConversationKey!!
                    with(db.messages) {
                        // Rewrites only stored messages of this mission; distinct drops equal
                        // duplicates first.
                        insertAll(
                            getList(missionId)
                                .filter { item -> item.chatConversationKey == conversationKey }
                                .distinct()
                                .filter { item -> item.isUnread }
                                .map { item -> item.copy(isUnread = false) }
                        )
                    }
                } else
                    db.messages.insert(action.message.copy(isUnread = false))
            }
            // Published even when the message was already read and nothing was written.
            state = state.copy(
                event = Event(Event.Status.Pending, ChatFeedModel.Event.NewMessage(action.message)),
            )
            stateFlow.value = state
        }
        is MessageState.Cleared -> {
            // Rewrites every mission message, read or not, and leaves the state unchanged.
            with(db.messages) {
                insertAll(getList(missionId).map { item -> item.copy(isUnread = false) })
            }
        }
        is MessageState.Idle -> {
            state = state.copy(
                event = Event(Event.Status.Pending, ChatFeedModel.Event.MissionSelected(missionId))
            )
            stateFlow.value = state
        }
    }
}
