package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Stream;

import app.feed.AppUtils;
import app.resources2.ViewIds;
import app.store.PreferenceStoreProvider;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;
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

    /**
     * Starts the feed server on a copy of the feed data without the named files, whose feeds then
     * fail (404), and returns the copy's folder: a file copied back into it is served again.
     */
    public static File startFeedServerWithout(String... files) throws IOException {
        Path data = Paths.get("stubs/feedserver/data");
        Path copy = Files.createTempDirectory("feeds");
        try (Stream<Path> paths = Files.walk(data)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = copy.resolve(data.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else if (!Arrays.asList(files).contains(data.relativize(path).toString())) {
                    Files.copy(path, target);
                }
            }
        }
        feedServer = FeedServer.start(copy.toFile(), FeedServer.DEFAULT_PORT);
        return copy.toFile();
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

    /** Saves English as the chosen language, as a run before this one did (the app's own save, display language too). */
    public static void saveLanguage() {
        AppUtils.saveSelectedLangs(RuntimeEnvironment.getApplication(), new LinkedHashSet<>(Collections.singleton("1")));
        // A saved language means the app has run before: its first launch stamped the feed manager's refresh time.
        PreferenceStoreProvider.getInstance(RuntimeEnvironment.getApplication())
                .putLong("key_nacs_feed_refresh_time", 1L);
        // It showed the story page's swipe hint too, which shows once a day. The hint chains its slide
        // and fade animations into each other without end, and until a test moves the clock each frame
        // is drawn as soon as it is asked for, so the hint would keep the main thread busy for good.
        PreferenceStoreProvider.getInstance(RuntimeEnvironment.getApplication())
                .putLong("detail_page_swipe_animation_last", System.currentTimeMillis());
    }

    /** Launches the launcher and lets the main thread run until the first screen has loaded. */
    public static Activity launch() throws Exception {
        Class<? extends Activity> launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        return settle(Robolectric.buildActivity(launcher).setup().get());
    }

    /** Taps the home's account icon and opens the account screen that it starts. */
    public static Activity openAccount(Activity home) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        home.findViewById(res.R.id.account_icon).performClick();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The next screen of that class that the app starts (others it starts meanwhile are passed over). */
    public static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            } else if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    /** Starts the activity an intent names, as the system would, and lets its screen load. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return settle(Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static Activity settle(Activity activity) throws InterruptedException {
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

    /**
     * Lets the main thread run as runFor does until the view shows all the texts (feed data comes in
     * real time, later on a slower machine), for 30 s at most, and returns the texts it shows.
     */
    public static List<String> runUntilShown(View root, String... wanted) throws InterruptedException {
        for (int i = 0; i < 300 && !texts(root).containsAll(Arrays.asList(wanted)); i++) {
            runFor(100);
        }
        return texts(root);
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

    /**
     * Taps the visible text where a finger would: a touch down and up at its middle, dispatched to
     * the window. Returns false when the screen shows no such text.
     */
    public static boolean tapText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        texts(root);
        View view = viewWithText(root, text);
        if (view == null) {
            return false;
        }
        tap(root, view);
        return true;
    }

    /** Taps the view where a finger would: a touch down and up at its middle, dispatched to the window root. */
    public static void tap(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The shown view whose text is that (the row a user taps holds it), or null. */
    public static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String screenName(Activity activity) {
        Fragment screen = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        return screen != null ? screen.getClass().getName() : "(none)";
    }

    /** Taps the home's bottom-bar tab at that index. */
    public static void tapTab(Activity home, int tab) {
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        ((BottomNavView) nav.getView().findViewById(res.R.id.bottom_nav)).getBottomBarItemViewList().get(tab).getRoot().performClick();
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + ": " + activity.getClass().getName() + " shows " + screenName(activity));
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
