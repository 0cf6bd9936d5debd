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
        view.start("https://v.example/?a=1&b=\"><b>x</b>", null);
        shadowOf(Looper.getMainLooper()).idle();

        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("data-href=\"https://v.example/?a=1&amp;b=&quot;&gt;&lt;b&gt;x&lt;/b&gt;\""));
    }
}
