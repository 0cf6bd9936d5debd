/*
 * Opens the comments screen directly, against a feed server shared by all three tests, and checks
 * what it lists and what a post does. openComments launches the app first, then builds the content
 * activity from story extras plus an ad map, and pumps the looper for about four seconds. post
 * types text into the input and taps the Post label. With no user set, the first started activity
 * is the login screen, which in turn starts the SSO login. With a user set in the SSO manager, the
 * latest toast reports the post.
 */
package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;

import app.fragment.BundleArgs;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import app.home.ObjectHandoffHolder;
import app.resources2.ViewIds;
import app.sms.SsoManager;
import app.user.UserProfile;
import com.ixvevel.np.shared.login.UserLoginActivity;
import com.login.nativesso.activity.SsoLoginActivity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The comments screen, opened with the extras a story's comment action gives it, lists the story's comments;
 * posting asks a signed-out reader to sign in and sends a stored user's comment to the feed server.
 */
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
        Activity comments = openComments();
        List<String> shown = List.of("Asha Rao", "A park by the river is just what our side of town needed.",
                "Vikram Shah", "Good plan, but who will pay to clean up the old docks?");
        // runUntilShown waits for all four texts, the two names and their comments; the assertion
        // then prints every collected text if any of them is missing.
        List<String> texts = AppStart.runUntilShown(comments.getWindow().getDecorView(), shown.toArray(new String[0]));
        assertTrue(texts.toString(), texts.containsAll(shown));
    }

    @Test
    public void withNoUserSignedInPostingOpensTheSignIn() throws Exception {
        Activity comments = openComments();
        post(comments, "What a fine park");
        // The login screen must be the first activity started after the tap; opening it shows that
        // it hands on at once to the SSO login activity.
        Intent login = shadowOf(comments).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        Activity loginScreen = AppStart.open(login);
        assertEquals(SsoLoginActivity.class.getName(), shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredUsersCommentIsPostedToTheFeedServer() throws Exception {
        // The user is stored before the screen opens so that the post skips the sign-in and goes
        // to the feed server.
        SsoManager.getInstance(RuntimeEnvironment.getApplication()).setUser(UserProfile.fromJson("{\"ssoid\": \"u1\", \"firstName\": \"Asha\"}"));
        Activity comments = openComments();
        post(comments, "What a fine park");
        // The extra runFor(2000) leaves time for the server round trip before the toast is read.
        AppStart.runFor(2000);
        assertEquals("Your comment has been posted", ShadowToast.getTextOfLatestToast());
    }

    /** Types the comment in the input row and taps its post label. */
    private static void post(Activity comments, String text) throws InterruptedException {
        ((EditText) comments.findViewById(ViewIds.editText)).setText(text);
        // The post control is found by its label text rather than by id.
        AppStart.viewWithText(comments.getWindow().getDecorView(), "Post").performClick();
        AppStart.runFor(500);
    }

    private static Activity openComments() throws Exception {
        AppStart.saveLanguage();
        // Launch runs the app's start-up before the screen is built; the activity it returns is
        // not used here.
        AppStart.launch();
        // Story id 1001 recurs as msid in the comments and comment-count URLs, so every request
        // targets the same stub story.
        Bundle args = BundleArgs.sectionDetailArgs("1001", "http://localhost:8080/comments?msid=1001",
                "City council approves the new riverside park", 3, "http://localhost:8080/comment_count?msid=1001",
                "http://localhost:8080/news?section=top", "Home");
        args.putString("screenPath", "Home");
        args.putInt("language_id", 1);
        args.putString("publication_id", "1");
        // The ad targeting map is not put into the extras; ObjectHandoffHolder.store takes it, and
        // the intent carries what store returns.
        HashMap<String, String> ad = new HashMap<>();
        ad.put("acategory", "news");
        Intent intent = FragmentContentActivity.createIntent(RuntimeEnvironment.getApplication(), args, "commentpage", ObjectHandoffHolder.store(ad));
        Activity comments = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
        // The loop runs 40 rounds of a looper idle plus a 100 ms sleep, about four seconds, for
        // the screen to load its comments.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return comments;
    }
}
