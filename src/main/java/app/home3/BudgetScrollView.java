/*
 * Fills a fixed three-row layout from up to three budget items handed in at construction. For each
 * non-null item, inflateBudgetRows sets the headline, picks an up or down arrow from its direction
 * text, and starts an asynchronous image load; it then makes that row visible. Image loading goes
 * through ManagersHub: once the publication for the stored language is ready, its feed URLs and
 * the item's image id give the image URL. The ImageCache given to the constructor is reused for
 * every load. A row whose item is null is left exactly as the layout defines it.
 */
package app.home3;

import app.image.ImageCache;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.embed.UrlHelper;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.news.budget.BudgetScroll;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

/**
 * Not drawn itself: inflateBudgetRows builds and returns a separate layout with up to three budget rows.
 */
public class BudgetScrollView extends View {
    /**
     * Used both to inflate the row layout and to reach ManagersHub when loading images.
     */
    private final Context context;
    /**
     * Each of the three items may be null; a null item only means its row is never filled or made
     * visible.
     */
    private BudgetScroll.BudgetScrollListItem firstItem;
    private BudgetScroll.BudgetScrollListItem secondItem;
    private BudgetScroll.BudgetScrollListItem thirdItem;
    /**
     * Passed to every NPNetworkImageView.loadImage call, so all three rows share one image cache.
     */
    private ImageCache listener;
    /**
     * Set once in the constructor; every image load resolves its URL from this language's
     * publication.
     */
    private PublicationsManager.PubLang lang;


    public BudgetScrollView(Context context, BudgetScroll.BudgetScrollListItem item, BudgetScroll.BudgetScrollListItem item1, BudgetScroll.BudgetScrollListItem item2, ImageCache cache, PublicationsManager.PubLang lang) {
        super(context);
        this.context = context;
        firstItem = item;
        secondItem = item1;
        thirdItem = item2;
        listener = cache;
        this.lang = lang;
    }


    /**
     * Only onPublicationReady acts: it builds the default image URL from the feed's URL set and
     * the given id, then loads it into the view. The other three callbacks are empty, so if the
     * publication fails or only partial data arrives, the view keeps whatever it already showed.
     * The load finishes asynchronously, after inflateBudgetRows has returned.
     */
    private void loadImage(NPNetworkImageView imMain, String imageId) {
        ManagersHub.getInstance(context).loadPublication(lang, new PublicationsManager.PublicationListener() {
            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry entry, TranslationsCache translationsCache) {

                ImageUrl url = UrlHelper.getDefaultImageUrl(entry.getFeed().getUrls(), imageId);
                imMain.loadImage(url, listener);

            }

            @Override
            public void onConfigLoaded(String s, TranslationsCache translationsCache) {

            }

            @Override
            public void onFeedAvailable(String cacheKey, MasterFeedCacheEntry cacheEntry) {
            }

            @Override
            public void onPublicationError(String cacheKey, VolleyError e) {

            }
        });


    }


    /**
     * Inflates with attachToRoot false, so group only supplies layout parameters and the caller
     * must add the returned view itself. Every row follows the same rules, and the rows do not
     * depend on each other.
     */
    public View inflateBudgetRows(int res, ViewGroup group, PublicationsManager.PubLang lang) {
        View itemView = LayoutInflater.from(context).inflate(ResourceIds.budget_scroll_view, group, false);

        RelativeLayout itemLayout1 = (RelativeLayout) itemView.findViewById(ViewIds.scroll_item_1);
        RelativeLayout itemLayout2 = (RelativeLayout) itemView.findViewById(ViewIds.scroll_item_2);
        RelativeLayout itemLayout3 = (RelativeLayout) itemView.findViewById(ViewIds.scroll_item_3);


        NPNetworkImageView imgScroll1 = (NPNetworkImageView) itemView.findViewById(ViewIds.scroll_image_1);
        NPNetworkImageView imgScroll2 = (NPNetworkImageView) itemView.findViewById(ViewIds.scroll_image_2);
        NPNetworkImageView imgScroll3 = (NPNetworkImageView) itemView.findViewById(ViewIds.scroll_image_3);
        ImageView imgArrow1 = (ImageView) itemView.findViewById(ViewIds.scroll_arrow_1);
        ImageView imgArrow2 = (ImageView) itemView.findViewById(ViewIds.scroll_arrow_2);
        ImageView imgArrow3 = (ImageView) itemView.findViewById(ViewIds.scroll_arrow_3);
        TextView txtScroll1 = (TextView) itemView.findViewById(ViewIds.scroll_text_1);
        TextView txtScroll2 = (TextView) itemView.findViewById(ViewIds.scroll_text_2);
        TextView txtScroll3 = (TextView) itemView.findViewById(ViewIds.scroll_text_3);
        if (firstItem != null) {
            // An empty or null headline leaves the text view with its layout default instead of
            // clearing it.
            if (!TextUtils.isEmpty(firstItem.getHeadline())) {
                txtScroll1.setText(firstItem.getHeadline());
            }
            // The direction is compared ignoring case: "UP" or "up" shows arrow_up, and "Down"
            // shows arrow_down. Any other non-empty value, such as "flat", leaves the arrow
            // visible with its layout image. Only an empty or null direction hides the arrow.
            if (!TextUtils.isEmpty(firstItem.getDirection())) {
                if (firstItem.getDirection().equalsIgnoreCase("up")) {
                    imgArrow1.setImageResource(DrawableIds.arrow_up);
                } else if (firstItem.getDirection().equalsIgnoreCase("down")) {
                    imgArrow1.setImageResource(DrawableIds.arrow_down);
                }
            } else {
                imgArrow1.setVisibility(View.GONE);
            }
            // Without an image id the image view is removed from layout with GONE; with one, the
            // image is fetched asynchronously through loadImage.
            if (!TextUtils.isEmpty(firstItem.getImageId())) {
                loadImage(imgScroll1, firstItem.getImageId());
            } else {
                imgScroll1.setVisibility(View.GONE);
            }
            // A row is made visible only once its item is present, whatever its headline, arrow
            // and image turned out to be.
            itemLayout1.setVisibility(View.VISIBLE);
        }
        // Same rules as the first row, applied to the second item and its own views.
        if (secondItem != null) {
            if (!TextUtils.isEmpty(secondItem.getHeadline())) {
                txtScroll2.setText(secondItem.getHeadline());
            }
            if (!TextUtils.isEmpty(secondItem.getDirection())) {
                if (secondItem.getDirection().equalsIgnoreCase("up")) {
                    imgArrow2.setImageResource(DrawableIds.arrow_up);
                } else if (secondItem.getDirection().equalsIgnoreCase("down")) {
                    imgArrow2.setImageResource(DrawableIds.arrow_down);
                }
            } else {
                imgArrow2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(secondItem.getImageId())) {
                loadImage(imgScroll2, secondItem.getImageId());
            } else {
                imgScroll2.setVisibility(View.GONE);
            }
            itemLayout2.setVisibility(View.VISIBLE);

        }
        // Same rules again for the third item and its views.
        if (thirdItem != null) {
            if (!TextUtils.isEmpty(thirdItem.getHeadline())) {
                txtScroll3.setText(thirdItem.getHeadline());
            }
            if (!TextUtils.isEmpty(thirdItem.getDirection())) {
                if (thirdItem.getDirection().equalsIgnoreCase("up")) {
                    imgArrow3.setImageResource(DrawableIds.arrow_up);
                } else if (thirdItem.getDirection().equalsIgnoreCase("down")) {
                    imgArrow3.setImageResource(DrawableIds.arrow_down);
                }
            } else {
                imgArrow3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(thirdItem.getImageId())) {
                loadImage(imgScroll3, thirdItem.getImageId());
            } else {
                imgScroll3.setVisibility(View.GONE);
            }
            itemLayout3.setVisibility(View.VISIBLE);

        }

        // Returns the inflated tree, not this View, which itself draws nothing.
        return itemView;
    }
}
