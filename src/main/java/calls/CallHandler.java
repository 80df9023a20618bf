package calls;

/** What a pending call is handed to (CallSpec.handler). */
public interface CallHandler {
}
