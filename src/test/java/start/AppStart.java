package start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources2.ViewIds;
import app.store.PreferenceStoreProvider;
import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The program's start (the README's start command): with the feed server stand-in on this
 * machine, Robolectric creates the Application (application.DefaultApplication, the manifest's
 * Application), launches the launcher Activity of the manifest and prints
 * what the first screen holds: on the first run the languages to choose from, and with a language
 * saved the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static final String LAUNCHER = "com.ixvevel.np.activity.DorlaViaActivity";

    private static FeedServer feedServer;

    @BeforeClass
    public static void startFeedServer() throws IOException {
        try {
            feedServer = FeedServer.start(new File("stubs/feedserver/data"), FeedServer.DEFAULT_PORT);
        } catch (BindException alreadyRunning) {
            feedServer = null;
        }
    }

    @AfterClass
    public static void stopFeedServer() {
        if (feedServer != null) {
            feedServer.stop();
        }
    }

    @Test
    public void firstRun() throws Exception {
        print("First run", launch());
    }

    @Test
    public void savedLanguage() throws Exception {
        saveLanguage();
        print("Language saved", launch());
    }

    /** Saves English as the chosen language, as a run before this one did. */
    public static void saveLanguage() {
        PreferenceStoreProvider.getInstance(RuntimeEnvironment.getApplication())
                .putStringSet("selectedLangs", Collections.singleton("1"));
        // A saved language means the app has run before: its first launch stamped the feed manager's refresh time.
        PreferenceStoreProvider.getInstance(RuntimeEnvironment.getApplication())
                .putLong("key_nacs_feed_refresh_time", 1L);
    }

    /** Launches the launcher and lets the main thread run until the first screen has loaded. */
    public static Activity launch() throws Exception {
        Class<? extends Activity> launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        List<String> last = Collections.emptyList();
        int stable = 0;
        for (int i = 0; i < 200 && stable < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            List<String> now = texts(activity.getWindow().getDecorView());
            stable = !now.isEmpty() && now.equals(last) ? stable + 1 : 0;
            last = now;
        }
        return activity;
    }

    /**
     * Lets the main thread run for the given time in 100 ms steps with the clock moving, as a
     * device's does, so that what the app posts with a delay runs too (launch's steps leave the
     * clock where it is). Frames are drawn only as the clock moves, so an endless animation does
     * not keep the thread busy.
     */
    public static void runFor(long millis) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        for (long t = 0; t < millis; t += 100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static String screenName(Activity activity) {
        Fragment screen = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        return screen != null ? screen.getClass().getName() : "(none)";
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + ": " + activity.getClass().getName() + " shows " + screenName(activity));
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
