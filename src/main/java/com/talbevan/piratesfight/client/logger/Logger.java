/*
 * Writes messages to the Android log under one tag and also sends ErrorLog reports to the server.
 * Each report carries the OS release, a "brand | device | model" string, versionInfo, a message, a
 * stack text and a level, and is queued as a RequestTask to ServerConnection.errorLogUrl on the
 * shared web session. The two reporting error paths share lastMessage and lastStack, so a report
 * that repeats either of them is dropped; log() never filters, and trace() only writes locally.
 */
package com.talbevan.piratesfight.client.logger;

import android.os.Build;
import android.util.Log;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.bean.ErrorLog;
import com.talbevan.piratesfight.client.bean.LevelType;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

public class Logger {

    public static final String TAG = "##### PF";
    /**
     * Copied into every report; as a static String it stays null until some caller assigns it.
     */
    public static String versionInfo;
    public static String versionName;
    /**
     * Message and stack of the last report queued by either error method; static, so the repeat
     * filter is shared by all callers.
     */
    private static String lastMessage = null;
    private static String lastStack = null;

    public static void trace(String message) {
        Log.i(TAG, message);
    }

    public static void trace(String message, Throwable t) {
        Log.i(TAG, message, t);
    }

    public static void error(Throwable t) {
        error("Error", t);
    }

    /**
     * Reports to the server by default; use the three-argument form with false to write only the
     * Android log line.
     */
    public static void error(String message, Throwable t) {
        error(message, t, true);
    }

    public static void error(String message, Throwable t, boolean toServer) {
        Log.e(TAG, message, t);
        // With toServer false, only the Log.e line above is written and nothing is queued.
        if (toServer) {
            ErrorLog errorMessage = new ErrorLog();
            errorMessage.setAndroid("" + android.os.Build.VERSION.RELEASE);
            errorMessage.setPhone(android.os.Build.BRAND + " | " + android.os.Build.DEVICE + " | "
                    + android.os.Build.MODEL);
            errorMessage.setVersionInfo(versionInfo);
            errorMessage.setMessage(message);
            errorMessage.setLevelType(LevelType.ERROR);
            // Stack text is the throwable's toString() on the first line, then one frame per line,
            // each ending in a newline.
            StringBuilder stack = new StringBuilder();
            stack.append(t).append("\n");
            StackTraceElement[] e = t.getStackTrace();
            for (StackTraceElement element : e) {
                stack.append(element.toString()).append("\n");
            }
            errorMessage.setStack(stack.toString());
            // skip reports that repeat the previous message or stack
            if ((lastMessage != null && lastMessage.equals(errorMessage.getMessage()))
                    || (lastStack != null && lastStack.equals(errorMessage.getStack()))) {
                // Example: error("Error", a) then error("Error", b) with different throwables; the
                // second matches lastMessage and returns here unsent.
                return;
            }
            // Updated only for reports that pass the filter and are queued.
            lastMessage = errorMessage.getMessage();
            lastStack = errorMessage.getStack();
            WebSessionHolder.getWebSession().enqueue(
                    new RequestTask(ServerConnection.errorLogUrl, errorMessage, null));
        }
    }

    /**
     * Always queues a report at the given level with an empty stack; it neither checks nor updates
     * lastMessage/lastStack, so repeated messages are all sent.
     */
    public static void log(String message, LevelType levelType) {
        Log.i(TAG, message);
        ErrorLog errorMessage = new ErrorLog();
        errorMessage.setAndroid("" + Build.VERSION.RELEASE);
        errorMessage.setPhone(Build.BRAND + " | " + Build.DEVICE + " | " + Build.MODEL);
        errorMessage.setVersionInfo(versionInfo);
        errorMessage.setMessage(message);
        errorMessage.setStack("");
        errorMessage.setLevelType(levelType);
        WebSessionHolder.getWebSession().enqueue(
                new RequestTask(ServerConnection.errorLogUrl, errorMessage, null));
    }

    /**
     * Forwards to log() unchanged.
     */
    @Deprecated
    public static void info(String message, LevelType levelType) {
        log(message, levelType);
    }

    public static void info(String message) {
        log(message, LevelType.INFO);
    }

    /**
     * For a stack already in text form: a null message or stack becomes an empty string, and angle
     * brackets become square ones, e.g. "<init>" becomes "[init]".
     */
    public static void error(String message, String stack) {
        if (message == null) {
            message = "";
        }
        if (stack != null) {
            stack = stack.replace('<', '[').replace('>', ']');
        } else {
            stack = "";
        }
        // Only the stack text goes to the Android log here, not the message.
        Log.e(TAG, stack);
        ErrorLog errorMessage = new ErrorLog();
        errorMessage.setAndroid("" + Build.VERSION.RELEASE);
        errorMessage.setPhone(Build.BRAND + " | " + Build.DEVICE + " | " + Build.MODEL);
        errorMessage.setMessage(message);
        errorMessage.setStack(stack);
        errorMessage.setVersionInfo(versionInfo);
        errorMessage.setLevelType(LevelType.ERROR);
        // skip reports that repeat the previous message or stack
        if (!(lastMessage != null && lastMessage.equals(errorMessage.getMessage()))
                && !(lastStack != null && lastStack.equals(errorMessage.getStack()))) {
            lastMessage = errorMessage.getMessage();
            lastStack = errorMessage.getStack();
            WebSessionHolder.getWebSession().enqueue(
                    new RequestTask(ServerConnection.errorLogUrl, errorMessage, null));
        }
    }
}
