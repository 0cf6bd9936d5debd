/*
 * Shows the ad items of one ItemResponse as cards, each with an image, a title, a brand line and
 * an AdView that receives the item. updateItems swaps in the response and its items. Binding a
 * card then reports the response to the placement, passing that card's view. This happens once per
 * response, until the next updateItems or a failed report clears the pending flag. Each card takes
 * a single grid span.
 */
package ads.render;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdManager;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.core.widget.NPNetworkImageView;

import java.util.List;

public class NewsCardItem extends ItemListAdapter<Item> {
    //---------------------------------------------------------------------------------------------
    //
    // Data
    //
    //---------------------------------------------------------------------------------------------

    private ItemResponse itemResponse;
    private AdManager placement;
    /**
     * True once a report for the current itemResponse has been posted. It blocks further reports
     * from later binds.
     */
    private boolean pending;

    //---------------------------------------------------------------------------------------------
    //
    // Init
    //
    //---------------------------------------------------------------------------------------------

    public NewsCardItem(int itemViewType, AdManager placement) {
        super(itemViewType);
        this.placement = placement;
    }

    //---------------------------------------------------------------------------------------------
    //
    // Logic
    //
    //---------------------------------------------------------------------------------------------

    private void trackImpression(final View view) {
        // Only the first bind after updateItems posts a report. Later binds of other cards return
        // here without posting.
        if (!pending) {
            pending = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The call is deferred through mainHandler, so it runs after the bind that
                        // queued it. If it throws, pending is cleared, and the next bind retries
                        // with that bind's view.
                        placement.onResponse(itemResponse, view);
                    } catch (Exception e) {
                        e.printStackTrace();
                        pending = false;
                    }
                }
            });
        }
    }

    private void bindText(TextView view, String text) {
        // TextUtils.isEmpty is true for both null and "", so a missing title or brand hides its
        // view instead of showing blank space.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected int defaultSpanSize(int position, int maxSpanCount) {
        // Every card spans one column, whatever the grid's maximum span count.
        return 1;
    }


    //---------------------------------------------------------------------------------------------
    //
    // UI
    //
    //---------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(@NonNull Context context,
                                                             @NonNull ViewGroup parent,
                                                             int viewType, int orientation) {
        return new NewsCardHolder<>(viewType, context, parent);
    }

    @Override
    public void onBindItem(@NonNull TypedItemAdapter.TypedViewHolder holder, int position, Item model) {
        super.onBindItem(holder, position, model);
        NewsCardHolder h = (NewsCardHolder) holder;
        NewsCardHolder.getImageView(h).setDefaultImageResId(DrawableIds.default_image);
        // The default drawable is set before the URL, so it covers loading and recycled holders.
        // Images are cached through the request manager's image cache.
        NewsCardHolder.getImageView(h).setImageUrl(model.getImageUrl(), getRequestManager().getImageCache());
        bindText(NewsCardHolder.getTitleView(h), model.getTitle());
        NewsCardHolder.getTitleView(h).setLanguage(1);
        bindText(NewsCardHolder.getBrandView(h), model.getBrandText());
        // The item is handed to the card's AdView. The holder has already told that AdView which
        // image and headline views display the ad.
        NewsCardHolder.getAdView(h).commitItem(model);
        // The whole card view is passed as the view that showed the response.
        trackImpression(h.getItemView());
    }

    public void updateItems(ItemResponse response, List<Item> items) {
        // The response is stored before the items are replaced, so binds of the new items report
        // it. Clearing pending afterwards lets the next bind report this response once.
        itemResponse = response;
        replaceItems(items);
        pending = false;
    }

    //-------------------------------------------------------------------------------------------------

    public static class NewsCardHolder<T> extends TypedItemAdapter.TypedViewHolder {

        private NPNetworkImageView imageView;
        private LanguageFontTextView titleView;
        private TextView brandView;
        private AdView adView;

        protected NewsCardHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            imageView = (NPNetworkImageView) findView(ViewIds.image);
            titleView = (LanguageFontTextView) findView(ViewIds.title);
            brandView = (TextView) findView(ViewIds.brand_text);
            adView = (AdView) findView(ViewIds.ad_view);
            // The AdView is wired to its image and headline views. The layout must provide views
            // with these ids, and a view of another type makes the cast throw.
            adView.setImageView(imageView);
            adView.setHeadlineView(titleView);
            imageView.setHeightRatio(0.75f);
        }

        @Override
        public void overrideSpacingForDirection(@NonNull Rect outRect, @NonNull RecyclerView.LayoutManager params, int orientation) {
            super.overrideSpacingForDirection(outRect, params, orientation);
        }

        static AdView getAdView(NewsCardHolder h) {
            return h.adView;
        }

        static NPNetworkImageView getImageView(NewsCardHolder h) {
            return h.imageView;
        }

        static TextView getBrandView(NewsCardHolder h) {
            return h.brandView;
        }

        static LanguageFontTextView getTitleView(NewsCardHolder h) {
            return h.titleView;
        }
    }
}
