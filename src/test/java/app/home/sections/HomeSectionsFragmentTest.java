/*
 * Opens the top news screen over the launched home and expects a story from the first section at
 * the top and one from a later section further down the list.
 */
package app.home.sections;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import app.fragment.BundleArgs;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The top news screen: one block of stories for each section the master feed's section_names lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class HomeSectionsFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void showsTheStoriesOfEachSection() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // The top news screen gets the publication and language the start saved.
        Bundle args = BundleArgs.withPubLang(new Bundle(), PubLang.fromPreferences(home));
        Activity topNews = Robolectric.buildActivity(FragmentContentActivity.class,
                FragmentContentActivity.createIntent(home, args, "top_news", 0)).setup().get();
        // the sections after the first are asked for 100 ms later
        AppStart.runFor(3000);
        View root = topNews.getWindow().getDecorView();
        // Waits until the first section's headline is shown, on top of the three seconds already
        // run.
        List<String> texts = AppStart.runUntilShown(root, "City council approves the new riverside park");
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park"));

        // Scrolling 10000 pixels down brings the later sections' blocks into view, so their
        // stories are laid out and their texts can be read.
        root.findViewById(ViewIds.recycler_view).scrollBy(0, 10000);
        texts = AppStart.texts(root);
        // The port story is expected only after scrolling, from a section asked for later.
        assertTrue(texts.toString(), texts.contains("Port traders report a record quarter"));
    }
}
