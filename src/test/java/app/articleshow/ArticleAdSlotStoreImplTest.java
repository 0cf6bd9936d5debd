/*
 * Checks ArticleAdSlotStoreImpl.getAdSlots for two stories in turn against the local feed server.
 * Each call is subscribed with a TestObserver and polled by awaitValue; the second story must get
 * exactly one successful result and nothing before its slots are built. The app is launched first,
 * so the store is made after the start has run.
 */
package app.articleshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import application.DefaultApplication;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.ads.AdConfiguration;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import start.AppStart;

import io.reactivex.observers.TestObserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A story's ad slots, built from the publication's config and the article ad preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ArticleAdSlotStoreImplTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    /**
     * Builds the load parameters for an article; only the id differs between calls, and the
     * publication's language id comes from the stored preferences.
     */
    private static LoadDetailParameters story(Context context, String id) {
        return LoadDetailParameters.builder()
                .setArticleID(id)
                .setPublicationInformation(PublicationInformation.createResponse(1, "Daily", 1)
                        .setPublLangId(PubLang.fromPreferences(context).code).setLanguageNameForId("english").build())
                .setArticleShowType(ArticleShowType.article)
                .setSectionName("Top News")
                .setSectionNameEng("Top News")
                .setScreenPath("Top News")
                .setCtrLabel("")
                .setIsFromHoroscopeWidget(false)
                .setIsFromSearch(false)
                .setTitle("Top News")
                .setSectionId("top")
                .setLanguageID(1)
                .setEnglishCode(1)
                .setAutoPlayEnabled(false)
                .build();
    }

    /**
     * Polls up to 100 times, running the app 100 ms each, about 10 seconds, and stops at the first
     * value; it does not fail on timeout, the caller's assertions do.
     */
    private static void awaitValue(TestObserver<?> observer) throws InterruptedException {
        for (int i = 0; i < 100 && observer.valueCount() == 0; i++) {
            AppStart.runFor(100);
        }
    }

    @Test
    public void aSecondStoryGetsOnlyItsOwnAdSlots() throws Exception {
        AppStart.saveLanguage();
        AppStart.launch();
        Context context = RuntimeEnvironment.getApplication();
        ArticleAdSlotStoreImpl store = new ArticleAdSlotStoreImpl(context);
        // test() subscribes at once; the first value must be a success before the second story is
        // asked for.
        TestObserver<ResponseModel<AdConfiguration>> first = store.getAdSlots(story(context, "1001")).test();
        awaitValue(first);
        assertTrue(first.values().get(0).isSuccess());

        TestObserver<ResponseModel<AdConfiguration>> second = store.getAdSlots(story(context, "1002")).test();
        // Before the second story's slots are built, nothing has reached it.
        assertEquals(0, second.valueCount());
        awaitValue(second);
        // An extra 500 ms gives a duplicate emission time to arrive, which the count of 1 would
        // then catch.
        AppStart.runFor(500);
        assertEquals(1, second.valueCount());
        assertTrue(second.values().get(0).isSuccess());
    }
}
