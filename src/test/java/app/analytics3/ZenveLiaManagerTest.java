/*
 * Checks that ZenveLiaManager answers two overlapping fetchZenveLia calls for the same URL and id.
 * The helper subclass captures requests instead of sending them, so nothing reaches the network;
 * the test then answers each captured request through reflection and counts the callback results.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.volley.VolleyRequestHelper;
import application.DefaultApplication;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfo;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfoList;
import network.json.ArrayWrappingJsonRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Two callers asking for the channel list before it arrives both get an answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ZenveLiaManagerTest {

    @Test
    public void overlappingFetchesBothAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Request<?>> sent = new ArrayList<>();
        // submit is overridden so every request lands in sent and stays inside the test.
        VolleyRequestHelper helper = new VolleyRequestHelper(context, null, null, "zl") {
            @Override
            public void submit(Request<?> request) {
                sent.add(request);
            }
        };
        final List<String> answers = new ArrayList<>();
        ZenveLiaManager.ZenveLiaCallback callback = new ZenveLiaManager.ZenveLiaCallback() {
            @Override
            public void onSuccess(ChannelVisiblityInfo channelVisiblityInfo) {
                answers.add("success");
            }

            @Override
            public void onError(VolleyError volleyError) {
                answers.add("error");
            }
        };
        ZenveLiaManager manager = ZenveLiaManager.getInstance(context);
        // Both calls are made before any response is delivered, which is the overlap under test.
        manager.fetchZenveLia(helper, "http://localhost:8080/zenvelia", "7", callback);
        manager.fetchZenveLia(helper, "http://localhost:8080/zenvelia", "7", callback);

        // deliverResponse is looked up on ArrayWrappingJsonRequest and made accessible, so each
        // captured request is answered directly with a null VolleyResponse and an empty
        // ChannelVisiblityInfoList.
        Method deliver = ArrayWrappingJsonRequest.class.getDeclaredMethod("deliverResponse", VolleyResponse.class, IJsonModel.class);
        deliver.setAccessible(true);
        for (Request<?> request : sent) {
            deliver.invoke(request, null, new ChannelVisiblityInfoList());
        }
        // Two sent requests show each fetch submitted its own request; two successes show neither
        // callback was dropped.
        assertEquals(2, sent.size());
        assertEquals(List.of("success", "success"), answers);
    }
}
