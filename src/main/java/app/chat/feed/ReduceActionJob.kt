package app.chat.feed

import app.event.Event
import app.mission.model.Message

/**
 * Applies [action] to the cached messages of the mission and to the feed state.
 */
internal suspend fun ChatFeedModel.reduceAction(action: MessageState) {
    when (action) {
        is MessageState.MessageReceived -> {
            // Only unread messages change the cache. Read ones just raise the event below.
            if (action.message.isUnread) {
                if (action.message.messageType == Message.MessageType.CHAT) {
                    // Mark every unread message of the same conversation as read
                    val conversationKey = action.message.chatConversationKey!!
                    with(database.messageCache()) {
                        // The whole conversation is written back as read, not only the received
                        // message.
                        putAll(
                            recordsFor(missionId)
                                .filter { item -> item.chatConversationKey == conversationKey }
                                .distinct()
                                .filter { item -> item.isUnread }
                                .map { item -> item.copy(isUnread = false) }
                        )
                    }
                } else
                    database.messageCache().put(action.message.copy(isUnread = false))
            }
            // The NewMessage event is raised whether or not the message was unread.
            state = state.copy(
                event = Event(Event.Kind.Default, ChatFeedModel.FeedEvent.NewMessage(action.message)),
            )
            stateFlow.value = state
        }
        is MessageState.Cleared -> {
            // Every cached record of the mission is marked read. No event is published.
            with(database.messageCache()) {
                putAll(recordsFor(missionId).map { item -> item.copy(isUnread = false) })
            }
        }
        // Idle republishes the state with the current mission as selected.
        MessageState.Idle -> {
            state = state.copy(
                event = Event(Event.Kind.Default, ChatFeedModel.FeedEvent.MissionSelected(missionId))
            )
            stateFlow.value = state
        }
    }
}
