/*
 * Checks that resource numbers held in code fields resolve, in the app's built resource table, to
 * resources of the expected type and value. It compares the notification channel name with
 * app_name, and reads a boolean, a string, a drawable, a layout id and a style id. It also checks
 * ItemSpacingDecoration's offsets against a dimension and parses a raw JSON font mapping for
 * languages 1 to 14.
 */
package app.resources2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

import app.home4.ItemSpacingDecoration;
import app.notification.ChannelNameResource;
import app.player.PlayerResourceIds;
import app.volley.FlagResources;
import app.volley.StringResources;
import in.slike.player.ui.LayoutRes;

/**
 * The numbers that the code gives for resources name resources of the right type in the built
 * table (res/values/public.xml keeps them).
 */
@RunWith(RobolectricTestRunner.class)
public class GivenResourceIdsTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void givenNumbersNameTheirResources() {
        // channelNameRes must resolve to the same text as app_name.
        assertEquals(resources.getString(app.R.string.app_name), resources.getString(ChannelNameResource.channelNameRes));
        // getBoolean and getString throw Resources.NotFoundException for an unknown id, so these
        // lines also prove the ids exist; the flag must be false.
        assertFalse(resources.getBoolean(FlagResources.use_proxy_flag));
        assertEquals("", resources.getString(StringResources.proxy_host));
        assertNotNull(resources.getDrawable(seldelix.DrawableIds.firstDrawable, null));
        // getResourceTypeName checks the type of an id without inflating or applying it.
        assertEquals("layout", resources.getResourceTypeName(LayoutRes.playerControlLayout));
        assertEquals("style", resources.getResourceTypeName(PlayerResourceIds.DEFAULT_STYLE_RES));
    }

    @Test
    public void itemSpacingReadsItsDimension() {
        View view = new View(RuntimeEnvironment.getApplication());
        Rect outRect = new Rect();
        // The call works with a null parent and a null state. The expected offsets are left 0,
        // right the dimension's pixel size, and bottom equal to right.
        new ItemSpacingDecoration().getItemOffsets(outRect, view, null, null);
        assertEquals(0, outRect.left);
        // The float dimension is truncated to int, the same as Rect's integer fields hold it.
        assertEquals((int) resources.getDimension(R.dimen.dimen_7f070151), outRect.right);
        assertEquals(outRect.right, outRect.bottom);
    }

    @Test
    public void fontMappingHoldsEveryLanguage() throws Exception {
        // try-with-resources closes the raw stream; the "\\A" delimiter makes the Scanner return
        // the whole stream as one token.
        try (InputStream in = resources.openRawResource(ExtraResourceIds.fontMappingResId)) {
            JSONObject mapping = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Each language key "1" to "14" must hold all six styles, each with a fontName; a
            // missing key makes getJSONObject or getString throw, which fails the test.
            for (int language = 1; language <= 14; language++) {
                JSONObject styles = mapping.getJSONObject(String.valueOf(language));
                for (String style : new String[]{"normal", "light", "medium", "extraBold", "bold", "fallback"}) {
                    assertNotNull(styles.getJSONObject(style).getString("fontName"));
                }
            }
        }
    }
}
