/*
 * Checks that the Facebook web view HTML-escapes the video URL when it writes the URL into the
 * page it loads, so a query string stays inside the data-href attribute.
 */
package in.slike.player.v3.tp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlikeFBWebViewTest {

    @Test
    public void videoUrlStaysInsideItsAttribute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlikeFBWebView view = new SlikeFBWebView(activity, null);
        activity.setContentView(view);
        view.start("https://www.facebook.com/watch/?v=123&t=5", null);
        // Idling the main looper lets the posted load run before the loaded data is read.
        shadowOf(Looper.getMainLooper()).idle();

        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        // The & in "?v=123&t=5" must appear as &amp;. The failure message is the whole HTML, so a
        // failing run shows what was loaded.
        assertTrue(html, html.contains("data-href=\"https://www.facebook.com/watch/?v=123&amp;t=5\""));
    }
}
