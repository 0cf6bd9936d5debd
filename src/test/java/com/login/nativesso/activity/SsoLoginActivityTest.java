package com.login.nativesso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import application.DefaultApplication;
import nativesso.R;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        Activity account = AppStart.openAccount(AppStart.launch());
        assertTrue(AppStart.tapText(account, "Log in or Sign up"));
        Activity login = AppStart.open(shadowOf(app).getNextStartedActivity());
        Activity form = AppStart.open(shadowOf(login).getNextStartedActivity());
        assertTrue(AppStart.texts(form.getWindow().getDecorView()).contains("Email or mobile number"));

        EditText id = form.findViewById(R.id.emailMobileEt);
        id.setText("not-an-email");
        assertEquals("Invalid Email", id.getError().toString());
        assertTrue(AppStart.tapText(form, "Continue"));
        AppStart.runFor(500);
        assertFalse(AppStart.texts(form.getWindow().getDecorView()).contains("Verify OTP"));
    }
}
