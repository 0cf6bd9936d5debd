/*
 * Checks that ProxyInappActivity shows a popup campaign handed to its companion before the
 * activity is built. The campaign and the in-app type are set as companion state, which the
 * activity reads during setup. The activity then stays open and adds the popup view over its own
 * layout.
 */
package com.seldelix.library.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import application.DefaultApplication;
import com.seldelix.entity.campaign.response.Properties;
import com.seldelix.entity.campaign.response.SubCampaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A popup campaign set before the in-app activity starts is shown over it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ProxyInappActivityTest {

    @Test
    public void aPopupCampaignSetBeforeTheStartIsShown() {
        // Title, message, button text and all four colours are filled, so the popup has text and
        // colours to render.
        Properties properties = new Properties();
        properties.setTitle("Election night live");
        properties.setMessage("Follow the count as it comes in");
        properties.setButtonText("Open");
        properties.setTextColor("#000000");
        properties.setButtonTextColor("#FFFFFF");
        properties.setButtonColor("#C00000");
        properties.setBackgroundColor("#FFFFFF");
        // Only the id, the type "Popup", the properties and an empty list are given. The other
        // arguments are null, 0 or false.
        SubCampaign campaign = new SubCampaign("c-1", "Popup", null, null, null, properties, null, 0, false,
                null, null, null, null, null, new java.util.ArrayList<>());
        // Both companion values have to be set before buildActivity, since setup() runs the
        // creation that reads them.
        ProxyInappActivity.Companion.setCampaign(campaign);
        ProxyInappActivity.Companion.setInAppType("Popup");

        ProxyInappActivity activity = Robolectric.buildActivity(ProxyInappActivity.class).setup().get();
        // The activity not finishing shows that it accepted the campaign.
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity's own layout, and the popup over it with its card shown.
        assertEquals(2, content.getChildCount());
        // The child at index 1 is the popup. Its view with id v must actually be shown, not just
        // added.
        assertTrue(content.getChildAt(1).findViewById(res.ViewIds.v).isShown());
    }
}
