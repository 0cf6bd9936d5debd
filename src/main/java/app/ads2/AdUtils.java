/*
 * Helpers for the ad code: turning a parameter map into an Ad Manager request or a log string,
 * rewriting a path suffix, and inflating a view for a custom native ad. createNativeView picks one
 * of two layouts by type and binds the ad's assets; DfpBannerAd calls it when a custom format ad
 * arrives.
 */
package app.ads2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.HashMap;
import java.util.Map;

public class AdUtils {
    /**
     * Null or empty params give a plain request with no extras bundle. Otherwise every entry goes
     * into one bundle attached as AdMobAdapter extras, and only keys other than the three flags,
     * compared ignoring case, also become custom targeting; e.g. {NPA=1, section=news} puts both
     * in the bundle but targets only section=news.
     */
    public static AdManagerAdRequest buildRequest(AdManagerAdRequest.Builder b, HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return b.build();
        }

        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Privacy and content flags go only into the network extras, not into custom targeting
            if ("npa".equalsIgnoreCase(key) || "rdp".equalsIgnoreCase(key) || "negativeContent".equalsIgnoreCase(key)) {
                bundle.putString(key, value);
                continue;
            }
            bundle.putString(key, value);
            b.addCustomTargeting(key, value);
        }

        b.addNetworkExtrasBundle(AdMobAdapter.class, bundle);

        return b.build();
    }

    /**
     * Joins entries as key=value separated by a comma and space, e.g. {a=1, b=2} can give "a=1,
     * b=2"; order follows HashMap iteration, and null or empty input gives an empty string.
     */
    public static String toQueryString(HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            String key = entry.getKey();
            String value = entry.getValue();

            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        return sb.toString();
    }

    /**
     * Replaces every "_PWA" in path, e.g. ("home_PWA", "AMP") gives "home_AMP"; an empty or null
     * path or suffix returns path unchanged.
     */
    public static String replacePwaSuffix(String path, String suffix) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(suffix)) {
            return path;
        }
        return path.replace("_PWA", "_" + suffix);
    }

    public static View createNativeView(Context context, NativeCustomFormatAd ad, int type) {
        if (ad == null || context == null) {
            return null;
        }
        // Type 3 uses the first layout and binds the Headline, Caption and MainImage assets; any
        // other type falls back to the image-only layout.
        if (type == 3) {

            View adView = View.inflate(context, LayoutIds.firstLayoutId, null);

            ImageView adImage = (ImageView) adView.findViewById(ViewIds.tertiaryId);
            TextView headline = (TextView) adView.findViewById(ViewIds.secondaryId);
            TextView caption = (TextView) adView.findViewById(ViewIds.primaryId);

            final NativeCustomFormatAd ad2 = ad;
            headline.setText(ad2.getText("Headline"));
            caption.setText(ad2.getText("Caption"));
            NativeAd.Image image = ad2.getImage("MainImage");
            // The image view stays empty when the ad has no MainImage asset.
            if (image != null) {
                adImage.setImageDrawable(image.getDrawable());
            }

            // A tap on the image reports a click on the MainImage asset to the ad.
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ad2.performClick("MainImage");
                }
            });

            return adView;
        } else {
            return createDefaultNativeView(context, ad, type);
        }
    }

    /**
     * Expects a non-null context and ad, which createNativeView checks first; binds only the
     * MainImage asset and its click.
     */
    public static View createDefaultNativeView(Context context, final NativeCustomFormatAd nativeCustomFormatAd, int type) {

        View adView = View.inflate(context, LayoutIds.secondLayoutId, null);

        ImageView adImage = (ImageView) adView.findViewById(ViewIds.tertiaryId);

        NativeAd.Image image = nativeCustomFormatAd
                .getImage("MainImage");

        if (image != null) {
            adImage.setImageDrawable(image.getDrawable());
        }

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeCustomFormatAd.performClick("MainImage");
            }
        });

        return adView;
    }
}
