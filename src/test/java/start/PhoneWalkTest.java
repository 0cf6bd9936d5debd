package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import application.DefaultApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A user's way in on a phone of 360 by 740 dp, by touch from the first screen: the language picker,
 * the home, each tab of its bottom bar, a story and the account page. Each screen's texts and
 * controls have a size, lie on the screen uncovered, and a touch reaches the one tapped.
 * The pictures and views of each screen are left in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class, qualifiers = ScreenCheck.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void eachScreenFromTheStartFitsThePhone() throws Exception {
        Activity picker = AppStart.launch();
        check(picker, "1-language-picker");
        tap(picker, "English");
        AppStart.runFor(3000);
        assertEquals("com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment", AppStart.screenName(picker));
        check(picker, "2-home");
        // Each tab of the bottom bar, and a story that its touch brings up.
        String[][] tabs = {{"Briefs", "Briefly: the new riverside park opens in June"}, {"Photos", "Photos: first rains over the harbour"},
                {"Videos", "City marathon draws record crowd"}, {"Explore", "Business"}, {"Top News", "City council approves the new riverside park"}};
        for (String[] tab : tabs) {
            tap(picker, tab[0]);
            AppStart.runFor(2000);
            check(picker, "3-tab-" + tab[0]);
            assertTrue(tab[0] + " shows no " + tab[1], AppStart.viewWithText(ScreenCheck.layOut(picker), tab[1]) != null);
        }
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened before the walk's taps
        }
        View root = ScreenCheck.layOut(picker);
        AppStart.tap(root, root.findViewById(res.R.id.account_icon));
        Intent account = shadowOf(app).getNextStartedActivity();
        assertTrue("the account icon opened nothing", account != null);
        Activity accountPage = AppStart.open(account);
        AppStart.runFor(1000);
        check(accountPage, "4-account");

        tap(picker, "City council approves the new riverside park");
        Intent story = shadowOf(app).getNextStartedActivity();
        assertTrue("the headline opened nothing", story != null);
        Activity page = AppStart.open(story);
        AppStart.runFor(3000);
        check(page, "4-story");
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private void check(Activity activity, String name) throws Exception {
        for (String fault : ScreenCheck.dump(activity.getWindow().getDecorView(), name)) {
            faults.add(name + ": " + fault);
        }
    }

    /** Taps the shown text where a finger would on the phone's screen. */
    private static void tap(Activity activity, String text) {
        View root = ScreenCheck.layOut(activity);
        View view = AppStart.viewWithText(root, text);
        assertTrue(text + " not shown", view != null);
        AppStart.tap(root, view);
    }
}
