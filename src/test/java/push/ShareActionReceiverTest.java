/*
 * Checks ShareActionReceiver.dispatch. For the share action with ShareData under "data", it starts
 * a chooser wrapping a send intent whose text joins the title and the URL. For another action, or
 * for the share action without data, it starts nothing.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushmodel.ShareData;

@RunWith(RobolectricTestRunner.class)
public class ShareActionReceiverTest {

    @Test
    public void shareActionOpensAChooserWithTheTextAndUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // The action string and the "data" extra key must match what dispatch looks for.
        Intent intent = new Intent("com.seldelix.library.NOTIFICATION_ACTION_SHARE")
                .putExtra("data", new ShareData("https://example.com/a", "Read this", 7));

        ShareActionReceiver.dispatch(app, intent);

        // No looper idling is needed here: the chooser must be recorded on the application as soon
        // as dispatch returns.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Read this with Url https://example.com/a", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherActionsAndMissingDataShareNothing() {
        Application app = RuntimeEnvironment.getApplication();

        ShareActionReceiver.dispatch(app, new Intent("com.seldelix.library.NOTIFICATION_OPENED")
                .putExtra("data", new ShareData("u", "t", 1)));
        ShareActionReceiver.dispatch(app, new Intent("com.seldelix.library.NOTIFICATION_ACTION_SHARE"));

        // A single null after both calls shows that neither call started any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
