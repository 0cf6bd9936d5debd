/*
 * Configures and starts comScore analytics when the component starts, then marks the component
 * ready. startComscore registers a publisher client, sets the application name from the app label
 * resource and, in debug builds, turns on validation mode and a more detailed log level before
 * calling Analytics.start. Any exception during setup goes to CrashReporter.logException, and
 * onStart still marks the component ready afterwards.
 */
package app.attribution;

import app.resources2.BoolRes;

import app.lifecycle.BaseComponent;

import android.content.Context;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;

public class AnalyticsSetup extends BaseComponent {
    public AnalyticsSetup(Context context) {
        super(context);
    }

    private void startComscore() {
        try {
            PublisherConfiguration config = (new PublisherConfiguration.Builder()).publisherId("YOUR_COMSCORE_PUBLISHER_ID").build();
            Analytics.getConfiguration().addClient(config);
            // getString on labelRes throws Resources.NotFoundException when the manifest label is
            // a literal string rather than a resource (labelRes 0); the catch below handles that.
            Analytics.getConfiguration().setApplicationName(this.getContext().getString(this.getContext().getApplicationInfo().labelRes));
            boolean isDebug = this.getContext().getResources().getBoolean(BoolRes.debugMode);

            if (isDebug) {
                Analytics.getConfiguration().enableImplementationValidationMode();
                Analytics.setLogLevel(30004);
            }

            // start comes last so the client, the name and the debug settings are already in the
            // configuration when tracking begins.
            Analytics.start(this.getContext());
        } catch (Exception e) {
            CrashReporter.logException(getContext(), e);
        }
    }

    @Override
    public int getOrder() {
        // Returns 2; CrashReporter and PushNotificationSetup both return 1.
        return 2;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.startComscore();
        // markAsReady runs even when startComscore failed, because startComscore catches its own
        // exceptions.
        this.markAsReady();
    }
}
