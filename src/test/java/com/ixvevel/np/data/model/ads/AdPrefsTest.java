/*
 * Parses an ads preferences JSON with Android's JsonReader and checks that a pbAd keeps its header
 * slot and interstitial settings, and that the articleAd following pbAd's nested objects is still
 * read.
 */
package com.ixvevel.np.data.model.ads;

import static org.junit.Assert.assertEquals;

import android.util.JsonReader;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPrefsTest {

    @Test
    public void aPbAdKeepsItsSlotsAndItsInterstitialAndTheAdsAfterItAreRead() throws Exception {
        ADSPREFS prefs = new ADSPREFS().parse(new JsonReader(new StringReader(
                "{\"pbAd\":{\"id\":\"pb\",\"header\":{\"enabled\":true,\"adCode\":\"/1001/news/pb_header\"},"
                + "\"interstitialAd\":{\"sessionGap\":\"2\",\"type\":\"dfp\"}},"
                + "\"articleAd\":{\"id\":\"article\",\"header\":{\"enabled\":true,\"adCode\":\"/1001/news/article_header\"}}}")));

        assertEquals("/1001/news/pb_header", prefs.getPbAd().getHeaderValue("home"));
        // sessionGap arrives as the string "2" and is expected as the int 2; type "dfp" maps to
        // TYPE.DFP.
        assertEquals(2, prefs.getPbAd().getInterstitialAd().getSessionGap());
        assertEquals(InterstitialAd.TYPE.DFP, prefs.getPbAd().getInterstitialAd().getType());
        assertEquals("/1001/news/article_header", prefs.getArticleAd().getHeaderValue("home"));
    }
}
