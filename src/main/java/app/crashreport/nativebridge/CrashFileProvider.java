/*
 * Exposes the files holding one session's crash metadata, app, device, OS and minidump data, plus
 * that session's report payload.
 */
package app.crashreport.nativebridge;

import app.crashreport.model.AppComponent2;

import java.io.File;

public interface CrashFileProvider {
  File getMetadataFile();

  File getSessionFile();

  File getAppFile();

  File getDeviceFile();

  File getOsFile();

  File getMinidumpFile();

  AppComponent2.ReportPayload getSessionReport();
}
