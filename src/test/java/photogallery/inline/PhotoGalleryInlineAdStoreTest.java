/*
 * Checks that the inline ad store builds one ad for a vertical gallery when the master feed holds
 * a single dfp slide-show slot. Class setup serves a copy of the feed data whose master_feed.json
 * is rewritten with that slot added. The test saves a language, launches the app, subscribes to
 * the store, and runs the main thread with a moving clock until a response arrives.
 */
package photogallery.inline;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import application.DefaultApplication;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineAdsLoadParameters;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import start.AppStart;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A vertical photo gallery's inline ads, built from the pub config's slide show slots and the photo ad units. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PhotoGalleryInlineAdStoreTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // The copy is served without master_feed.json at first. Writing the changed file into the
        // copy's folder makes it served again.
        File data = AppStart.startFeedServerWithout("master_feed.json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/feedserver/data/master_feed.json")), StandardCharsets.UTF_8);
        Path masterFeed = new File(data, "master_feed.json").toPath();
        // replaceFirst takes a regex, so the brace is escaped. It inserts the new key first in the
        // pub_specific object, and the trailing comma keeps the keys after it valid JSON. Only the
        // first match changes.
        Files.write(masterFeed, json.replaceFirst("\"pub_specific\": \\{",
                "\"pub_specific\": {\"in_slide_show_ad\": [{\"type\": \"dfp\", \"position\": \"2\"}], ")
                .getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aDfpSlotTakesTheOnlyContentDfpUnit() throws Exception {
        // The language is saved before launch so the app starts down its saved-language path
        // rather than the first-run language list.
        AppStart.saveLanguage();
        AppStart.launch();
        Context context = RuntimeEnvironment.getApplication();
        // The language id is read back from the preferences that saveLanguage has just written.
        PhotoGalleryInlineAdsLoadParameters params = PhotoGalleryInlineAdsLoadParameters.builder()
                .setPublicationInformation(PublicationInformation.createResponse(1, "Daily", 1)
                        .setPublLangId(PubLang.fromPreferences(context).code).setLanguageNameForId("english").build())
                .setSectionName("Photos")
                .setSectionNameEnglish("Photos")
                .setVertical(true)
                .build();
        // The trampoline scheduler runs the store's scheduled work on the calling thread.
        TestObserver<ResponseModel<PhotoGalleryAds>> ads =
                new PhotoGalleryInlineAdStore(context, null, Schedulers.trampoline())
                        .observePhotoGalleryInlineAdsFetch(params).test();
        // At most 100 rounds of runFor(100), about 10 s of clock, ending at the first value.
        for (int i = 0; i < 100 && ads.valueCount() == 0; i++) {
            AppStart.runFor(100);
        }

        // get(0) throws if no value arrived within the loop.
        PhotoGalleryAds data = ads.values().get(0).getData();
        assertEquals(1, data.getPhotoGalleryInlineAds().size());
        // The one dfp slot is expected to take the content photo ad unit from the served feed
        // data.
        assertEquals("/1001/news/photo_content",
                data.getPhotoGalleryInlineAds().get(0).getArticleAdItem().getAdCode());
    }
}
