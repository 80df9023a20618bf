/*
 * Mutable pending call holding a CallHandler and an array of elements.
 */
package app.pending;

import calls.CallHandler;

public final class CallSpec implements PendingCall {
    public CallHandler handler;
    public Object[] elements;
}
