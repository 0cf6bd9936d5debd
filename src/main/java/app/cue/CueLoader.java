/*
 * Fetches a JSON event document for a stream, or takes text cues from the player, and turns the
 * entries into ItemMetadata handed to a PlayerEventListener. load() resolves the URL and passes a
 * successful body to parseResponse(), which routes each item through dispatchCue() into
 * parseCueArray() or parsePayload(), both ending in scheduleCue(). Cue-list input is delivered at
 * once, while fetched cues are posted on a main-thread handler with a computed delay. Titles are
 * remembered in two bounded queues so a cue is neither posted nor delivered twice, and the loading
 * flag lets only one fetch run at a time.
 */
package app.cue;

import app.imageutil.Md5Hasher;
import app.metadata.ItemMetadata;
import app.player.PlayerEventListener;
import request.HttpRequest;
import response.HttpResponse;
import response.ResponseListener;
import tracking.EventTracker;
import app.util.Ad;
import app.util.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import in.slike.player.v3.cues.CueType;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.PlayerController2;
import in.slike.player.v3core.utils.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class CueLoader {
    private final String TAG = this.getClass().getName();

    /**
     * Bound to the main looper, so delayed deliveries call the listener on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Titles already passed to listener.onCues; checked by both delivery paths.
     */
    private ConcurrentLinkedQueue<String> deliveredCues = new ConcurrentLinkedQueue<>();
    /**
     * Titles already posted to the handler, so one title is posted at most once while it stays in
     * the queue.
     */
    private ConcurrentLinkedQueue<String> scheduledCues = new ConcurrentLinkedQueue<>();
    private Ad parser = null;
    private long lastCueTime = 0, lastETag;
    /**
     * Zero means delays come from the synced player clock; any other value is subtracted from cue
     * timestamps instead.
     */
    private long timeOffset;
    private final String encodedPrefix = ":::", skipPrefix = "___";
    /**
     * Cleared at the start of each non-empty parseCueArray() call, so it holds at most the last
     * in-range item.
     */
    private ArrayList<String> rawCues = new ArrayList<>();
    private Stream stream;
    private CueType cueType;
    private PlayerEventListener listener;
    private Pair<String, String> keyPair = Pair.of("", "");
    private AtomicBoolean loading = new AtomicBoolean();

    /**
     * A null type falls back to CUEPOINT, and the decoding key is derived once from the stream id.
     */
    public CueLoader(CueType type, Stream stream, PlayerEventListener listener) {
        if (stream == null) return;

        this.stream = stream;
        this.cueType = type == null ? CueType.CUEPOINT : type;

        if (parser == null) {
            parser = new Ad(deriveKey(stream.getStreamId()));
        }
        this.listener = listener;
    }

    // Derives the key from the given id; the last result is cached.
    private String deriveKey(String id) {
        // The case-insensitive match reuses the cached key. Otherwise the MD5 hex of id, reversed
        // id, id, reversed id is cut to its first 16 characters; for id "ab" the hashed text is
        // "abbaabba".
        if (!keyPair.first.equalsIgnoreCase(id)) {
            StringBuilder reversed = new StringBuilder(id).reverse();
            keyPair = Pair.of(id, new Md5Hasher().md5Hex(id.concat(reversed.toString()).concat(id).concat(reversed.toString())).substring(0, 16));
        }
        return keyPair.second;
    }

    private String resolveUrl(String url, String eventUrl) {
        String tagUrl = "";
        // An explicit event URL wins; otherwise a playlist URL such as "live/index.m3u8" becomes
        // "live/index/evt.json". Anything else yields an empty string, which load() treats as
        // nothing to fetch.
        if (!TextUtils.isEmpty(eventUrl)) {
            tagUrl = eventUrl;
        } else if (!TextUtils.isEmpty(url) && url.endsWith(".m3u8")) {
            tagUrl = url.replace(".m3u8", "/evt.json");
        }
        return tagUrl;
    }

    private void deliverCue(ItemMetadata metadata) {
        // Re-checks the title at fire time, since the same title may have been delivered while
        // this one was waiting.
        if (!deliveredCues.contains(metadata.getTitle())) {
            addBounded(deliveredCues, metadata.getTitle());
            if (listener != null) {
                listener.onCues(metadata);
            }
        }
    }

    /**
     * Returns 1 when an encoded cue was scheduled, 2 when the type is SUBTITLE and the data
     * carries no known prefix, and 0 otherwise, including on any parse failure.
     */
    private int parseCueArray(String item, int pos) {
        if (!TextUtils.isEmpty(item)) {
            rawCues.clear();

            try {
                JSONArray jCue = new JSONArray(item);
                // Expects at least four elements: the timestamp at index 2 and the data string at
                // index 3.
                if (jCue.length() < 4) return 0;

                long ts = jCue.optLong(2, 0);
                // The timestamp must lie strictly between timeOffset and timeOffset plus
                // getBufferMs(); with offset 10000 and buffer 5000, ts 12000 passes and ts 16000
                // is ignored.
                boolean timeInBound = (ts - timeOffset) > 0 && (ts - timeOffset) < StreamLoader.getInstance().getConfig().getBufferMs();

                if (timeInBound) {
                    rawCues.add(item);

                    ItemMetadata metadata = new ItemMetadata();

                    String data = jCue.optString(3, "");
                    if (TextUtils.isEmpty(data)) return 0;
                    else if (data.startsWith("000000")) {
                        return 0;
                    } else if (data.startsWith(encodedPrefix)) {
                        //cue
                        data = data.substring(3);
                        // The decoded text must itself be a JSON array holding the title at index
                        // 1 and one tag at index 2.
                        data = parser.decode(data);
                        JSONArray jPayload = new JSONArray(data);
                        ArrayList<String> tags = new ArrayList<>();
                        metadata.setTimestamp(ts);
                        metadata.setTitle(jPayload.optString(1, ""));
                        tags.add(jPayload.optString(2, ""));
                        metadata.setTags(tags);

                        scheduleCue(metadata, pos);
                        return 1;
                    } else if (data.startsWith(skipPrefix)) {
                        //skip
                        return 0;
                    } else if (cueType == CueType.SUBTITLE) return 2;
                }
            } catch (Throwable ignored) {
            }
        }

        return 0;
    }

    /**
     * Index 0 is the timestamp, index 1 the title, and every later element a tag; [5000, "goal",
     * "x", "y"] gives ts 5000, title "goal" and tags x and y.
     */
    private void parsePayload(String json, int pos) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONArray data = new JSONArray(json);
            ItemMetadata metadata = new ItemMetadata();
            ArrayList<String> tags = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                if (i == 0) {
                    metadata.setTimestamp(data.optLong(i, 0));
                } else if (i == 1) {
                    metadata.setTitle(data.optString(i, ""));
                } else {
                    tags.add(data.optString(i, ""));
                }
            }
            metadata.setTags(tags);
            scheduleCue(metadata, pos);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Live items are the raw data string and are checked for prefixes here, while other items are
     * whole JSON arrays left to parseCueArray(); both share the same 0/1/2 return codes.
     */
    private int dispatchCue(String item, int pos, boolean isLiveStreamCue) {
        int isSubtitle = 0;
        if (!isLiveStreamCue) {
            isSubtitle = parseCueArray(item, pos);
        } else if (!TextUtils.isEmpty(item)) {
            if (item.startsWith("000000")) {
                return 0;
            } else if (item.startsWith(encodedPrefix)) {
                // Strips the three-character encodedPrefix before decoding.
                item = item.substring(3);
                String payLoad = parser.decode(item);
                parsePayload(payLoad, pos);
                return 1;
            } else if (item.startsWith(skipPrefix)) {
                //skip
                return 0;
            } else if (cueType == CueType.SUBTITLE) return 2;
        }
        return isSubtitle;
    }

    private void scheduleCue(ItemMetadata metadata, int pos) {
        // The position is set before the type check, so non-CUEPOINT cues still carry it even
        // though they are never delivered.
        metadata.setPosition(pos); //0 for cue lists, 1 for fetched cues

        if (cueType != CueType.CUEPOINT) return;

        if (pos == 0) {
            // Records how far the synced clock is past this cue's timestamp.
            lastCueTime = PlayerController2.getInstance().getSyncedTime(app.util.AppUtils.getAppContext()) - metadata.getTimestamp();
            if (!deliveredCues.contains(metadata.getTitle())) {
                addBounded(deliveredCues, metadata.getTitle());
                if (listener != null) listener.onCues(metadata);
            }
        } else if (pos == 1) {
            long delay = 0;
            // Without an offset, the delay is the cue's age against the value from getSyncedTime. With an
            // offset, it is the cue timestamp minus the offset.
            if (timeOffset == 0) {
                PlayerController2.getInstance().getSyncLatency(app.util.AppUtils.getAppContext());
                PlayerController2.getInstance().getSyncServerTime(app.util.AppUtils.getAppContext());
                long actualTime = PlayerController2.getInstance().getSyncedTime(app.util.AppUtils.getAppContext());

                delay = actualTime - metadata.getTimestamp();
            } else {
                delay = metadata.getTimestamp() - timeOffset;
            }

            // Only a positive delay below getBufferMs() is scheduled; with an offset the delay is
            // used unchanged as the wait, e.g. ts 12000 minus offset 10000 gives 2000 ms.
            if (delay > 0 && delay < StreamLoader.getInstance().getConfig().getBufferMs() && !scheduledCues.contains(metadata.getTitle())) {
                if (timeOffset == 0) {
                    // The age is turned into a wait. Ages strictly between getCacheMs() and getBufferMs() fire after
                    // 100 ms; others wait getCacheMs() minus the age, e.g. 5000 - 2000 = 3000 ms. A
                    // negative result runs at once, since Handler clamps negative delays to zero.
                    if (delay > StreamLoader.getInstance().getConfig().getCacheMs() && delay < StreamLoader.getInstance().getConfig().getBufferMs()) {
                        delay = 100;
                    } else {
                        delay = StreamLoader.getInstance().getConfig().getCacheMs() - delay;
                    }
                }

                // Marked before posting, so a second copy arriving before the first fires is not
                // posted again.
                addBounded(scheduledCues, metadata.getTitle());
                handler.postDelayed(() -> {
                    deliverCue(metadata);
                }, delay);
            }
        }
    }

    /**
     * Drops the oldest entry once the size reaches getMaxRetries(), keeping dedup memory bounded.
     */
    private void addBounded(ConcurrentLinkedQueue<String> queue, String element) {
        // With a limit of 3, adding d to [a, b, c] leaves [b, c, d]; a title pushed out this way
        // can be accepted again.
        if (queue.size() >= StreamLoader.getInstance().getConfig().getMaxRetries())
            queue.poll();
        queue.add(element);
    }

    public void release() {
        // Drops every pending delivery, so no scheduled cue fires after release.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;

    }

    public ArrayList<String> getRawCues() {
        return rawCues;
    }

    public boolean isIdle() {
        return !loading.get();
    }

    /**
     * The text of all cues is joined and handled as one live item at position 0; only a result of
     * 2 forwards the original cue list to the listener.
     */
    public void dispatchCueList(List<androidx.media3.common.text.Cue> cues) {
        if (cues == null || cues.size() == 0) return;

        StringBuilder sb = new StringBuilder();

        for (androidx.media3.common.text.Cue cue : cues) sb.append(cue.text);

        int isWebCues = dispatchCue(sb.toString(), 0, true);
        if (isWebCues == 2 && listener != null) listener.onCues(cues);
    }

    public void parseResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) return;
            JSONObject localJObj = new JSONObject(response);

            boolean isLiveStreamCue = false;
            JSONArray localJArr = null;
            // "cues" is read only when stream.isSimulive() is true; otherwise only "payload" is used.
            if (localJObj.has("cues") && this.stream.isSimulive()) {
                isLiveStreamCue = false;
                localJArr = localJObj.optJSONArray("cues");
            } else if (localJObj.has("payload")) {
                isLiveStreamCue = true;
                localJArr = localJObj.optJSONArray("payload");
            }

            if (localJArr == null || localJArr.length() == 0) return;

            long tag = localJObj.optLong("e-tag", 0);
            // A response without "e-tag" reads as 0, which matches the initial lastETag, so it is
            // skipped until a different tag has been recorded.
            if (lastETag == tag) return;

            lastETag = tag;

            // An item equal to the one before it is skipped.
            String previous = "";
            for (int i = 0, size = localJArr.length(); i < size; i++) {
                // Nested arrays arrive as their JSON text and strings as they are; the duplicate
                // check ignores case.
                String item = localJArr.get(i).toString();

                if (!TextUtils.isEmpty(item) && !previous.equalsIgnoreCase(item)) {
                    // Fetched items use position 1, so they go through delayed scheduling.
                    dispatchCue(item, 1, isLiveStreamCue);
                }
                previous = item;
            }
        } catch (Exception localException) {
        }
    }

    public void setTimeOffset(long offset) {
        this.timeOffset = offset;
    }

    public void load(String urlDomain, String eventTagUrl) {
        String url = resolveUrl(urlDomain, eventTagUrl);
        if (TextUtils.isEmpty(url)) return;

        // Hashes the resolved URL before the network check.
        String eUrl = new Md5Hasher().md5Hex(url);

        if (!AppUtils.isNetworkConnected(null)) return;
        // Only the flag guards this; it is cleared in both callbacks, so a failed fetch still
        // allows the next load().
        if (loading.get()) return;

        loading.set(true);

        HttpRequest request = new HttpRequest(url, HttpMethod.GET);
        // Tracks the request by its id before it is sent.
        EventTracker.getInstance().track(request.getRequestId(), 1);
        request.execute(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse httpResponse) {
                loading.set(false);
                if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getBody())) {
                    parseResponse(httpResponse.getBody());
                }
            }

            @Override
            public void onError(HttpException e) {
                loading.set(false);
            }
        });
    }
}
