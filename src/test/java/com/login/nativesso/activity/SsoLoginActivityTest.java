/*
 * Drives the native sign-in screens. The first test goes from the account page's sign-in to the
 * form, following two started activities in turn. It checks the form's label, the error on a
 * malformed email and that Continue does not reach OTP verification. The second builds the login
 * activity and then the sign-in activity from the intents each one starts. It then pushes the
 * cross-app sheet screen into the sign-in view model and recreates the activity. A sheet fragment
 * with a view must still exist afterwards.
 */
package com.login.nativesso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.feed.DeeplinkLauncher;
import application.DefaultApplication;
import com.ixvevel.np.shared.login.UserLoginActivity;
import com.login.nativesso.fragments.SSOBottomSheetDialogFragment;
import com.login.nativesso.model.entities.SSOLOGINSCREENS;
import com.login.nativesso.viewmodels.SSOLoginActivityViewModel;
import nativesso.R;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The account page's sign-in opens the sign-in form with its own labels; a malformed email is refused there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class SsoLoginActivityTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theAccountPagesSignInShowsItsLabelsAndRefusesAMalformedEmail() throws Exception {
        // The sign-in tap's next started activity is read from the application's shadow, not the
        // account activity's.
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        Activity account = AppStart.openAccount(AppStart.launch());
        assertTrue(AppStart.tapText(account, "Log in or Sign up"));
        Activity login = AppStart.open(shadowOf(app).getNextStartedActivity());
        // The login activity starts the form itself as it opens, so its own shadow holds that
        // intent.
        Activity form = AppStart.open(shadowOf(login).getNextStartedActivity());
        assertTrue(AppStart.texts(form.getWindow().getDecorView()).contains("Email or mobile number"));

        EditText id = form.findViewById(R.id.emailMobileEt);
        id.setText("not-an-email");
        // The error is read straight after setText, with no looper run and no tap in between.
        assertEquals("Invalid Email", id.getError().toString());
        assertTrue(AppStart.tapText(form, "Continue"));
        AppStart.runFor(500);
        // After 500 ms of run time the OTP step is still absent, which shows the malformed email
        // did not go on.
        assertFalse(AppStart.texts(form.getWindow().getDecorView()).contains("Verify OTP"));
    }

    @Test
    public void theOtherAppsSessionSheetStaysShownWhenTheScreenTurns() {
        Application app = RuntimeEnvironment.getApplication();
        DeeplinkLauncher.openUserLogin(app, false);
        // setup runs create, start and resume, and during these the login activity starts the
        // sign-in form read on the next line.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent form = shadowOf(login).getNextStartedActivity();
        ActivityController<SsoLoginActivity> sso = Robolectric.buildActivity(SsoLoginActivity.class, form).setup();
        // A session found on another app of the group offers itself in the sheet (the SDK here finds none).
        new ViewModelProvider(sso.get()).get(SSOLoginActivityViewModel.class).getScreenLiveData()
                .setValue(SSOLOGINSCREENS.CROSS_APP_LOGIN_BOTTOMSHEET);
        // Runs the posted work, so the transaction that adds the sheet fragment commits before the
        // lookup.
        ShadowLooper.idleMainLooper();
        // A non-null view under the "crossApp" tag shows the sheet was created and laid out, not
        // merely added.
        assertNotNull(sso.get().getSupportFragmentManager().findFragmentByTag("crossApp").getView());

        // recreate tears the activity down and rebuilds it from saved state, as on a screen turn;
        // the fragment manager restores its fragments.
        sso.recreate();
        ShadowLooper.idleMainLooper();
        // Every sheet fragment is counted, not one found by tag. The check passes whether the
        // restored sheet keeps its tag or another is added, but each one found must have a view.
        int sheets = 0;
        for (Fragment fragment : sso.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SSOBottomSheetDialogFragment) {
                assertNotNull(fragment.getView());
                sheets++;
            }
        }
        assertTrue(sheets > 0);
    }
}
