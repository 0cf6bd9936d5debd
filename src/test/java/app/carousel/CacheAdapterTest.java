/*
 * Builds one news list item from the stub master feed's publication URLs and a small JSON object.
 * The item is bound through CacheAdapter inside a RecyclerView, and the test checks that the
 * headline appears as visible text. The list is measured and laid out by hand at 1080 by 1920,
 * which makes the RecyclerView create and bind its rows without being attached to a window.
 */
package app.carousel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.imageutil.ContextListHandler;
import application.DefaultApplication;

import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class CacheAdapterTest {

    @Test
    public void theListBindsItsArticleRows() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The path is resolved against the test process's working directory, so the stub file is
        // found only when tests run from the directory that holds stubs.
        JSONObject master = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/feedserver/data/master_feed.json")), StandardCharsets.UTF_8));
        // Only the urls object under pubConfig is passed on; it is serialised back to text so that
        // JsonReader can stream it.
        URLS urls = new URLS().parse(new JsonReader(new StringReader(master.getJSONObject("pubConfig").getJSONObject("urls").toString())));
        DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, "1");
        item.parse(new JsonReader(new StringReader(
                "{\"tn\":\"news\",\"id\":\"1001\",\"hl\":\"City council approves the new riverside park\",\"lang\":\"1\"}")));
        // The adapter is given publication 1 and a handler over the activity, and the list holds
        // just the single parsed item.
        CacheAdapter<DorlaViaNewsListItem> adapter = new CacheAdapter<>(PublicationsManager.PubLang.create(1, "1"), new ContextListHandler(activity));
        adapter.setItemList(Collections.singletonList(item));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Without an exact measure followed by a layout pass, no view holders are created and the
        // text search would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        List<String> texts = new ArrayList<>();
        collect(list, texts);
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park"));
    }

    /**
     * Walks the tree depth-first and adds the text of every TextView whose own visibility is
     * VISIBLE. A hidden group is still descended into, so its visible children are counted too.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
