/*
 * Checks that NotificationStatusProvider's dialog flow and opt-in status track the system
 * notification switch, which the test flips through Robolectric's NotificationManager shadow. Both
 * states run the same order: fetchDialogFlow, then showDialog, then a read of getStatusFlow, so
 * the status is read only after showDialog.
 */
package app.analytics2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStatusProviderTest {

    @Test
    public void statusFollowsTheSystemNotificationSetting() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The trampoline scheduler runs whatever the provider schedules on it on the calling
        // thread, so blockingFirst gets its value without waiting on another thread.
        NotificationStatusProvider provider = new NotificationStatusProvider(Schedulers.trampoline());

        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(provider.fetchDialogFlow(context, true).blockingFirst().getEnabled());
        provider.showDialog(context);
        assertFalse(provider.getStatusFlow().blockingFirst().getOptInState().isOptedIn());

        shadowOf(manager).setNotificationsEnabled(true);
        assertTrue(provider.fetchDialogFlow(context, false).blockingFirst().getEnabled());
        provider.showDialog(context);
        assertTrue(provider.getStatusFlow().blockingFirst().getOptInState().isOptedIn());
    }
}
