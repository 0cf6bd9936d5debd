package app.election.view;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.data.model.adproduct.ValmeRoData;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

/**
 * Grid variant of the product row. It uses a two-column ValmeRoAdapter with no view-more cell,
 * and it also shows the config's medium icon.
 */
public class ProductSaleGridWidget extends ProductSaleWidget implements ValmeRoAdapter.OnProductClickListener {


    public ProductSaleGridWidget(View itemView, Context context, PublicationsManager.PubLang pubLang) {
        super(itemView, context, pubLang);
    }

    @Override
    protected void configureRecyclerView(RecyclerView recyclerView) {
        // Two columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected void bindProductData(ValmeRoData data) {
        // The parent sets valmeRoData and builds the adapter first, so the icon is set after the
        // list content.
        super.bindProductData(data);

        SharedVolleyNetworkImageView imageView = getItemView().findViewById(ViewIds.valmeRoIcon);
        imageView.setDefaultImageResId(DrawableIds.productPlaceholder);
        imageView.setImageUrl(adConfig.getMediumIcon());
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ValmeRoAdapter(valmeRoData, adConfig, this, context);
    }
}
