package app.chat.errors;

/**
 * An error of the mission server link after which the link is not tried again and the mission is
 * left (ReconnectRetryWork).
 */
public class ChatError extends Exception {
    public ChatError(String message) {
        super(message);
    }
}
