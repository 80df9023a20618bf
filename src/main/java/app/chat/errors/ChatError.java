package app.chat.errors;

/**
 * A refusal by the mission server that no retry can mend (the mission is gone or closed to the
 * member): the link is not tried again and the mission is left.
 */
public class ChatError extends Exception {
    public ChatError(String message) {
        super(message);
    }
}
