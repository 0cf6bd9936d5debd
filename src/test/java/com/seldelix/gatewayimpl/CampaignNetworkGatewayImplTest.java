/*
 * Checks that CampaignNetworkGatewayImpl fetches a campaign request's response from the local feed
 * server and emits it on its response stream. The test subscribes first and then sends the
 * request. The trampoline scheduler makes the fetch and the emission finish inside
 * makeNetworkRequest, so the single value can be asserted right away.
 */
package com.seldelix.gatewayimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.info.NetworkResponse;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import request.CampaignRequest;
import start.AppStart;

/** The in-app SDK's campaign gateway: a request sent to it is fetched and its response handed on. */
@RunWith(RobolectricTestRunner.class)
public class CampaignNetworkGatewayImplTest {

    /**
     * Stops the feed server after each test so that the next test can start its own.
     */
    @After
    public void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aCampaignRequestIsFetchedAndItsResponseDelivered() throws Exception {
        // startFeedServerWithout returns the directory the server serves files from. The campaign
        // file is written under it before any request is made.
        File feeds = AppStart.startFeedServerWithout();
        String campaigns = "[{\"eventName\":\"open\",\"campaigns\":[]}]";
        Files.write(new File(feeds, "seldelix/campaign.json").toPath(), campaigns.getBytes(StandardCharsets.UTF_8));
        Context context = RuntimeEnvironment.getApplication();
        CampaignNetworkGatewayImpl gateway = new CampaignNetworkGatewayImpl(new StringResourceGatewayImpl(context),
                Schedulers.trampoline(), context);
        // The observer is attached before the request so it records the response that the request
        // produces.
        TestObserver<NetworkResponse> responses = gateway.observeNetworkResponse().test();

        gateway.makeNetworkRequest(new CampaignRequest("project", "user"));

        // One value means one response per request, with no retry or duplicate emission.
        responses.assertValueCount(1);
        assertTrue(responses.values().get(0).isSuccess());
        // The body comes back unchanged, exactly the JSON written to the served file.
        assertEquals(campaigns, responses.values().get(0).getResponse());
    }
}
