/*
 * Stands in for the native crash component until a deferred provider supplies it. The constructor
 * registers a callback that stores the resolved component in an atomic reference. The query
 * methods read that reference and fall back to null files or false while it is still empty.
 * Opening a session does not go through the stored reference. It is queued as its own
 * whenAvailable callback, so a session opened before the component arrives is still passed on once
 * the component is available.
 */
package app.crashreport.nativebridge;

import app.crashreport.model.AppComponent2;
import app.crashreport.model.SessionData;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** Forwards calls to the native component once it becomes available. */
public final class DeferredNativeCrashBridge implements NativeCrashBridge {
  /**
   * Shared by all instances. Before the component is ready, callers of getSessionFiles get this
   * provider, whose getters all return null, rather than a null provider.
   */
  private static final CrashFileProvider noopFiles = new NullFileProvider();

  /**
   * Stays null until the deferred callback runs; the query methods read it without locking.
   */
  private final AtomicReference<NativeCrashBridge> nativeComponent = new AtomicReference<>(null);

  private final Deferred<NativeCrashBridge> deferredComponent;

  public DeferredNativeCrashBridge(Deferred<NativeCrashBridge> deferredComponent) {
    this.deferredComponent = deferredComponent;

    deferredComponent.whenAvailable(
        provider -> {
          onNativeComponentReady(provider);
        });
  }

  private void onNativeComponentReady(Provider provider) {
    // Store the native component when it becomes available.
    Logger.getLogger().debug("Crashlytics native component now available.");
    // The provider is raw, so its result must be cast to the bridge type here.
    nativeComponent.set((NativeCrashBridge) provider.get());
  }

  /**
   * Runs inside a whenAvailable callback, so the provider already holds the component when get is
   * called.
   */
  private static void openSessionWhenReady(
      String sessionId,
      String appQualityVersion,
      long sessionStartTimestampUs,
      SessionData sessionData,
      Provider provider) {
    // Resolve the component if and when the listener is invoked.
    NativeCrashBridge component = (NativeCrashBridge) provider.get();
    component.openSession(sessionId, appQualityVersion, sessionStartTimestampUs, sessionData);
  }

  @Override
  public CrashFileProvider getSessionFiles(String sessionId) {
    NativeCrashBridge current = nativeComponent.get();
    // While the reference is empty this returns the shared null-file provider, never null.
    return current == null ? noopFiles : current.getSessionFiles(sessionId);
  }

  @Override
  public boolean isNativeAvailable() {
    NativeCrashBridge current = nativeComponent.get();
    // Reports false until the component has arrived, whatever the component itself would say.
    return current != null && current.isNativeAvailable();
  }

  @Override
  public boolean hasNativeSession(String sessionId) {
    NativeCrashBridge current = nativeComponent.get();
    return current != null && current.hasNativeSession(sessionId);
  }

  @Override
  public void openSession(
      String sessionId,
      String appQualityVersion,
      long sessionStartTimestampUs,
      SessionData sessionData) {
    Logger.getLogger().info("Deferring native open session: " + sessionId);
    // Each call registers a separate callback, so opening the same session twice before
    // availability produces two openSession calls on the component.
    deferredComponent.whenAvailable(
        provider ->
            openSessionWhenReady(
                sessionId, appQualityVersion, sessionStartTimestampUs, sessionData, provider));
  }

  /**
   * Returns null from every accessor, including the session report.
   */
  private static final class NullFileProvider implements CrashFileProvider {
    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }

    @Override
    public File getOsFile() {
      return null;
    }

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public AppComponent2.ReportPayload getSessionReport() {
      return null;
    }
  }
}
