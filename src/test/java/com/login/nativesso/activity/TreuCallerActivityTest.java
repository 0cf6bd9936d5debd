/*
 * Checks that TreuCallerActivity, started with a language extra on a Robolectric device where no
 * sign-in app is installed, hands exactly one error to the callback registered under its key,
 * removes that callback and finishes itself.
 */
package com.login.nativesso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.callbacks.TrueCallerLoginCallback;
import app.user.ApiError;
import registry.CallbackRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TreuCallerActivityTest {

    @Test
    public void withoutTheTruecallerAppTheSignInReportsItUnusableOnceAndCloses() {
        List<ApiError> errors = new ArrayList<>();
        // The activity finds its callback in the shared registry by this key, so the key must
        // match. Collecting errors in a list lets the test count the reports.
        CallbackRegistry.put("TrueCallerLoginCb", (TrueCallerLoginCallback) errors::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TreuCallerActivity.class).putExtra("Language", "hi");

        // setup() takes the activity through create, start and resume, so the whole failure path
        // has run before the assertions.
        TreuCallerActivity activity = Robolectric.buildActivity(TreuCallerActivity.class, intent).setup().get();

        // One entry shows the error is reported once, not once per lifecycle step. 4012 is the
        // code the activity gives for this case.
        assertEquals(1, errors.size());
        assertEquals(4012, errors.get(0).errorCode);
        // A null lookup shows the activity removed its callback after reporting, so a later
        // sign-in has to register again.
        assertNull(CallbackRegistry.getCallback("TrueCallerLoginCb"));
        assertTrue(activity.isFinishing());
    }
}
