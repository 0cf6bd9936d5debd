/*
 * Opens the sign-in, sign-up, cross-walk and OTP screens through FragmentContentActivity with the
 * arguments their callers pass, then reads their texts and field errors from the view tree. Each
 * screen goes through the open helper. It runs the app start first so the translations are loaded,
 * then drains the start's activity queue so the next started activity is the one asked for. The
 * profile test signs a user in through SsoManager before launching and reaches the profile from
 * the account page instead.
 */
package app.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import app.resources2.ViewIds;
import app.sms.SsoManager;
import app.user.UserProfile;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's own sign-in screens, opened with the keys and extras their callers hand on: their
 * labels come from the translations, a malformed email or a short OTP is refused, and a signed-in
 * user's profile opens from the account page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class SignInScreensTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    /** Opens the screen as its caller does, once the start has loaded the translations. */
    private static Activity open(String screen, Bundle extras, int handoff) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        AppStart.launch();
        // Each call takes one started intent off the shadow's queue; emptying it here leaves the
        // start invoked below as the next one.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened
        }
        // The publication and language saved by the start go into the arguments first, so the
        // caller's extras are added on top and win on a shared key.
        Bundle args = BundleArgs.pubLangArgs(PubLang.fromPreferences(app));
        args.putAll(extras);
        FragmentContentActivity.start(app, args, screen, handoff);
        return AppStart.open(shadowOf(app).getNextStartedActivity());
    }

    private static List<String> texts(Activity screen) {
        return AppStart.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void loginAndSignUpShowTheirLabelsAndRefuseAMalformedEmail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = open("sso_login", new Bundle(), 0);
        assertTrue(texts(login).toString(), texts(login).containsAll(Arrays.asList("Sign in", "Forgot password?", "Sign up",
                "Sign in with Google", "By continuing you accept our Terms of Use and Privacy Policy")));
        TextInputLayout email = login.findViewById(ViewIds.emailLayout);
        assertEquals("Email address", email.getHint().toString());
        ((EditText) login.findViewById(ViewIds.emailEditText)).setText("not-an-email");
        ((EditText) login.findViewById(ViewIds.passwordEditText)).setText("secret1!");
        login.findViewById(ViewIds.submitButton).performClick();
        // The malformed address is refused on submit, and the error is read from the layout around
        // the field, not from the EditText.
        assertEquals("Enter a valid email address", email.getError().toString());

        AppStart.viewWithText(login.getWindow().getDecorView(), "Forgot password?").performClick();
        // Forgot password queues a start whose fragmentName extra names the reset screen; it is
        // checked without being opened.
        assertEquals("sso_forgot_password", shadowOf(app).getNextStartedActivity().getStringExtra("fragmentName"));
        AppStart.viewWithText(login.getWindow().getDecorView(), "Sign up").performClick();
        // Unlike the reset screen, sign-up is opened so its form can be filled.
        Activity signUp = AppStart.open(shadowOf(app).getNextStartedActivity());
        assertTrue(texts(signUp).toString(), texts(signUp).containsAll(Arrays.asList("Create an account", "Sign up")));
        ((EditText) signUp.findViewById(ViewIds.edit_name)).setText("Sam Lee");
        ((EditText) signUp.findViewById(ViewIds.edit_recipient)).setText("not-an-email");
        ((EditText) signUp.findViewById(ViewIds.edit_password)).setText("secret1!");
        ((EditText) signUp.findViewById(ViewIds.edit_confirm_password)).setText("secret1!");
        AppStart.viewWithText(signUp.getWindow().getDecorView(), "Sign up").performClick();
        // The recipient field's error names both an email and a mobile number.
        assertEquals("Enter a valid email address or mobile number",
                ((TextInputLayout) signUp.findViewById(ViewIds.layout_recipient)).getError().toString());
    }

    @Test
    public void theCrossWalkOffersToContinueAsTheHandedUser() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean("sso_crosswalk_from_settings", false);
        // The profile is handed on through ObjectHandoffHolder, and the int key it returns is
        // passed to the screen in place of the object.
        int handoff = ObjectHandoffHolder.store(new UserProfile(new JSONObject("{\"firstName\":\"Sam\",\"lastName\":\"Lee\"}")));
        Activity crossWalk = open("sso_cross_walk", extras, handoff);
        // The first and last names are joined with a space in the button label.
        assertTrue(texts(crossWalk).toString(), texts(crossWalk).containsAll(Arrays.asList("Continue as Sam Lee",
                "Sign in as a different user", "Other ways to sign in")));
    }

    @Test
    public void theCrossWalkShowsTheSurnameAloneWithoutAFirstName() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean("sso_crosswalk_from_settings", false);
        // With an empty first name the label is expected to hold the last name alone, with no
        // leading space.
        int handoff = ObjectHandoffHolder.store(new UserProfile(new JSONObject("{\"firstName\":\"\",\"lastName\":\"Lee\"}")));
        Activity crossWalk = open("sso_cross_walk", extras, handoff);
        assertTrue(texts(crossWalk).toString(), texts(crossWalk).contains("Continue as Lee"));
    }

    @Test
    public void theOtpScreenShowsItsLabelsAndAShortCodeIsRefused() throws Exception {
        Bundle extras = new Bundle();
        // As the profile screen hands on an email to verify.
        extras.putString("sso_otp_recipient", "sam@example.com");
        extras.putInt("sso_verification_type", 2);
        // No handoff object is passed here, so the key is zero.
        Activity otp = open("sso_otp_verification", extras, 0);
        assertTrue(texts(otp).toString(), texts(otp).containsAll(Arrays.asList("Verify OTP", "Enter the OTP sent to",
                "sam@example.com", "Verify")));
        ((EditText) otp.findViewById(ViewIds.edit_otp)).setText("12");
        AppStart.viewWithText(otp.getWindow().getDecorView(), "Verify").performClick();
        // A two-digit code is refused; the test reads the refusal from the latest toast, not from
        // a field error.
        assertEquals("This account could not be found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedInUsersEditProfileOpensTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        // The user is stored before launch so that the account page opens signed in.
        SsoManager.getInstance(app).setUser(new UserProfile(new JSONObject("{\"ssoid\":\"7\",\"firstName\":\"Sam\",\"lastName\":\"Lee\"}")));
        Activity account = AppStart.openAccount(AppStart.launch());
        assertTrue(AppStart.tapText(account, "Edit Profile"));
        Activity profile = AppStart.open(shadowOf(app).getNextStartedActivity());
        // The profile given to setUser has only an id and names, so the add-email and add-number
        // rows are expected beside the full name.
        assertTrue(texts(profile).toString(), texts(profile).containsAll(Arrays.asList("Your details", "Sam Lee",
                "Add email", "Add number", "Save", "Cancel")));
        // the profile has no email or number: their empty fields say what they take
        assertEquals("Email address", String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.email_input_layout)).getHint()));
        assertEquals("Mobile number", String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.phone_input_layout)).getHint()));
    }
}
