package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The home's story list: tapping a headline opens the article detail screen, which shows the story. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewsListFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void tappingAHeadlineOpensTheStorysDetail() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        AppStart.texts(home.getWindow().getDecorView());
        View headline = find(home.getWindow().getDecorView(), "City council approves the new riverside park");
        assertNotNull(headline);
        View list = headline;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        int[] at = new int[2];
        int[] listAt = new int[2];
        headline.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + headline.getWidth() / 2f;
        float y = at[1] - listAt[1] + headline.getHeight() / 2f;
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("news_detail_content", detail.getStringExtra("fragmentName"));

        Activity story = Robolectric.buildActivity(FragmentContentActivity.class, detail).setup().get();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        java.util.List<String> texts = AppStart.texts(story.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The council voted to turn the old docks into a park along the river."));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
