package normevik;

import app.crashreport.nativebridge.Logger;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.BreadcrumbAnalyticsReceiver;
import app.analytics.events.ConnectorEventLogger;
import app.analytics.events.DefaultAnalyticsEventLogger;
import app.analytics.events.TimedEventLogger;

import connector.AppConfig;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DefaultBreadcrumbSource;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Handles collecting measurement events. Events are deferred until Firebase Analytics becomes
 * available, at which point they are forwarded.
 */
public class NormeVikBridge {

    /** Reference to Firebase Analytics, or the {@code AnalyticsConnector} API. */
    private final Deferred<AppConfig> analyticsProvider;

    private volatile BreadcrumbSource listenerRegistry;
    /**
     * Handlers registered while the default source is in place. Guarded by this and replayed into
     * the concrete registry on the swap.
     */
    private final List<BreadcrumbHandler> pendingListeners;
    /**
     * Starts as the default logger and is replaced once. It is volatile because forwardEvent reads
     * it without taking the lock.
     */
    private volatile AnalyticsEventLogger eventReceiver;

    /**
     * Until the connector is available, events go to the default logger and handlers to the
     * default source.
     */
    public NormeVikBridge(Deferred<AppConfig> analyticsProvider) {
        this(analyticsProvider, new DefaultBreadcrumbSource(), new DefaultAnalyticsEventLogger());
    }

    private void registerDeferred() {
        analyticsProvider.whenAvailable(this::onProviderAvailable);
    }

    private void forwardEvent(String eventName, Bundle params) {
        eventReceiver.logEvent(eventName, params);
    }

    private void addListener(BreadcrumbHandler listener) {
        // Shares its lock with the swap in onProviderAvailable. A handler is therefore either
        // recorded for replay or registered with the new registry, and is never lost between them.
        synchronized (this) {
            // Listeners added before the connector is available are kept so they can be moved over.
            if (listenerRegistry instanceof DefaultBreadcrumbSource) {
                pendingListeners.add(listener);
            }
            listenerRegistry.registerBreadcrumbHandler(listener);
        }
    }

    /**
     * Registers the analytics listener once the AnalyticsConnector is available and swaps the
     * default implementations for concrete ones.
     */
    private void onProviderAvailable(Provider provider) {
        Logger.getLogger().debug("AnalyticsConnector now available.");
        AppConfig analyticsConnector = (AppConfig) provider.get();
        ConnectorEventLogger crashlyticsClient =
                new ConnectorEventLogger(analyticsConnector);
        AnalyticsEventForwarder eventForwardingListener = new AnalyticsEventForwarder();
        // If both origins refuse the listener, the defaults stay in place for good and nothing is
        // replayed.
        if (registerListener(analyticsConnector, eventForwardingListener) != null) {
            Logger.getLogger().debug("Registered Firebase Analytics listener.");

            BreadcrumbAnalyticsReceiver breadcrumbReceiver = new BreadcrumbAnalyticsReceiver();
            TimedEventLogger thirdPartyReceiver =
                    new TimedEventLogger(crashlyticsClient, 500, TimeUnit.MILLISECONDS);
            synchronized (this) {
                // Replays handlers added before the swap. This runs under the same lock as
                // addListener, so none added meanwhile is missed.
                for (BreadcrumbHandler listener : pendingListeners) {
                    breadcrumbReceiver.registerBreadcrumbHandler(listener);
                }
                // Swap out the default implementations for the concrete ones.
                eventForwardingListener.setDefaultDelegate(breadcrumbReceiver);
                eventForwardingListener.setCrashlyticsDelegate(thirdPartyReceiver);
                // After this assignment, addListener registers directly with the concrete
                // registry.
                listenerRegistry = breadcrumbReceiver;
                eventReceiver = thirdPartyReceiver;
            }
        } else {
            Logger.getLogger()
                    .warn(
                            "Could not register Firebase Analytics listener; a listener is already"
                                    + " registered.");
        }
    }

    private static AppConfig.ListenerRegistration registerListener(
            AppConfig connector, AnalyticsEventForwarder listener) {
        // Attempt to register with the Crashlytics origin first.
        AppConfig.ListenerRegistration registration =
                connector.registerAnalyticsListener("clx", listener);
        // A null registration means the connector refused the listener for that origin.
        if (registration == null) {
            Logger.getLogger().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            // Otherwise fall back to the "crash" origin.
            registration = connector.registerAnalyticsListener("crash", listener);

            // Only success on the fallback origin produces this warning.
            if (registration != null) {
                Logger.getLogger()
                        .warn(
                                "A new version of the Google Analytics for Firebase SDK is now"
                                        + " available. For improved performance and compatibility"
                                        + " with Crashlytics, please update to the latest version.");
            }
        }
        // Null when both origins refuse.
        return registration;
    }

    /** Creates an event logger that forwards events to the current event receiver. */
    public AnalyticsEventLogger createEventReceiver() {
        // Each call reads eventReceiver at that moment. Loggers handed out before the swap
        // therefore forward to the concrete receiver afterwards.
        return this::forwardEvent;
    }

    /** Creates a breadcrumb source that registers handlers with the current registry. */
    public BreadcrumbSource createListener() {
        // The same late binding applies: handlers go to whatever registry is current when they are
        // added.
        return this::addListener;
    }

    public NormeVikBridge(
            Deferred<AppConfig> analyticsProvider,
            BreadcrumbSource listenerRegistry,
            AnalyticsEventLogger eventReceiver) {
        this.analyticsProvider = analyticsProvider;
        this.listenerRegistry = listenerRegistry;
        this.pendingListeners = new ArrayList<>();
        this.eventReceiver = eventReceiver;
        // Runs last, after every field is set, because onProviderAvailable reads them.
        registerDeferred();
    }
}
