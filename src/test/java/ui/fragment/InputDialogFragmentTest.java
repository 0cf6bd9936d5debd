/*
 * Shows InputDialogFragment in a bare AppCompatActivity and drives its buttons by the ids in
 * PlayerViewIds, checking which ResultListener calls follow each click.
 */
package ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import app.player.PlayerViewIds;
import application.DefaultApplication;
import in.slike.player.v3core.Stream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The stream's access-code dialog: its positive button submits the code, its negative one cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class InputDialogFragmentTest {

    @Test
    public void positiveButtonSubmitsAndNegativeButtonCancels() {
        // setup takes the activity through create, start and resume, so a dialog can be shown from
        // its fragment manager.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.configure("account", null, new Stream(), new InputDialogFragment.ResultListener() {
            @Override
            public void onSuccess(DialogFragment d, Object result) {
                heard.add("success");
            }

            @Override
            public void onCancel(DialogFragment d) {
                heard.add("cancel");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "input");
        // show only commits a fragment transaction; idling the main looper runs it, so getDialog
        // returns the shown dialog with its views.
        ShadowLooper.idleMainLooper();

        // With no code typed, submitting asks for one and keeps the dialog open.
        dialog.getDialog().findViewById(PlayerViewIds.POSITIVE_BUTTON).performClick();
        TextView error = dialog.getDialog().findViewById(PlayerViewIds.ERROR_TEXT);
        assertEquals(List.of(), heard);
        // The error view shows the INPUT_REQUIRED string, read from the app's resources through
        // the activity so the test does not hard-code the text.
        assertEquals(activity.getString(app.R.string.INPUT_REQUIRED), error.getText().toString());
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(PlayerViewIds.NEGATIVE_BUTTON).performClick();
        // Only one call is heard in all, a cancel from the negative button, never a success, since
        // the code was never given.
        assertEquals(List.of("cancel"), heard);
    }
}
