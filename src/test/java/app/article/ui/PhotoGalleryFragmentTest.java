/*
 * Starts FragmentContentActivity with the arguments a photo gallery needs, waits until a caption
 * from the feed server appears, then taps a photo and checks a caption in the horizontal gallery,
 * which is shown as a dialog. The intent that FragmentContentActivity.start records on the
 * application is read back and used to build the activity.
 */
package app.article.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A photo gallery opened as DeeplinkLauncher.openPhotoGallery opens it shows its photos' captions, and so does its horizontal view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PhotoGalleryFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void showsTheGallerysCaptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The gallery id 9001 appears both in the detail arguments and as photo_gallery_id.
        Bundle args = BundleArgs.withPubLang(BundleArgs.detailArgs("Photos", "Photos", "9001", 0, "", 0, false), PubLang.fromPreferences(app));
        args.putString("photo_gallery_id", "9001");
        args.putString("selected_gallery_detail_title", "River festival");
        args.putString("gallery_url", "http://localhost:8080/gallery");
        // The fragment tag slide_show_fragment selects the gallery screen; the intent this starts
        // is read back on the next line.
        FragmentContentActivity.start(app, args, "slide_show_fragment", 0);
        Intent intent = shadowOf(app).getNextStartedActivity();

        FragmentContentActivity activity = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
        // Polls up to 50 rounds of a 100 ms sleep and a looper idle, about 5 seconds, and stops
        // once the caption is shown; the sleep lets work off the main thread finish.
        for (int i = 0; i < 50 && !AppStart.texts(activity.getWindow().getDecorView()).contains("Boats on the river"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        List<String> texts = AppStart.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Boats on the river"));

        // Tapping a photo opens the horizontal gallery, whose pages show the captions too.
        activity.getWindow().getDecorView().findViewById(ViewIds.imageView).performClick();
        // A fixed ten rounds, about one second, let the horizontal gallery open before the
        // fragments are looked up.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The horizontal gallery sits three fragment levels down: the screen's fragment, its child
        // in photo_show_container, and that child's first fragment, a DialogFragment.
        Fragment gallery = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        Fragment photoShow = gallery.getChildFragmentManager().findFragmentById(ViewIds.photo_show_container);
        DialogFragment horizontal = (DialogFragment) photoShow.getChildFragmentManager().getFragments().get(0);
        // The texts come from the dialog's own window, which is not part of the activity's view
        // tree.
        texts = AppStart.texts(horizontal.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Lanterns at night"));
    }
}
