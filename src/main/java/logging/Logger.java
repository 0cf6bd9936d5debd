package logging;

import app.logging2.RemoteLogger;

/**
 * The shared managers' log calls. Each goes to RemoteLogger, which writes only on a debug build or
 * with logging switched on.
 */
public final class Logger {

    private Logger() {
    }

    public static RemoteLogger getInstance() {
        return RemoteLogger.getInstance();
    }

    public static void log(String tag, String message) {
        RemoteLogger.debug(tag, message);
    }

    public static void debug(String tag, String message) {
        RemoteLogger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        RemoteLogger.info(tag, message);
    }

    public static void error(String tag, String message) {
        RemoteLogger.error(tag, message);
    }

    public static void printException(Exception exception) {
        RemoteLogger.printException(exception);
    }

    public static void logException(Throwable throwable) {
        RemoteLogger.printThrowable(throwable);
    }
}
