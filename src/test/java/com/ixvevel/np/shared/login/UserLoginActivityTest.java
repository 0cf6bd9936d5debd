/*
 * Opens the user login screen through DeeplinkLauncher and follows it into the sign-in SDK's login
 * activity. The test takes the activity intent that was recorded, sets up UserLoginActivity with
 * it, and then takes the intent that activity starts. It sets up the SDK activity from that second
 * intent, types an email and presses continue. Finally it checks that navigation has reached the
 * OTP fragment and that its code field is shown.
 */
package com.ixvevel.np.shared.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.Navigation;

import app.feed.DeeplinkLauncher;

import com.login.nativesso.activity.SsoLoginActivity;

import nativesso.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class UserLoginActivityTest {

    @Test
    public void opensTheSignInSdksLoginForm() {
        Application app = RuntimeEnvironment.getApplication();
        // As the comment page's sign-in prompt opens it.
        DeeplinkLauncher.openUserLogin(app, false);
        // Robolectric does not launch the activity; it only records the intent, which is read back
        // here.
        Intent intent = shadowOf(app).getNextStartedActivity();

        // setup runs create, start, postCreate, resume and visible, so any activity start made in
        // those callbacks is recorded by the time it returns.
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();

        Intent login = shadowOf(activity).getNextStartedActivity();
        // The class name is compared as a plain string.
        assertEquals("com.login.nativesso.activity.SsoLoginActivity", login.getComponent().getClassName());

        // The SDK's screen opens on its login form, whose email or mobile field shows.
        SsoLoginActivity sso = Robolectric.buildActivity(SsoLoginActivity.class, login).setup().get();
        // Idling runs the work posted during setup before any views are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(sso.findViewById(R.id.emailMobileEt).isShown());
        assertTrue(sso.findViewById(R.id.emailMobileLayout).isShown());

        // Typing an email shows the continue button; pressing it sends a one-time code and the
        // OTP step shows.
        ((EditText) sso.findViewById(R.id.emailMobileEt)).setText("reader@example.com");
        View continueButton = sso.findViewById(R.id.continueButton);
        assertTrue(continueButton.isShown());
        continueButton.performClick();
        // Idling after the click runs the posted work, including the navigation, before the
        // destination is read.
        ShadowLooper.idleMainLooper();
        // The current destination is read from the nav controller on navHostFragment and compared
        // by id.
        assertEquals(R.id.otpFragment,
                Navigation.findNavController(sso, R.id.navHostFragment).getCurrentDestination().getId());
        assertTrue(sso.findViewById(R.id.otpEt).isShown());
    }
}
