/*
 * A checked exception that is built either from a message or around an IllegalAccessException
 * cause.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolException2 extends Exception {
    public ProtocolException2(String message, int policy) {
        // Policies 2 and 3 pass the message through a Kotlin null check, which throws on null.
        super((policy == 2 || policy == 3) ? requireMessage(message) : message);
    }

    private static String requireMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        return message;
    }

    public ProtocolException2(IllegalAccessException e) {
        super(e);
    }
}
