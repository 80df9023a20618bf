package app.pending;

/** A call kept to be made later (CallSpec holds its handler and arguments). */
public interface PendingCall {
}
