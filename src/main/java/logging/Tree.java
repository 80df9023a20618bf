/*
 * Logging sink with one string-message method per level, plus warn and error overloads taking a
 * throwable; Logger forwards its static calls to one.
 */
package logging;

public interface Tree {
    void debug(String str, Object... objArr);

    void error(String str, Object... objArr);

    void error(Throwable th, Object... objArr);

    void info(String str, Object... objArr);

    void verbose(String str, Object... objArr);

    void warn(String str, Object... objArr);

    void warn(Throwable th, Object... objArr);
}
