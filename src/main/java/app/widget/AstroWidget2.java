/*
 * Binds astrology card items into rows. Each row gets an image, a highlight line and a range line,
 * plus a selected look when its display name equals that of the card passed to setAstroCard. The
 * view holder keeps the container's original background so that recycled rows can be put back to
 * normal. The selected card is read only while a row is bound, so setting it changes only rows
 * bound after the call.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.widgets.ASTROCARDITEM;

import app.feed.AppUtils;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

public class AstroWidget2 extends ItemListAdapter {
    /**
     * Card whose display name marks the selected row; while null, no row is highlighted.
     */
    private ASTROCARDITEM astroCard;

    public AstroWidget2(int typeId) {
        super(typeId);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int pos, Object o) {
        // The superclass binds first. The casts then require the holder made by createViewHolder
        // and an ASTROCARDITEM item; anything else throws ClassCastException.
        super.onBindItem(holder, pos, o);
        AstroViewHolder vh = (AstroViewHolder) holder;
        ASTROCARDITEM item = (ASTROCARDITEM) o;

        vh.getImage().setSkipTransition(true);
        vh.getImage().setImageUrl(item.getImageId(), getRequestManager().getImageCache());
        // The placeholder resource is set after the URL and shows while the image loads or if it
        // fails.
        vh.getImage().setDefaultImageResId(DrawableIds.placeholderImage);

        vh.getTitle().setText(item.getHighlight());
        vh.getSubtitle().setText(item.getRange());

        highlightCard(vh, item);
    }

    // Marks the item whose sign matches the selected card.
    private void highlightCard(AstroViewHolder vh, ASTROCARDITEM item) {
        // A row is highlighted only when a card is selected, the selected name is non-empty, and
        // the item's name is non-empty and exactly equal, case included. For example "Leo" against
        // "leo" is not highlighted.
        if(this.astroCard != null) {
            String selectedSign = astroCard.getDisplayName();
            if (!TextUtils.isEmpty(selectedSign)) {
                String itemSign = item.getDisplayName();
                if (!TextUtils.isEmpty(itemSign) && selectedSign.equals(itemSign)) {
                    // Each highlighted bind builds a new ColorDrawable from the selected colour.
                    // The return skips the reset below.
                    vh.getContainer().setBackground(new ColorDrawable(AppUtils.getColorCompat(vh.getContainer().getContext(), ColorIds.selectedBackground)));
                    vh.getMarker().setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        // Holders are reused, so this reset is needed. Without it, a row that was highlighted
        // earlier would keep the colour and marker for an unrelated item.
        vh.getContainer().setBackground(vh.defaultBackground);
        vh.getMarker().setVisibility(View.GONE);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int type, int layoutId) {
        // The layout id is not used; the holder's superclass receives only the type, context and
        // parent.
        return new AstroViewHolder(type, context, parent);
    }

    private class AstroViewHolder extends TypedItemAdapter.TypedViewHolder {
        private RelativeLayout container;
        private NPNetworkImageView image;
        private LanguageFontTextView titleView;
        private LanguageFontTextView subtitleView;
        private ImageView markerView;
        private Drawable defaultBackground;


        protected AstroViewHolder(int type, Context context, ViewGroup parent) {
            super(type, context, parent);

            container = (RelativeLayout) findView(ViewIds.astroContainer);
            // Read before any highlight is applied, so it holds the layout's own background that
            // the reset restores.
            defaultBackground = container.getBackground();
            image = (NPNetworkImageView) findView(ViewIds.image);
            titleView = (LanguageFontTextView) findView(ViewIds.astroTitle);
            subtitleView = (LanguageFontTextView) findView(ViewIds.astroSubtitle);
            markerView = (ImageView) findView(ViewIds.selectedMarker);

        }

        public NPNetworkImageView getImage() {
            return image;
        }

        public LanguageFontTextView getTitle() {
            return titleView;
        }

        public LanguageFontTextView getSubtitle() {
            return subtitleView;
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public ImageView getMarker() {
            return markerView;
        }
    }

    /**
     * Rows already on screen are not rebound; the new card takes effect on the next bind.
     */
    public void setAstroCard(ASTROCARDITEM astroCard) {
        this.astroCard = astroCard;
    }
}
