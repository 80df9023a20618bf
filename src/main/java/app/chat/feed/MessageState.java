/*
 * Actions for the chat message feed: two stateless singletons, Idle and Cleared, and
 * MessageReceived, which carries one message.
 */
package app.chat.feed;

import app.mission.model.Message;

import kotlin.jvm.internal.Intrinsics;

import mvi.Action;

public abstract class MessageState implements Action {

    public static final class Idle extends MessageState {
        public static final Idle instance = new Idle();
    }

    public static final class Cleared extends MessageState {
        public static final Cleared instance = new Cleared();
    }

    public static final class MessageReceived extends MessageState {

        public final Message message;

        /**
         * Kotlin's parameter check rejects a null message, so the message field is never null.
         */
        public MessageReceived(Message message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }
    }
}
