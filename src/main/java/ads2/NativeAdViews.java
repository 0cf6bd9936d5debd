/*
 * Turns a custom-format native ad into a standalone view, inflated without a parent so the caller
 * attaches it. inflateCustomAd picks the layout by view type. The text type fills a headline,
 * caption and main image from the ad's named assets, and every other type goes through
 * inflateImageAd, which shows only the main image. In both layouts a tap on the image reports a
 * click on the main image asset back to the ad.
 */
package ads2;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class NativeAdViews {

    public static View inflateCustomAd(Context context, final NativeCustomFormatAd  customAd, int viewType) {
        View view = null;
        // A null ad or context returns null without inflating anything.
        if (customAd != null && context != null) {
            if (viewType == ViewTypes.TYPE_THREE) {
                view = View.inflate(context, ResourceIds.nativeAdText, null);
                final ImageView imageView = (ImageView) view.findViewById(ViewIds.adImage);
                final TextView headlineView = (TextView) view.findViewById(ViewIds.adHeadline);
                final TextView captionView = (TextView) view.findViewById(ViewIds.adCaption);

                headlineView.setText(customAd.getText("Headline"));
                captionView.setText(customAd.getText("Caption"));

                // A missing image asset leaves the image view as inflated, while the click
                // listener is still attached below.
                NativeAd.Image img = customAd.getImage("MainImage");
                if (img != null) {
                    Drawable drawable = img.getDrawable();
                    imageView.setImageDrawable((drawable));
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customAd.performClick("MainImage");
                    }
                });

            }
            else {
                view = inflateImageAd(context,customAd,viewType);

            }

        }

        return view;
    }

    /**
     * Expects a non-null context and ad; inflateCustomAd checks both before calling here.
     */
    public static View inflateImageAd(final Context context, final NativeCustomFormatAd customAd, int viewType) {
        View view = View.inflate(context, ResourceIds.nativeAdImage, null);
        final ImageView imageView = view.findViewById(ViewIds.adImage);
        //Loading the main image asset
        NativeAd.Image img = customAd.getImage("MainImage");
        if (img != null) {
            Drawable drawable = img.getDrawable();
            imageView.setImageDrawable((drawable));
        }
        //Click support
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                customAd.performClick("MainImage");
            }
        });
        return view;
    }
}
