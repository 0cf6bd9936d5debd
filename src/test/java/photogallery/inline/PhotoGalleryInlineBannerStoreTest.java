/*
 * Checks that a banner fetch from PhotoGalleryInlineBannerStore answers once and does not answer
 * again when a later product config reaches ValmeRoManager. Setup serves the full feed data. The
 * test saves a language, launches the app, subscribes, and runs the main thread until the first
 * value arrives.
 */
package photogallery.inline;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.normeno.ValmeRoManager;
import application.DefaultApplication;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineBannerInfo;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters;
import com.ixvevel.np.data.model.adproduct.ValmeRoConfig;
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

/** The photo gallery's inline product banner, built from the publication and the product config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PhotoGalleryInlineBannerStoreTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // If the port is already taken, the helper keeps the server that is running there.
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aFetchAnswersOnceAndThenLeavesTheConfigStream() throws Exception {
        AppStart.saveLanguage();
        AppStart.launch();
        Context context = RuntimeEnvironment.getApplication();
        PhotoGalleryInlineBannerLoadParameters params = PhotoGalleryInlineBannerLoadParameters.builder()
                .setPublicationInformation(PublicationInformation.createResponse(1, "Daily", 1)
                        .setPublLangId(PubLang.fromPreferences(context).code).setLanguageNameForId("english").build())
                .setSectionId("pg-detail")
                .build();
        // The trampoline scheduler keeps the store's work on this thread, so the main-thread loop
        // drives it.
        TestObserver<ResponseModel<PhotoGalleryInlineBannerInfo>> banner =
                new PhotoGalleryInlineBannerStore(context, null, Schedulers.trampoline())
                        .observePhotoGalleryInlineBannersFetch(params).test();
        // At most 100 rounds of runFor(100), ending once a value arrives.
        for (int i = 0; i < 100 && banner.valueCount() == 0; i++) {
            AppStart.runFor(100);
        }
        // Exactly one value: the fetch answered once.
        assertEquals(1, banner.valueCount());

        // A later config reaches only the fetches made after it.
        ValmeRoManager.getInstance(context).onResponse(null, new ValmeRoConfig());
        // runFor moves the clock, so anything posted with a delay after the new config also runs
        // before the count is checked again.
        AppStart.runFor(100);
        assertEquals(1, banner.valueCount());
    }
}
