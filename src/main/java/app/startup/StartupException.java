package app.startup;

/**
 * An exception thrown when app initialization fails.
 */
public class StartupException extends RuntimeException {

    /**
     * Creates a new instance of {@link StartupException}
     */
    public StartupException() {
        super();
    }

    /**
     * Creates a new instance of {@link StartupException}
     *
     * @param message The error message.
     */
    public StartupException(String message) {
        super(message);
    }

    /**
     * Creates a new instance of {@link StartupException}
     *
     * @param throwable The other {@link Throwable}
     */
    public StartupException(Throwable throwable) {
        // Wraps a component or reflection failure. The cause is chained, so this exception's
        // message becomes the cause's toString().
        super(throwable);
    }

    /**
     * Creates a new instance of {@link StartupException}
     *
     * @param message The error message.
     * @param throwable The other {@link Throwable}
     */
    public StartupException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
