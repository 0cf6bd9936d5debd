/*
 * Binds ad content into article views for ColombiaItemHelper, and supplies layouts and inflated
 * views for ad slots. bindView and bindViewForPhoto accept two payload shapes. An AdsResponse
 * whose response is an ItemSelection goes to NativeAdAdapter.bindGroupView, while a bare Item is
 * bound by hand into fixed child views. Any other object binds nothing. The photo variant differs
 * only in switching the selection to photo mode first. Layout and view lookups all delegate to
 * NativeAdAdapter, with the photo slot using the expanded view and the other slot the compact one.
 */
package app.articleshow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads2.AdManager;
import app.ads2.ItemSelection;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.volley.VolleyRequestHelper;
import ads.render.NativeAdAdapter;

import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.np.core.widget.NPNetworkImageView;

public class ColombiaItemBinder implements ColombiaItemHelper {

    /**
     * Supplies the image cache for hand-bound items and is passed on to the group binder.
     */
    private final VolleyRequestHelper requestQueue;
    private final AdManager adHelper;

    public ColombiaItemBinder(VolleyRequestHelper requestQueue, AdManager adHelper) {
        this.requestQueue = requestQueue;
        this.adHelper = adHelper;
    }

    /**
     * The view must contain imageView, headlineView, brandView and adView children of the matching
     * types; a missing one fails with a cast error or a NullPointerException. The image and
     * headline views are registered with the AdView before commitItem hands it the item. The brand
     * view is filled but not registered.
     */
    private void bindColombiaItem(View view, Item item) {
        if (view != null && item != null) {
            NPNetworkImageView imageView = view.findViewById(ViewIds.imageView);
            TextView headlineView = view.findViewById(ViewIds.headlineView);
            TextView brandView = view.findViewById(ViewIds.brandView);
            AdView root = view.findViewById(ViewIds.adView);
            root.setImageView(imageView);
            root.setHeadlineView(headlineView);
            imageView.setHeightRatio(0.75f);
            imageView.setDefaultImageResId(DrawableIds.defaultImage);
            imageView.setImageUrl(item.getImageUrl(), requestQueue.getImageCache());
            setTextOrHide(headlineView, item.getTitle());
            setTextOrHide(brandView, item.getBrandText());
            root.commitItem(item);
        }
    }

    private void bindAdResponse(View view, AdsResponse adsResponse, View decorView) {
        Object response = adsResponse.getResponse();
        // A null view, or a payload that is not an ItemSelection, binds nothing.
        if (view != null && response instanceof ItemSelection) {
            ItemSelection selection = (ItemSelection) response;
            NativeAdAdapter.bindGroupView(requestQueue, adHelper, selection, view, decorView);
        }
    }

    // Marks the selection for the photo layout before binding
    private void bindAdResponseForPhoto(View view, AdsResponse adsResponse, View decorView) {
        Object response = adsResponse.getResponse();
        if (view != null && response instanceof ItemSelection) {
            ItemSelection selection = (ItemSelection) response;
            // The photo flag is set on the selection object itself, and nothing here resets it.
            selection.setPhotoMode(true);
            NativeAdAdapter.bindGroupView(requestQueue, adHelper, selection, view, decorView);
        }
    }

    /**
     * GONE rather than INVISIBLE takes the view out of the layout, so an empty title or brand
     * leaves no blank gap.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(View view, Object response, View decorView) {
        if (response instanceof AdsResponse) {
            bindAdResponse(view, (AdsResponse) response, decorView);
        } else if (response instanceof Item) {
            bindColombiaItem(view, (Item) response);
        }
    }

    @Override
    public void bindViewForPhoto(View view, Object response, View decorView) {
        if (response instanceof AdsResponse) {
            bindAdResponseForPhoto(view, (AdsResponse) response, decorView);
        } else if (response instanceof Item) {
            bindColombiaItem(view, (Item) response);
        }
    }

    @Override
    public int getAdViewLayout(AdSubType adSubType) {
        return NativeAdAdapter.getSubTypeLayoutRes(adSubType, false) ;
    }

    @Override
    public int getAroundTheWebLayout() {
        return NativeAdAdapter.getPlaceholderType();
    }

    @Override
    public int getCTNSlotLayout(AdsSlotType slotType) {
        return NativeAdAdapter.getSlotLayoutRes(slotType);
    }

    @Override
    public View getCTNSlotViewLayout(ViewGroup root, AdSubType adSubType, AdsSlotType slotType) {
        return NativeAdAdapter.inflateCompactView(root, adSubType, slotType);
    }

    @Override
    public View getCTNSlotViewLayoutForPhoto(ViewGroup root, AdSubType adSubType, AdsSlotType slotType) {
        return NativeAdAdapter.inflateExpandedView(root, adSubType, slotType);
    }
}
