package app.crashreport.nativebridge;

import app.crashreport.model.SessionData;

/** Access to the native crash component and its session data. */
public interface NativeCrashBridge {

  boolean isNativeAvailable();

  boolean hasNativeSession(String sessionId);

  /**
   * Implementations may return a provider whose getters all return null when no native component
   * is present.
   */
  CrashFileProvider getSessionFiles(String sessionId);

  void openSession(
      String sessionId,
      String appQualityVersion,
      long sessionStartTimestampUs,
      SessionData sessionData);
}
