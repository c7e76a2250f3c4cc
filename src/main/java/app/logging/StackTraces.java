/*
 * Turns a throwable into log text: trimStackTrace prints it to a string, drops its leading lines
 * and prefixes the current thread's name. A static ThreadLocal is created once, when the class
 * loads.
 */
package app.logging;

import common.WriteTask;

import holders.SharedValues;

import java.io.Closeable;

import shared.SharedValue;

import text.Strings;

import util.LogUtils;

public abstract class StackTraces implements Closeable {

    public static final ThreadLocal threadLocal;

    static {
        LogUtils.getLogger(StackTraces.class);
        threadLocal = new ThreadLocal<>();
    }

    public static String describe(String text, StackTraces owner) {
        throw null;
    }

    // Skips the first threadId + 1 lines of the printed throwable and prefixes the current thread's name.
    public static String trimStackTrace(int threadId, Throwable throwable) {
        SharedValue sharedValue = SharedValues.DEFAULT;
        String stackTrace = LogUtils.writeToString(new WriteTask(2, throwable));
        int lineIndex = -1;
        for (int lines = 0, linesToIgnore = threadId + 1; lines < linesToIgnore; lines++) {
            lineIndex = stackTrace.indexOf('\n', lineIndex + 1);
            // When the trace has fewer line breaks than requested, lineIndex ends at -1 and the
            // whole trace is kept; for example threadId 1 on a trace with no line break returns it
            // untrimmed.
            if (lineIndex < 0) {
                break;
            }
        }
        return Strings.concat(".. [", Thread.currentThread().getName(), "]:\n", stackTrace.substring(lineIndex + 1));
    }
}
