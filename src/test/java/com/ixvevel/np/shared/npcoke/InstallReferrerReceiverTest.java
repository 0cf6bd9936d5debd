/*
 * Feeds one install referrer broadcast straight to the receiver's onReceive and checks three
 * results: the source saved in the tracker store, the current UTM campaign, and the deep link
 * activity that was started.
 */
package com.ixvevel.np.shared.npcoke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import analytics.UtmCampaignStore;
import application.DefaultApplication;
import news.app.SharedCacheHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class InstallReferrerReceiverTest {

    /** The store's INSTALL_REFERRER broadcast: its campaign and source are kept, and its deep link opens. */
    @Test
    public void referrerIsStoredAndItsDeepLinkOpened() {
        Application app = RuntimeEnvironment.getApplication();
        // The whole referrer extra is percent-encoded; the assertions expect its utm_source,
        // utm_campaign and dl values after decoding, and the dl value is itself a link that
        // carries a query.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dgoogle%26utm_medium%3Dcpc%26utm_campaign%3Dlaunch%26dl%3Dnpapp%3A%2F%2Fstory%3Fid%3D42");

        // Calling onReceive directly runs the receiver on the test thread, with no broadcast
        // delivery.
        new InstallReferrerReceiver().onReceive(app, referrer);

        assertEquals("google", SharedCacheHolder.createTracker(app).getString("install_referrer"));
        assertEquals("launch", UtmCampaignStore.getCurrentCampaign().getUtmCampaign());
        // The deep link start is only recorded, and the opened intent's data must be the link
        // taken from dl.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("npapp://story?id=42", opened.getDataString());
    }
}
