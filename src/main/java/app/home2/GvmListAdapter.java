/*
 * Shows a list of GVMListItem rows, each with a round thumbnail and an optional badge icon,
 * followed by one footer row carrying translated footer text. replaceItems appends an empty item
 * and stores the new size in footerPosition2. getItemViewTypeInternal marks the last position with
 * the footer view type, and createViewHolder picks the holder for that type. onBindItem fills
 * whichever holder it receives. The footer label's font language comes from applyLanguage, which
 * uses a numeric caption on the item or falls back to pubLang.
 */
package app.home2;

import app.lifecycle.NetworkComponent;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.List;

public class GvmListAdapter extends ItemListAdapter<GVMListItem>{

    protected final ViewPool viewConfig;
    private final PublicationsManager.PubLang pubLang;

    /**
     * List size after the last replaceItems, footer included, so the footer index is
     * footerPosition2 - 1; while it is -1 no position gets the footer type.
     */
    private int footerPosition2 = -1;

    public GvmListAdapter(int kind, PublicationsManager.PubLang pubLang, ViewPool viewConfig) {
        super(kind);
        this.viewConfig=viewConfig;
        this.pubLang = pubLang;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        if (position == (footerPosition2 - 1)) {
            return ResourceIds.D5;
        }
        return super.getItemViewTypeInternal(position);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType, int flags) {
        return (viewType == ResourceIds.D5)? new GvmFooterViewHolder(viewType, ctx, parent): new GvmViewHolder(viewType, ctx, parent,viewConfig);
    }

    @Override
    public void replaceItems(List<GVMListItem> items) {
        // Copies the caller's list before appending the footer item, so the caller's list is left
        // unchanged. Example: five items in, six stored, footer at position 5.
        List<GVMListItem> newItems = new ArrayList<>(items);
        newItems.add(new GVMListItem());
        footerPosition2 = newItems.size();
        super.replaceItems(newItems);
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, GVMListItem item) {
        super.onBindItem(holder, position, item);
        if (holder instanceof GvmViewHolder) {
            GvmViewHolder mholder = (GvmViewHolder) holder;
            // Round shape and skipped transition are set again on each bind, although the
            // constructor already made the image round.
            mholder.getImage().setIsRoundImage(true);
            mholder.getImage().setSkipTransition(true);
            // getThumbnail() is dereferenced before the URL check, so an item reaching this line
            // needs a non-null thumbnail; an empty URL skips the load and leaves the default
            // drawable.
            if (!TextUtils.isEmpty(item.getThumbnail().url)) {
                mholder.getImage().loadImage(item.getThumbnail(), NetworkComponent.networkFactoryFor(mholder.getImage().getContext()).createMainLoader("topnav").getImageCache());
            }
            mholder.getImage().setDefaultImageResId(DrawableIds.H);
            // Only types 39 and 4 show a badge, each with its own drawable; every other type sets
            // the badge GONE, so a recycled holder does not keep an earlier badge.
            if (item.getType() == 39){
                mholder.badge.setImageResource(DrawableIds.R);
                mholder.badge.setVisibility(View.VISIBLE);
            }else if (item.getType() == 4) {
                mholder.badge.setImageResource(DrawableIds.k0);
                mholder.badge.setVisibility(View.VISIBLE);
            }else {
                mholder.badge.setVisibility(View.GONE);
            }
        } else if (holder instanceof GvmFooterViewHolder) {
            GvmFooterViewHolder mholder = (GvmFooterViewHolder) holder;
            // Footer text is looked up for pubLang.languageId, independent of the footer item's
            // caption.
            String msg = ManagersHub.getInstance(mholder.getLabel().getContext()).getTranslationsById(pubLang.languageId).getListFooterText();
            applyLanguage(mholder.getLabel(),item);
            mholder.getLabel().setText(msg);
        }
    }

    protected void applyLanguage(LanguageFontTextView label, GenericListItem item) {
        if (label != null) {
            int langId = getLanguageId(item);
            label.setLanguage(langId);
        }
    }

    /**
     * Parses the item's caption as the language id; a caption that is not a decimal integer makes
     * parseInt throw NumberFormatException.
     */
    private int getLanguageId(GenericListItem item) {
        if(item != null && !TextUtils.isEmpty(item.getCaption())){
            return Integer.parseInt(item.getCaption());
        }else {
            return pubLang.languageId;
        }
    }

    public static class GvmViewHolder extends TypedItemAdapter.TypedViewHolder{
        private final NPNetworkImageView image;

        public ImageView badge;

        protected GvmViewHolder(int kind, Context ctx, ViewGroup parent, ViewPool viewConfig) {
            super(kind, ctx, parent,viewConfig);
            image = (NPNetworkImageView) findView(ViewIds.V3);
            image.setIsRoundImage(true);
            badge = (ImageView) findView(ViewIds.Mf);
        }

        NPNetworkImageView getImage() {
            return image;
        }
    }

    public static class GvmFooterViewHolder extends TypedItemAdapter.TypedViewHolder{
        private final LanguageFontTextView label;

        protected GvmFooterViewHolder(int kind, Context ctx, ViewGroup parent) {
            super(kind, ctx, parent);
            label = (LanguageFontTextView) findView(ViewIds.Sb);
        }

        LanguageFontTextView getLabel() {
            return label;
        }
    }
}
