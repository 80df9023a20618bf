package app.closing;

/**
 * Selects how a ModalCloseable closes, either at once or gracefully.
 */
public enum CloseMode {
    /** 即刻关闭 */
    IMMEDIATE,
    /** 优雅关闭 */
    GRACEFUL
}
