package ads.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import app.ads2.ItemSelection;
import app.fragment.BundleArgs;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import java.lang.reflect.Proxy;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.AppStart;

/**
 * The ad feed's codes reach the ad slots: the home list's slot asks for its ad unit and, as the
 * ad stand-in fills nothing, shows nothing above the headlines; the story pager's ad page opened
 * with no ad item (by name) opens without a crash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class AdSlotsTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void homeListSlotAsksForItsAdAndShowsNothingOnNoFill() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        AppStart.runFor(2000);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        ViewGroup slot = home.getWindow().getDecorView().findViewById(ViewIds.adContainer);
        assertNotNull("no ad slot in " + texts, slot);
        assertEquals(0, slot.getChildCount());
        assertEquals(0, slot.getHeight());
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park"));
        // Heard the launch and loaded the ad config: the story's queued ad requests are sent.
        assertTrue(ColombiaAdsManager.getInstance(home).isReady());
    }

    @Test
    public void storyAdPageOpensWithNoAdItem() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened
        }
        Bundle args = BundleArgs.withPubLang(new Bundle(), PublicationsManager.PubLang.create(1, "1"));
        FragmentContentActivity.start(home, args, "dfp_ad_page", 0);
        Activity page = AppStart.open(shadowOf(home).getNextStartedActivity());
        AppStart.runFor(1000);
        assertEquals("app.photodetail.StoryAdFragment", AppStart.screenName(page));
        assertEquals(0, ((ViewGroup) page.findViewById(ViewIds.adContainer)).getChildCount());
    }

    @Test
    public void homeListNativeAdsInTheListAndCompactSlotsGetTheirOwnViewTypes() {
        // The home list's story-row ad (list slot, index 1) and compact-row ad (compact slot,
        // index 58) have different slot and item layouts, so a holder of one must not serve the other.
        int listRow = NativeAdAdapter.getAdViewType(AdsSlotType.CTN_TYPE_SLOT_LIST, nativeAd(1));
        int compactRow = NativeAdAdapter.getAdViewType(AdsSlotType.CTN_TYPE_SLOT_LIST_COMPACT, nativeAd(58));
        assertNotEquals(listRow, compactRow);
    }

    private static ItemSelection nativeAd(int index) {
        Item item = (Item) Proxy.newProxyInstance(Item.class.getClassLoader(), new Class<?>[] {Item.class},
                (proxy, method, args) -> "getItemType".equals(method.getName()) ? ColombiaAdManager.ITEM_TYPE.NATIVE : null);
        ItemResponse response = new ItemResponse(null);
        response.getPaidItems().add(item);
        return new ItemSelection(index).setResponse(response);
    }
}
