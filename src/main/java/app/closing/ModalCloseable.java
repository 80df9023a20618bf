package app.closing;

import java.io.Closeable;

/**
 * 可按指定 {@link CloseMode} 关闭的 {@link Closeable}。
 */
public interface ModalCloseable extends Closeable {
    /**
     * Closes the way the given mode selects, besides Closeable's plain close().
     */
    void close(CloseMode closeMode);
}
