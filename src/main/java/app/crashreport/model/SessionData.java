package app.crashreport.model;

/**
 * What a native crash session is opened with; the bridge hands it on to the native component
 * unread.
 */
public final class SessionData {
}
