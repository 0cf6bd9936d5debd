/*
 * Network image view that loads each URL as a set of sized variants through one image cache shared
 * by all instances. buildImageUrl puts the URL into one of three cases: URLs with the first fixed
 * prefix load as given; URLs already on the resizing server get native=true; any other URL is
 * wrapped as an encoded source parameter of the serve endpoint with native=false. buildSourceSet
 * then lists a 1080x1920 fallback and four sized requests, each built by buildSizedUrl. The
 * remaining overrides map widget settings onto the base view.
 */
package app.image2;

import app.image.ImageCache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.widget.NetworkImageView;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.widget.NPNetworkImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class ResizedImageView extends NPNetworkImageView implements NetworkImageView {

    public ResizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called in the constructor so the setting applies before any image is loaded.
        skipTransition();
    }

    /**
     * Shared by all instances; fetched lazily on the first setImageUrl call and reused afterwards.
     */
    private static ImageCache requestQueue;
    @Override
    public void setImageUrl(String url) {
        if(requestQueue==null){
            requestQueue = AppComponentManager.getInstance(getContext()).getSettings().getNetworkFactory().createMainLoader("image").getImageCache();
        }
        // 0.75 sets each requested height to three quarters of its width, so 720 wide asks for 540
        // high; it is independent of the view ratio passed to setRatio.
        loadImage(buildImageUrl(url, 0.75F), requestQueue);
    }

    @Override
    public void setImageUrl(String url, PublicationInformation publicationInformation) {

    }

    @Override
    public void setDefaultImage(int defaultImage) {
        super.setDefaultImageResId(defaultImage);
    }

    @Override
    public void setErrorImage(int errorImage) {
        setErrorImageResId(errorImage);
    }

    @Override
    public void setRatio(float ratio) {
        setHeightRatio(ratio);
    }

    @Override
    public void initZoomImageView() {

    }

    @Override
    public void setImageVisibility(int visibleInVisible) {
        super.setVisibility(visibleInVisible);
    }

    @Override
    public void setIsCroppingEnabled(boolean isCroppingEnabled) {
        setScaleType(isCroppingEnabled ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }


    private static ImageUrl buildImageUrl(String originalUrl, float ratio) {
        if (!TextUtils.isEmpty(originalUrl)) {
            Uri uri = Uri.parse(originalUrl);
            if (originalUrl.startsWith("https://img.youtube.com/vi/")) {
                // Loaded as is, with no sizes and no alternatives.
                return new ImageUrl(originalUrl, 0, 0, null);
            } else if (originalUrl.startsWith("https://opt.images.example/rc/") || originalUrl.matches("(http|https)://recuperator[\\d]*.news.example.*")) {
                // Already served by the resizing server: ask it for native sizes
                Uri.Builder uriBuilder = uri.buildUpon();
                uriBuilder.appendQueryParameter("native", "true");

                // The original URL is the base for the sized requests and the native=true URL is
                // the fallback; a null source adds no source parameter.
                return buildSourceSet(uri, uriBuilder.build(), null, ratio);
            } else {
                String source = "";
                // A URL already pointing at the serve endpoint is unwrapped to its source
                // parameter so it is not wrapped twice.
                if (originalUrl.startsWith("https://opt.images.example/recuperator/imgserver/serve")) {
                    Uri sourceUri = Uri.parse(originalUrl);
                    try {
                        source = sourceUri.getQueryParameter("source");
                    } catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }
                } else {
                    source = originalUrl;
                }

                Uri.Builder baseUriBuilder = Uri.parse("https://opt.images.example/recuperator/imgserver/serve").buildUpon();
                baseUriBuilder.appendQueryParameter("native", "false");

                try {
                    // If encoding fails, the source becomes empty, and buildSizedUrl then omits
                    // the source parameter.
                    source = URLEncoder.encode(source, "UTF-8");
                } catch(OutOfMemoryError | UnsupportedEncodingException e){
                    e.printStackTrace();
                    source = "";
                }

                // Here the serve endpoint is the base and the untouched original URL is the
                // fallback.
                return buildSourceSet(baseUriBuilder.build(), uri, source, ratio);
            }
        }
        return null;
    }

    private static ImageUrl buildSourceSet(Uri baseUri, Uri fallbackUri, String source, float ratio) {
        List<ImageUrl> sourceSet = new LinkedList<>();
        // The fallback is listed first at 1080x1920, then the sized entries from 720 down to 240;
        // with ratio 0.75 these ask for heights of 540, 480, 300 and 180.
        sourceSet.add(new ImageUrl(fallbackUri.toString(), 1080, 1920, null));
        sourceSet.add(buildSizedUrl(baseUri, source, 720, ratio));
        sourceSet.add(buildSizedUrl(baseUri, source, 640, ratio));
        sourceSet.add(buildSizedUrl(baseUri, source, 400, ratio));
        sourceSet.add(buildSizedUrl(baseUri, source, 240, ratio));

        // The returned URL's own address is the last and smallest entry (240 wide), with zero
        // sizes and the full list attached.
        return new ImageUrl(sourceSet.get(sourceSet.size() - 1).url, 0, 0, sourceSet);
    }


    private static ImageUrl buildSizedUrl(Uri baseUri, String source, int maxWidth, float ratio) {
        // The cast truncates toward zero: 400 * 0.75 gives 300, while 250 * 0.75 would give 187.
        int maxHeight = (int) (maxWidth * ratio);
        try {
            Uri.Builder builder = baseUri.buildUpon();
            builder.appendQueryParameter("width", String.valueOf(maxWidth));
            builder.appendQueryParameter("height", String.valueOf(maxHeight));

            if (!TextUtils.isEmpty(source)) {
                builder.appendQueryParameter("source", source);
            }
            return new ImageUrl(builder.build().toString(), maxWidth, maxHeight, null);
        } catch(OutOfMemoryError e){
            e.printStackTrace();
            return new ImageUrl(baseUri.toString(), maxWidth, maxHeight, null);
        }
    }


    private void skipTransition(){
        setSkipTransition(true);
    }
}
