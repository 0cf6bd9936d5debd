/*
 * Shows games as compact tiles with a title and an image, and serves as the list inside a header
 * section when the games request id is 10020. Each holder fixes its text language when created.
 * onBindItem lets the base class bind first and then sets the title and loads the image.
 */
package games;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.sybezo.imageloader.imageview.TOIImageView;

import app.feed.ImageHelper;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

public class GamesSimpleAdapter extends ItemListAdapter<GamesListItem> {

    /**
     * Read from the PubLang once, so every holder from this adapter uses the same language.
     */
    private final int languageId;

    public GamesSimpleAdapter(int itemViewType, PublicationsManager.PubLang pl) {
        super(itemViewType);
        this.languageId = pl.languageId;
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int viewType2) {
        return new GamesSimpleHolder(viewType, context, parent, languageId);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, GamesListItem item) {
        // The base binding always runs first; a holder of any other type gets only that binding.
        super.onBindItem(holder, position, item);
        if (holder instanceof GamesSimpleHolder) {
            bindGamesItem(((GamesSimpleHolder) holder), item);
        }
    }

    private void bindGamesItem(GamesSimpleHolder holder, GamesListItem item) {
        GamesSimpleHolder.getTitleView(holder).setText(item.getTitle());
        GamesSimpleHolder.getImageView(holder).loadImage(ImageHelper.buildImageRequest(item.getImageData()).setResizable(true).build());
    }


    /**
     * Only the title view needs a language, so it is set once in the constructor and per-item
     * content is set in bindGamesItem.
     */
    public static class GamesSimpleHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView titleView;
        private final TOIImageView imageView;

        protected GamesSimpleHolder(int viewType, Context context, ViewGroup parent, int languageId) {
            super(viewType, context, parent);
            imageView = (TOIImageView) findView(R.id.image_view);
            titleView = (LanguageFontTextView) findView(R.id.title_view);
            titleView.setLanguage(languageId);
        }

        /**
         * Static accessors let the outer adapter reach the private view fields of a holder.
         */
        static LanguageFontTextView getTitleView(GamesSimpleHolder holder) {
            return holder.titleView;
        }

        static TOIImageView getImageView(GamesSimpleHolder holder) {
            return holder.imageView;
        }
    }

}
