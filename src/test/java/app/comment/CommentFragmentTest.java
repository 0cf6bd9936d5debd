package app.comment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import app.fragment.BundleArgs;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import app.home.ObjectHandoffHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The comments screen, opened with the extras a story's comment action gives it, lists the story's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class CommentFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theCommentsScreenListsTheStorysComments() throws Exception {
        AppStart.saveLanguage();
        AppStart.launch();
        Bundle args = BundleArgs.sectionDetailArgs("1001", "http://localhost:8080/comments?msid=1001",
                "City council approves the new riverside park", 3, "http://localhost:8080/comment_count?msid=1001",
                "http://localhost:8080/news?section=top", "Home");
        args.putString("screenPath", "Home");
        args.putInt("language_id", 1);
        args.putString("publication_id", "1");
        HashMap<String, String> ad = new HashMap<>();
        ad.put("acategory", "news");
        Intent intent = FragmentContentActivity.createIntent(RuntimeEnvironment.getApplication(), args, "commentpage", ObjectHandoffHolder.store(ad));
        Activity comments = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        List<String> texts = AppStart.texts(comments.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Asha Rao", "Vikram Shah")));
    }
}
