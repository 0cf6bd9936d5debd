/*
 * Shows a list of games followed by one extra footer row whose text comes from the translations
 * for the publication language. replaceItems appends an empty item and records the new list size
 * in footerPosition3. getItemViewTypeInternal then gives the last position the footer view type,
 * and createViewHolder builds the matching holder. onBindItem fills either a game row, with a
 * title and a round cover image, or the footer label. Both row kinds set their font language
 * through applyLanguage, which reads a numeric caption from the item or falls back to pubLang.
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
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.List;

public class GamesListAdapter extends ItemListAdapter<GamesListItem>{

    protected final ViewPool viewConfig;
    private PublicationsManager.PubLang pubLang;

    public GamesListAdapter(int kind, PublicationsManager.PubLang pubLang, ViewPool viewConfig) {
        super(kind);
        this.viewConfig = viewConfig;
        this.pubLang = pubLang;
    }

    /**
     * Size of the last list passed through replaceItems, footer included, so the footer sits at
     * index footerPosition3 - 1. Before the first replaceItems it is -1, so the check in
     * getItemViewTypeInternal compares against -2 and never matches.
     */
    private int footerPosition3 =-1;

    @Override
    protected int getItemViewTypeInternal(int position) {
        // Example: three games become four items, footerPosition3 is 4, and position 3 gets the
        // footer type.
        if (position == (footerPosition3 - 1)) {
            return ResourceIds.w2;
        }
        return super.getItemViewTypeInternal(position);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType, int flags) {
        return (viewType == ResourceIds.w2)?new GamesFooterViewHolder(viewType, ctx, parent): new GamesViewHolder(viewType, ctx, parent,viewConfig);
    }

    @Override
    public void replaceItems(List<GamesListItem> items) {
        // Copies the input so the appended footer does not change the caller's list; a null list
        // throws from the ArrayList constructor.
        List<GamesListItem> newItems = new ArrayList<>(items);
        newItems.add(new GamesListItem());
        footerPosition3 = newItems.size();
        super.replaceItems(newItems);
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, GamesListItem item) {
        super.onBindItem(holder, position, item);
        if(holder instanceof GamesViewHolder) {
            GamesViewHolder mholder = (GamesViewHolder) holder;
            applyLanguage(mholder.getTitle(), item);
            mholder.getTitle().setText(item.getTitle());
            // The network image is only requested for a non-empty cover URL; the default drawable
            // set just after covers rows without one.
            if (!TextUtils.isEmpty(item.getCoverTinyUrl())) {
                mholder.getImage().setImageUrl(item.getCoverTinyUrl(), NetworkComponent.networkFactoryFor(mholder.getImage().getContext()).createMainLoader("topnav").getImageCache());
            }
            mholder.getImage().setDefaultImageResId(DrawableIds.H);
        }else if (holder instanceof GamesFooterViewHolder) {
            GamesFooterViewHolder footerViewHolder = (GamesFooterViewHolder) holder;
            // Footer text always uses pubLang's language, while its font language may come from
            // the footer item's caption.
            String msg = ManagersHub.getInstance(footerViewHolder.getLabel().getContext()).getTranslationsById(pubLang.languageId).getListFooterText();
            applyLanguage(footerViewHolder.getLabel(),item);
            footerViewHolder.getLabel().setText(msg);
        }
    }

    protected void applyLanguage(LanguageFontTextView label, GenericListItem item) {
        if(label !=null) {
            int langId = getLanguageId(item);
            label.setLanguage(langId);
        }
    }

    /**
     * A non-empty caption must be a decimal integer, since Integer.parseInt throws
     * NumberFormatException otherwise; a null item or an empty caption falls back to
     * pubLang.languageId.
     */
    private int getLanguageId(GenericListItem item) {
        if(item != null && !TextUtils.isEmpty(item.getCaption())){
            return Integer.parseInt(item.getCaption());
        }
        return pubLang.languageId;
    }

    public static class GamesViewHolder extends TypedItemAdapter.TypedViewHolder {
        private NPNetworkImageView image;
        private LanguageFontTextView title;

        protected GamesViewHolder(int kind, Context ctx, ViewGroup parent, ViewPool viewConfig) {
            super(kind, ctx, parent,viewConfig);
            image = (NPNetworkImageView) findView(ViewIds.E3);
            image.setIsRoundImage(true);
            title = (LanguageFontTextView) findView(ViewIds.Sb);
        }

        NPNetworkImageView getImage() {
            return image;
        }

        LanguageFontTextView getTitle() {
            return title;
        }
    }

    public static class GamesFooterViewHolder extends TypedItemAdapter.TypedViewHolder{

        private LanguageFontTextView label;

        protected GamesFooterViewHolder(int kind, Context ctx, ViewGroup parent) {
            super(kind,ctx,parent);
            label = (LanguageFontTextView) findView(ViewIds.Sb);
        }

        LanguageFontTextView getLabel() {
            return label;
        }
    }
}
