/*
 * Binds popular city items to rows that show the item's display name and a city image loaded by
 * URL. The language id given to the constructor styles each title both when a holder is created
 * and again on every bind, and the image is loaded through the image cache of the helper set with
 * setImageProvider, with a default city drawable as fallback.
 */
package app.city;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.others.PopularCityItem;

public class PopularCityAdapter<T extends PopularCityItem> extends ItemListAdapter<T> {
    /**
     * Must be set through setImageProvider before the first bind, because onBindItem reads its
     * image cache without a null check.
     */
    private VolleyRequestHelper imageProvider;
    private int languageId;

    /**
     * The row layout is fixed to the popular city item, and languageId has no setter, so it stays
     * as given here.
     */
    public PopularCityAdapter(int languageId) {
        super(ResourceIds.popular_city_item);
        this.languageId = languageId;
    }

    static int getLanguageId(PopularCityAdapter adapter) {
        return adapter.languageId;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int viewCode) {
        return new PopularCityViewHolder(viewType, context, parent);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, T item) {
        // Language is set again before the text, so a recycled holder always uses this adapter's
        // id.
        PopularCityViewHolder.getTitleText(((PopularCityViewHolder) holder)).setLanguage(languageId);
        PopularCityViewHolder.getTitleText(((PopularCityViewHolder) holder)).setText(item.getDisplayName());
        PopularCityViewHolder.getImageView(((PopularCityViewHolder) holder)).setImageUrl(item.getCityImageUrl(), imageProvider.getImageCache());
        PopularCityViewHolder.getImageView(((PopularCityViewHolder) holder)).setDefaultImageResId(DrawableIds.default_city_image);
    }

    public void setImageProvider(VolleyRequestHelper imageProvider) {
        this.imageProvider = imageProvider;
    }


    public class PopularCityViewHolder extends TypedItemAdapter.TypedViewHolder {

        private NPNetworkImageView imageView;
        private LanguageFontTextView titleText;

        static NPNetworkImageView getImageView(PopularCityAdapter.PopularCityViewHolder holder) {
            return holder.imageView;
        }

        static LanguageFontTextView getTitleText(PopularCityAdapter.PopularCityViewHolder holder) {
            return holder.titleText;
        }

        /**
         * The private constructor means only this adapter's createViewHolder makes these holders;
         * it finds the image and name views in the inflated row.
         */
        private PopularCityViewHolder(int id, Context context, ViewGroup parent) {
            super(id, context, parent);
            imageView = (NPNetworkImageView) findView(ViewIds.city_image);
            titleText = (LanguageFontTextView) findView(ViewIds.city_name);
            titleText.setLanguage(PopularCityAdapter.getLanguageId(PopularCityAdapter.this));
        }
    }
}
