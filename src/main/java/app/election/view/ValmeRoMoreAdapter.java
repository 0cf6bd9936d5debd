/*
 * Feeds a RecyclerView with product cells followed by one trailing view-more cell. The number of
 * products is capped by the list count in the publication config. Whenever data is present, the
 * last position is typed 1 and inflated as the view-more cell, and every earlier position is typed
 * 0 as a product. Product cells report taps through onProductClick with their position, and the
 * view-more cell reports through onViewMoreClick; both go to one ValmeRoActionListener. The
 * view-more cell takes its icon and texts from the config once, when it is created.
 */
package app.election.view;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.feed.AppUtils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.data.model.adproduct.Product;
import com.ixvevel.np.data.model.adproduct.ValmeRoConfig;
import com.ixvevel.np.data.model.adproduct.ValmeRoData;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

public class ValmeRoMoreAdapter extends RecyclerView.Adapter {


    protected Context context;
    protected ValmeRoData valmeRoData;
    protected ValmeRoConfig adConfig;
    protected ValmeRoActionListener clickListener;

    /**
     * The same listener receives both product taps and view-more taps.
     */
    ValmeRoMoreAdapter(ValmeRoData valmeRoData, ValmeRoConfig adConfig, ValmeRoActionListener onViewMoreClickListener, Context context) {
        this.valmeRoData = valmeRoData;
        this.context = context;
        this.clickListener = onViewMoreClickListener;
        this.adConfig = adConfig;
    }

    /**
     * Re-read on every count, so the cap follows the current publication config and language
     * preference.
     */
    private int getMaxItemCount() {
        return ManagersHub.getInstance(context).getPubConfig(PublicationsManager.PubLang.fromPreferences(context)).getValmeRoWidgetListCount();
    }

    @Override
    public int getItemCount() {
        if (valmeRoData == null || valmeRoData.getProducts() == null) {
            return 0;
        }

        // One extra slot for the trailing "view more" item
        return Math.min(getMaxItemCount() + 1, valmeRoData.getProducts().size() + 1);
    }


    @Override
    public int getItemViewType(int position) {
        if (valmeRoData != null) {
            int itemCount = getItemCount();
            // Only the last position is at itemCount - 1 or beyond, so exactly one view-more cell
            // is produced, at the end.
            if (position >= itemCount - 1) {
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductItemHolder) {
            // The view-more position is not a ProductItemHolder, and any position past the list is
            // skipped.
            if (position < valmeRoData.getProducts().size()) {
                ((ProductItemHolder) holder).bind(valmeRoData.getProducts().get(position), position, adConfig);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 builds a product cell; any other type builds the view-more cell.
        if (viewType == 0) {
            return new ProductItemHolder(LayoutInflater.from(context).inflate(ResourceIds.productListItem, parent, false), clickListener);

        } else {
            // The config is passed in at creation because the view-more cell binds itself only in
            // its constructor.
            return new ViewMoreHolder(LayoutInflater.from(context).inflate(ResourceIds.productViewMoreItem, parent, false), clickListener, adConfig);
        }
    }

    public interface ValmeRoActionListener {
        void onProductClick(Product product, int pos);

        void onViewMoreClick();
    }

    public static class ProductItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SharedVolleyNetworkImageView productImage;
        TextView titleView, brandView, strikePriceView, discountView, discountLabel;
        View offerContainer;

        Product product;
        int position;
        private ValmeRoActionListener listener;

        public ProductItemHolder(View itemView, ValmeRoActionListener listener) {
            super(itemView);
            this.listener = listener;

            initViews();
        }

        private void initViews() {
            productImage = itemView.findViewById(ViewIds.productImage);
            titleView = itemView.findViewById(ViewIds.productTitle);
            // In bind, this view holds the sale price.
            brandView = itemView.findViewById(ViewIds.productPrice);
            strikePriceView = itemView.findViewById(ViewIds.productListPrice);
            discountView = itemView.findViewById(ViewIds.discountPercent);
            offerContainer = itemView.findViewById(ViewIds.discountContainer);

            itemView.findViewById(ViewIds.itemContainer).setOnClickListener(this);

            // Filled in bind from the config's discount text.
            discountLabel = itemView.findViewById(ViewIds.discountText);

        }

        void bind(Product product, int position, ValmeRoConfig adConfig) {
            this.position = position;
            this.product = product;

            productImage.setDefaultImageResId(DrawableIds.productPlaceholder);
            productImage.setImageUrl(product.getImage());
            // FIT_XY with adjusted bounds stretches the image to fit the cell, whereas the grid
            // adapter centers it.
            productImage.setScaleType(ImageView.ScaleType.FIT_XY);
            productImage.setAdjustViewBounds(true);
            productImage.setIsCroppingEnabled(false);

            if (!TextUtils.isEmpty(product.getTitle())) {
                titleView.setText(product.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(product.getPrice())) {
                brandView.setText("\u20B9" + product.getPrice());
                brandView.setVisibility(View.VISIBLE);
            } else {
                brandView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(product.getDisPercentage())) {
                discountView.setText(product.getDisPercentage() + "%");
                // A null config leaves the label empty instead of reading from it.
                discountLabel.setText(adConfig != null ? adConfig.getDiscountText() : null);
                discountView.setVisibility(View.VISIBLE);
                offerContainer.setVisibility(View.VISIBLE);
            } else {
                offerContainer.setVisibility(View.INVISIBLE);
                // Both the container and the percentage are hidden, so a recycled cell shows no
                // leftover discount.
                discountView.setVisibility(View.INVISIBLE);
            }

            // The list price is shown struck through next to the sale price
            if (!TextUtils.isEmpty(product.getListPrice())) {
                // OR-ing keeps the other paint flags, and the strike flag stays set on recycled
                // cells.
                strikePriceView.setPaintFlags(strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                strikePriceView.setText("\u20B9" + product.getListPrice());
                strikePriceView.setVisibility(View.VISIBLE);
            } else {
                strikePriceView.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onProductClick(this.product, this.position);
            }
        }


    }

    /**
     * Holds no product data. A tap only signals onViewMoreClick, and the listener supplies the
     * destination.
     */
    public static class ViewMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView, subtitleView;
        SharedVolleyNetworkImageView productImage;
        ValmeRoActionListener listener;

        public ViewMoreHolder(View itemView, ValmeRoActionListener listener, ValmeRoConfig adConfig) {
            super(itemView);

            this.listener = listener;

            bind(adConfig);
        }

        /**
         * Runs once, from the constructor, so a recycled view-more cell keeps the config it was
         * created with.
         */
        private void bind(ValmeRoConfig adConfig) {

            titleView = itemView.findViewById(ViewIds.moreTopText);
            subtitleView = itemView.findViewById(ViewIds.moreText);
            productImage = itemView.findViewById(ViewIds.valmeRoIcon);
            productImage.setDefaultImageResId(DrawableIds.productPlaceholder);

            if (adConfig != null) {
                String url = adConfig.getSmallIcon();
                String placeHolder = AppUtils.getDensityBucket(itemView.getContext());

                // The <resolution> token in the small icon URL is replaced with the device's
                // density bucket.
                url = url.replace("<resolution>", placeHolder);


                productImage.setImageUrl(url);
            }

            if (adConfig != null && !TextUtils.isEmpty(adConfig.getMoreText())) {
                subtitleView.setText(adConfig.getMoreText());
            } else {
                // Without config text, the default string resource is shown; the same fallback
                // applies to the top text below.
                subtitleView.setText(StringIds.defaultMoreText);
            }

            if (adConfig != null && !TextUtils.isEmpty(adConfig.getMoreTopText())) {
                titleView.setText(adConfig.getMoreTopText());
            } else {
                titleView.setText(StringIds.defaultMoreTopText);
            }

            itemView.findViewById(ViewIds.itemContainer).setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // With a null listener, taps do nothing.
            if (listener != null) {
                listener.onViewMoreClick();
            }
        }
    }
}
