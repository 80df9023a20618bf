/*
 * Static logging facade that sends each call to a swappable Tree. The default tree drops debug and
 * verbose calls and passes info, warn and error to log with the Android priority numbers 4, 5 and
 * 6. The no-op tree drops everything. log builds the text from an optional format string, optional
 * arguments and an optional throwable's stack trace. It writes the text under the tag "taldeRa",
 * uses Log.wtf for priority 7, and splits text of 4000 characters or more into separate calls.
 */
package logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class Logger {
    /**
     * Matches one or more trailing "$" plus digits groups, for example "a.B$1$2" loses "$1$2" and
     * becomes "a.B".
     */
    public static final Pattern ANONYMOUS_SUFFIX = Pattern.compile("(\\$\\d+)+$");
    /**
     * info, warn and error map to priorities 4, 5 and 6, while debug and verbose have empty bodies
     * and never reach log.
     */
    public static final Tree LOG_TREE = new Tree() {
        @Override // logging.Tree
        public final void debug(String str, Object... objArr) {
        }

        @Override // logging.Tree
        public final void error(Throwable th, Object... objArr) {
            Logger.log(6, th, null, objArr);
        }

        @Override // logging.Tree
        public final void info(String str, Object... objArr) {
            Logger.log(4, null, str, objArr);
        }

        @Override // logging.Tree
        public final void verbose(String str, Object... objArr) {
        }

        @Override // logging.Tree
        public final void warn(Throwable th, Object... objArr) {
            Logger.log(5, th, null, objArr);
        }

        @Override // logging.Tree
        public final void error(String str, Object... objArr) {
            Logger.log(6, null, str, objArr);
        }

        @Override // logging.Tree
        public final void warn(String str, Object... objArr) {
            Logger.log(5, null, str, objArr);
        }
    };
    /**
     * Tree whose every method is empty, for silencing all output when it is assigned to tree.
     */
    public static final Tree NO_OP_TREE = new Tree() {
        @Override // logging.Tree
        public final void debug(String str, Object... objArr) {
        }

        @Override // logging.Tree
        public final void error(Throwable th, Object... objArr) {
        }

        @Override // logging.Tree
        public final void info(String str, Object... objArr) {
        }

        @Override // logging.Tree
        public final void verbose(String str, Object... objArr) {
        }

        @Override // logging.Tree
        public final void warn(Throwable th, Object... objArr) {
        }

        @Override // logging.Tree
        public final void error(String str, Object... objArr) {
        }

        @Override // logging.Tree
        public final void warn(String str, Object... objArr) {
        }
    };
    /**
     * Volatile so that a tree swapped on one thread is used by later log calls on other threads.
     */
    public static volatile Tree tree = LOG_TREE;

    public static void log(int priority, Throwable th, String message, Object... args) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length > 6) {
            String className = stackTrace[6].getClassName();
            Matcher matcher = ANONYMOUS_SUFFIX.matcher(className);
            if (matcher.find()) {
                className = matcher.replaceAll("");
            }
            className.substring(className.lastIndexOf(46) + 1);
        }
        // An empty message counts as absent, so the text then comes only from the throwable.
        if (message != null && message.length() == 0) {
            message = null;
        }
        String text;
        if (message == null) {
            if (th == null) {
                // With neither a message nor a throwable there is nothing to write, so the call
                // returns silently.
                return;
            }
            text = getStackTraceString(th);
        } else {
            // Formatting happens only when arguments are given, so a message containing "%" with
            // no arguments is printed literally.
            if (args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (th != null) {
                // The message comes first and the stack trace follows on the next line.
                text = new StringBuilder().append(message).append("\n").append(getStackTraceString(th)).toString();
            } else {
                text = message;
            }
        }
        // Text under 4000 characters goes out in one call, and priority 7 is routed to Log.wtf
        // instead of Log.println.
        if (text.length() < 4000) {
            if (priority == 7) {
                Log.wtf("taldeRa", text);
            } else {
                Log.println(priority, "taldeRa", text);
            }
        } else {
            // Long messages are split at line breaks into chunks of at most 4000 characters.
            int start = 0;
            int length = text.length();
            while (start < length) {
                // 10 is the newline character, so each pass handles one line, or the rest of the
                // text when no newline is left.
                int lineEnd = text.indexOf(10, start);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    // A 9000-character line is written as the chunks 0 to 4000, 4000 to 8000 and
                    // 8000 to 9000.
                    int end = Math.min(lineEnd, start + 4000);
                    String chunk = text.substring(start, end);
                    if (priority == 7) {
                        Log.wtf("taldeRa", chunk);
                    } else {
                        Log.println(priority, "taldeRa", chunk);
                    }
                    if (end >= lineEnd) {
                        // The +1 skips the newline itself, so no chunk starts with a line break.
                        start = end + 1;
                        break;
                    }
                    start = end;
                }
            }
        }
    }

    /**
     * These static methods go through the current tree, so under the default tree debug and
     * verbose produce nothing.
     */
    public static void warn(String str, Object... objArr) {
        tree.warn(str, objArr);
    }

    public static void error(String str, Object... objArr) {
        tree.error(str, objArr);
    }

    public static void debug(String str, Object... objArr) {
        tree.debug(str, objArr);
    }

    public static void info(String str, Object... objArr) {
        tree.info(str, objArr);
    }

    public static void verbose(String str, Object... objArr) {
        tree.verbose(str, objArr);
    }

    /**
     * Renders the throwable's full printStackTrace output, including causes, into a string; the
     * 256 is only the buffer's initial capacity.
     */
    public static String getStackTraceString(Throwable th) {
        StringWriter stringWriter = new StringWriter(256);
        PrintWriter printWriter = new PrintWriter(stringWriter, false);
        th.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }
}
