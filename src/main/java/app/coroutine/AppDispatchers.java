/*
 * Holds the coroutine dispatchers as static constants, read once from kotlinx Dispatchers in the
 * static initializer. backgroundDispatcher, dispatcher, background and io all refer to the same
 * Dispatchers.IO object, and main refers to mainDispatcher.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppDispatchers {
    public static final AppDispatchers INSTANCE = new AppDispatchers();
    public static final CoroutineDispatcher defaultDispatcher;
    public static final MainCoroutineDispatcher mainDispatcher;
    public static final CoroutineDispatcher ioDispatcher;
    public static final CoroutineDispatcher backgroundDispatcher;
    public static final CoroutineDispatcher dispatcher;
    /** The names some callers use for ioDispatcher. */
    public static final CoroutineDispatcher background;
    public static final CoroutineDispatcher io;
    /** The name some callers use for mainDispatcher. */
    public static final MainCoroutineDispatcher main;

    static {
        defaultDispatcher = Dispatchers.getDefault();
        mainDispatcher = Dispatchers.getMain();
        ioDispatcher = Dispatchers.getIO();
        backgroundDispatcher = ioDispatcher;
        dispatcher = backgroundDispatcher;
        background = ioDispatcher;
        io = ioDispatcher;
        main = mainDispatcher;
    }

    /**
     * Returns dispatcher, which is the IO dispatcher rather than defaultDispatcher.
     */
    public final CoroutineContext getDispatcher() {
        return dispatcher;
    }
}
