/*
 * Hosts a Facebook video inside a WebView by loading an HTML template from a raw resource and
 * talking to it through JavaScript. start() stores the PlaybackListener, turns a bare id into a
 * Facebook video page address and calls prepare. prepare enables JavaScript and playback without a
 * user gesture, registers JsBridge as FacebookInterface and posts loadHtml. Control calls such as
 * play, pause, seek, mute and setVolume run page functions with loadUrl. The page reports back
 * through JsBridge, which converts seconds to milliseconds and forwards to the listener.
 */
package in.slike.player.v3.tp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.foreground.RawIds;

import in.slike.player.v3core.StreamLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class SlikeFBWebView extends WebView implements View.OnLayoutChangeListener {
    /**
     * These flags are read when the template is built, so their setters must run before the posted
     * page load runs.
     */
    private boolean autoPlay = false;
    private boolean showText = false;
    private boolean showCaptions = false;
    private boolean initialized = false;
    private final String tag = "FBPlayer";
    int width;
    int height;
    private PlaybackListener listener;
    private JsBridge jsBridge = new JsBridge();
    private static Field callbackField;

    // Looks up the hidden BrowserFrame config callback via reflection
    static  {
        // If the class or field lookup fails, the error is printed and callbackField stays null.
        try {
            callbackField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            callbackField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Methods called by page script under the FacebookInterface name; WebView invokes them off the
     * UI thread, and each forwards to listener, which start() sets.
     */
    private class JsBridge {
        @JavascriptInterface
        public void onLoaded() {
            listener.onLoaded();
        }

        @JavascriptInterface
        public void onMuted(String muted) {
            listener.onMutedChanged(Boolean.parseBoolean(muted));
        }

        @JavascriptInterface
        public void onDuration(String duration) {
            // The page reports seconds as text, so "12.5" becomes 12500 ms; text that cannot be
            // parsed throws NumberFormatException.
            listener.onDurationChanged((long) (Double.parseDouble(duration) * 1000));
        }

        @JavascriptInterface
        public void onStartPlaying(String position) {
            // The position argument is ignored here and in the other playback callbacks; only the
            // event is forwarded.
            listener.onPlayStart();
        }

        @JavascriptInterface
        public void onFinishedPlaying(String position) {
            listener.onPlayFinished();
        }

        @JavascriptInterface
        public void onStartBuffering(String position) {
            listener.onBufferingStart();
        }

        @JavascriptInterface
        public void onFinishedBuffering(String position) {
            listener.onBufferingFinished();
        }

        @JavascriptInterface
        public void onError(String error) {
            listener.onError(new Exception(error));
        }

        @JavascriptInterface
        public void onPosition(String position) {
            listener.onPositionChanged((long) (Double.parseDouble(position) * 1000));
        }

        @JavascriptInterface
        public void onPaused(String position) {
            listener.onPaused();

        }

        @JavascriptInterface
        public void onVolume(double volume){
            // The fraction from the page is scaled by 100, so 0.5 becomes 50.
            listener.onVolumeChanged((int) (volume * 100.0));
        }
    }

    public SlikeFBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the template line by line, then fills its tokens: the HTML-encoded video id, the
     * measured size converted from pixels to density-independent units, the three display flags as
     * true or false, and the app id from the player config. Any exception, including a null app
     * id, makes it return an empty string.
     */
    private String buildHtml(String videoId) {
        String html = "";
        try {
            InputStream is = getResources().openRawResource(RawIds.fb_player);
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);

            String read;
            StringBuilder sb = new StringBuilder();
            while ((read = br.readLine()) != null) {
                sb.append(read).append("\n");
            }
            is.close();

            html = sb.toString();
            html = html.replace("{video_url}", TextUtils.htmlEncode(videoId));
            // A view 1080 pixels wide at density 3.0 gives 360; an unmeasured view gives 0.
            html = html.replace("{width}", "" + (int) (getMeasuredWidth() / getResources().getDisplayMetrics().density));
            html = html.replace("{height}", "" + (int) (getMeasuredHeight() / getResources().getDisplayMetrics().density));
            html = html.replace("{auto_play}", toJsString(isAutoPlay()));
            html = html.replace("{show_text}", toJsString(isShowText()));
            html = html.replace("{show_captions}", toJsString(isShowCaptions()));
            String appId = StreamLoader.getInstance().getPlayerConfig().getFacebookAppId();
            if (appId.isEmpty()) {
                Log.w("Slike WARNING", "Please add your own facebook app id.");
                appId = "YOUR_FACEBOOK_APP_ID";
            }
            html = html.replace("{app_id}", appId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return html;
    }

    private void loadHtml(String videoUrl) {
        // The built page is loaded with an https base address, which becomes the document's
        // origin.
        loadDataWithBaseURL("https://media.example", buildHtml(videoUrl), "text/html", "utf-8", null);
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Null becomes the text null; other values use toString, so booleans give true or false.
     */
    public static String toJsString(Object ob) {
        return ob == null ? "null" : ob.toString();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void prepare(String url) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        addJavascriptInterface(jsBridge, "FacebookInterface");
        setBackgroundColor(Color.BLACK);
        setLongClickable(true);
        // Posting defers building the page to a later UI-thread message, so the measured size is
        // read then rather than at this call.
        post(() -> loadHtml(url));
    }

    public void start(String url, SlikeFBWebView.PlaybackListener playbackListener) {
        if (playbackListener != null) this.listener = playbackListener;
        // Anything not starting with http is treated as a video id and appended to a Facebook
        // videos page address; for example, 12345 becomes that address followed by 12345.
        if (!url.startsWith("http"))
            url = "https://www.facebook.com/facebook/videos/" + url;

        prepare(url);
        addOnLayoutChangeListener(this);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isShowCaptions() {
        return showCaptions;
    }

    public void getDuration() {
        // These getters return nothing to Java: the page function's result is only written to the
        // page console.
        loadUrl("javascript:console.log(getDuration())");
    }

    public void getPosition() {
        loadUrl("javascript:console.log(getPosition())");
    }

    public void getVolume(){
        loadUrl("javascript:console.log(getVolume())");
    }
    public boolean isShowText() {
        return showText;
    }

    public void mute() {
        loadUrl("javascript:muteVideo()");
    }

    public void pauseVideo() {
        loadUrl("javascript:pauseVideo()");
    }

    public void playVideo() {
        loadUrl("javascript:playVideo()");
    }

    public void seek(long time) {
        // Milliseconds become seconds for the page, so 1500 sends 1.5.
        double timeInSecond = time / 1000.0;
        loadUrl("javascript:seekVideo(" + timeInSecond + ")");
    }

    public void applySize() {
        // Re-stores the current fields and does not resize the view.
        setSize(width, height);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        setSize(right - left, bottom - top);
    }

    public void unmute() {
        loadUrl("javascript:unMuteVideo()");
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setShowCaptions(boolean showCaptions) {
        this.showCaptions = showCaptions;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setVolume(int percent) {
        // -1 means full volume; the percent is sent as a fraction, so 40 sends 0.4 and -1 sends
        // 1.0.
        float volume = percent == -1 ? 100 : percent;
        loadUrl("javascript:setVolume(" + volume / 100.0 + ")");
    }

    /**
     * Receives page events already converted, with durations and positions in milliseconds and
     * volume as a percent.
     */
    public interface PlaybackListener {
        void onLoaded();
        void onVolumeChanged(int volumePercent);
        void onMutedChanged(boolean isMuted);
        void onDurationChanged(long durationInMS);
        void onPlayStart();
        void onPlayFinished();
        void onBufferingStart();
        void onBufferingFinished();
        void onError(Exception e);
        void onPositionChanged(long positionInMS);
        void onPaused();
    }
}
