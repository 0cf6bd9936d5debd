/*
 * Binds more-app items into grid cells, each showing a downloaded image, a title and a category
 * subtitle. The publication language and the fixed-ratio flag are set at construction. Each view
 * holder reads the flag once, when it is created. onBindItem passes the language to the image
 * loader along with the request manager's image cache.
 */
package app.moreapps;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import com.ixvevel.np.data.model.apps.MoreAppListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.ManagerControlledDownloadImageView;

public class MoreAppsAdapter<T extends MoreAppListItem> extends ItemListAdapter<T> {
    private final PublicationsManager.PubLang language;
    /**
     * When false, each holder this adapter creates sets its image to a 1.0 height ratio; when
     * true, the image keeps the ratio it already has.
     */
    private final boolean fixedRatio;

    public MoreAppsAdapter(int mRepeatItemLayout, boolean fixedRatio, PublicationsManager.PubLang language) {
        super(mRepeatItemLayout);
        this.fixedRatio = fixedRatio;
        this.language = language;
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutRes, int viewType) {
        return new MoreAppViewHolder(layoutRes, context, parent);
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, T item) {
        // The base binding runs first, then the holder is cast. The cast holds because
        // createViewHolder returns a MoreAppViewHolder for every view type.
        super.onBindItem(holder, position, item);
        MoreAppViewHolder h = (MoreAppViewHolder) holder;

        // Every field is written on each bind; a missing title or category clears its text. The
        // image URL object is never null after parse, so the image is reset on each bind too.
        if (item.getImageUrl() != null) {
            h.image.loadImage(item.getImageUrl(), getRequestManager().getImageCache(), language);
        }
        h.titleView.setText(item.getTitle());
        h.subtitleView.setText(item.getCategory());
    }

    /**
     * Non-static inner class so its constructor can read the outer adapter's fixedRatio; the three
     * views are looked up once per holder and reused on every bind.
     */
    public class MoreAppViewHolder extends TypedItemAdapter.TypedViewHolder {
        private ManagerControlledDownloadImageView image;
        private final TextView titleView;
        private final TextView subtitleView;

        protected MoreAppViewHolder(int repeatItemLayout, Context context, ViewGroup parent) {
            super(repeatItemLayout, context, parent);
            image = (ManagerControlledDownloadImageView) findView(ViewIds.more_app_image);
            titleView = (TextView) findView(ViewIds.more_app_title);
            subtitleView = (TextView) findView(ViewIds.more_app_subtitle);

            if (!fixedRatio) {
                image.setHeightRatio(1.0f);
            }
        }
    }
}
