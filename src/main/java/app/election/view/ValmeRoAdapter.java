/*
 * Feeds a RecyclerView with one product cell per item, capped by a count read from the publication
 * config for the current language preference. Each cell binds its image, title, price, discount
 * and struck-through list price from its Product. Any absent field is made INVISIBLE, so every
 * cell keeps a uniform size. A tap on a cell's container reports the bound product and its
 * position back through OnProductClickListener.
 */
package app.election.view;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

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

public class ValmeRoAdapter extends RecyclerView.Adapter {


    protected Context context;
    protected ValmeRoData valmeRoData;
    protected ValmeRoConfig adConfig;
    protected OnProductClickListener clickListener;

    /**
     * The listener receives every cell's taps and is handed to each holder when the holder is
     * created.
     */
    ValmeRoAdapter(ValmeRoData valmeRoData, ValmeRoConfig adConfig, OnProductClickListener onViewMoreClickListener, Context context) {
        this.valmeRoData = valmeRoData;
        this.context = context;
        this.clickListener = onViewMoreClickListener;
        this.adConfig = adConfig;
    }

    /**
     * Read on every call, so a change in the publication config or the language preference changes
     * the cap the next time the count is taken.
     */
    private int getMaxItemCount() {
        return ManagersHub.getInstance(context)
                .getPubConfig(PublicationsManager.PubLang.fromPreferences(context)).getValmeRoWidgetGridCount();
    }

    @Override
    public int getItemCount() {
        if (valmeRoData == null || valmeRoData.getProducts() == null) {
            return 0;
        }

        // Shows the smaller of the product count and the cap. For example, 10 products with a cap
        // of 4 give 4 cells, and 3 products give 3 cells.
        return valmeRoData.getProducts().size() > getMaxItemCount() ? getMaxItemCount() : valmeRoData
                .getProducts().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            // Positions beyond the product list are left unbound.
            if (position < valmeRoData.getProducts().size()) {
                ((ProductViewHolder) holder).bind(valmeRoData.getProducts().get(position), adConfig, position);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one cell type, so viewType is not used.
        return new ProductViewHolder(LayoutInflater.from(context).inflate(ResourceIds.productGridItem, parent, false), clickListener);
    }

    public interface OnProductClickListener {
        void onProductClick(Product product, int pos);
    }

    /**
     * Keeps the bound product and position, so the click handler can report them without asking
     * the adapter.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SharedVolleyNetworkImageView productImage;
        TextView titleView, discountPriceView, strikePriceView, discountView, brandView;
        View offerContainer;

        Product product;
        int position;
        private OnProductClickListener listener;

        public ProductViewHolder(View itemView, OnProductClickListener listener) {
            super(itemView);
            this.listener = listener;

            initViews();
        }

        private void initViews() {
            productImage = itemView.findViewById(ViewIds.productImage);
            titleView = itemView.findViewById(ViewIds.productTitle);
            discountPriceView = itemView.findViewById(ViewIds.productPrice);
            strikePriceView = itemView.findViewById(ViewIds.productListPrice);
            offerContainer = itemView.findViewById(ViewIds.discountContainer);
            discountView = itemView.findViewById(ViewIds.discountPercent);
            brandView = itemView.findViewById(ViewIds.discountText);

            // Only the container view takes taps, not the whole item view.
            itemView.findViewById(ViewIds.itemContainer).setOnClickListener(this);

        }

        void bind(Product product, ValmeRoConfig adConfig, int position) {
            this.product = product;
            this.position = position;

            // The placeholder is set before the URL, so it is in place for a missing or
            // still-loading image.
            productImage.setDefaultImageResId(DrawableIds.productPlaceholder);
            productImage.setImageUrl(product.getImage());
            productImage.setScaleType(ImageView.ScaleType.CENTER);
            productImage.setIsCroppingEnabled(false);

            if (!TextUtils.isEmpty(product.getTitle())) {
                titleView.setText(product.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(product.getPrice())) {
                // The sale price is prefixed with the currency sign.
                discountPriceView.setText("\u20B9" + product.getPrice());
                discountPriceView.setVisibility(View.VISIBLE);
            } else {
                discountPriceView.setVisibility(View.INVISIBLE);
            }

            // The discount label text comes from the config, not from the product. With no
            // percentage, the whole offer container is hidden, which also hides discountView
            // inside it.
            if (!TextUtils.isEmpty(product.getDisPercentage())) {
                brandView.setText(adConfig.getDiscountText());
                discountView.setText(product.getDisPercentage() + "%");
                discountView.setVisibility(View.VISIBLE);
                offerContainer.setVisibility(View.VISIBLE);
            } else {
                offerContainer.setVisibility(View.INVISIBLE);
            }

            // The list price is shown struck through next to the sale price
            if (!TextUtils.isEmpty(product.getListPrice())) {
                // OR-ing keeps the existing paint flags, and rebinding a recycled cell leaves the
                // strike flag set rather than toggling it.
                strikePriceView.setPaintFlags(strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                strikePriceView.setText("\u20B9" + product.getListPrice());
                strikePriceView.setVisibility(View.VISIBLE);
            } else {
                strikePriceView.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View view) {
            // With a null listener, taps do nothing.
            if (listener != null) {
                listener.onProductClick(this.product, this.position);
            }
        }
    }
}
