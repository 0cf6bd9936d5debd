package app.photodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tapping a brief's photo opens the photo detail page, which shows the photo with its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PhotoDetailFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aBriefsPhotoOpensItsPhotoDetailPage() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        BottomNavView bar = nav.getView().findViewById(res.R.id.bottom_nav);
        bar.getBottomBarItemViewList().get(1).getRoot().performClick();
        AppStart.runFor(3000);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        home.findViewById(res.R.id.leftImage).performClick();
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals("photo_detail_content", screen.getStringExtra("fragmentName"));

        Activity detail = AppStart.open(screen);
        AppStart.runFor(2000);
        List<String> texts = AppStart.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Briefly: the new riverside park opens in June")
                && detail.findViewById(res.R.id.zoomImage).isShown());
    }
}
