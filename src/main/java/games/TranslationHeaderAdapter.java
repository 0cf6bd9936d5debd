/*
 * Header row above a games list, with a title and subtitle taken from the translations for the
 * list's language. The constructor keeps a request id, and bindItemView looks the translations up
 * through ManagersHub on every bind and chooses texts by that id. For 10020 it sets both title and
 * subtitle, and for 10019 and 10018 it sets a title and clears the subtitle. Any other id leaves
 * both views with the text they already had. TranslationHeaderHolder fixes the font language of
 * both views when it is created.
 */
package games;

import android.content.Context;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

public class TranslationHeaderAdapter extends EmptyStateAdapter {
    /**
     * Holds the requestId given by GamesListHeaderAdapter, not a layout view type.
     */
    private final int viewType3;
    private final int languageId;

    /**
     * layoutId goes to the empty-state base class, and only the language id is kept from the
     * PubLang.
     */
    public TranslationHeaderAdapter(int layoutId, int viewType3, PublicationsManager.PubLang pl) {
        super(layoutId);
        this.viewType3 = viewType3;
        this.languageId = pl.languageId;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        // createViewHolder builds only TranslationHeaderHolder instances, and this cast depends on
        // that.
        TranslationHeaderHolder headerHolder = (TranslationHeaderHolder) holder;
        Context context = headerHolder.getItemView().getContext();
        ManagersHub repository = ManagersHub.getInstance(context);
        // Looked up on every bind instead of being cached in the adapter.
        TRANSLATIONS gamesTitleString = repository.getTranslationsById(this.languageId);

        // header texts depend on the request id of the list below
        if (this.viewType3 == 10020) {
            TranslationHeaderHolder.getTitleView(headerHolder).setText((gamesTitleString.getTopGames()));
            TranslationHeaderHolder.getSubtitleView(headerHolder).setText(gamesTitleString.gamesSectionSubtitle());
        } else if (this.viewType3 == 10019) {
            TranslationHeaderHolder.getTitleView(headerHolder).setText((gamesTitleString.getGameListingPageTitle()));
            // An empty subtitle clears any text a reused view still held.
            TranslationHeaderHolder.getSubtitleView(headerHolder).setText("");
        } else if (this.viewType3 == 10018) {
            TranslationHeaderHolder.getTitleView(headerHolder).setText(gamesTitleString.getFeaturedGamePageTitle());
            TranslationHeaderHolder.getSubtitleView(headerHolder).setText("");
        }


    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int viewType2) {
        // The holder gets the adapter's language id so its text views use the matching font.
        return new TranslationHeaderHolder(viewType, context, parent, this.languageId);
    }

    private static class TranslationHeaderHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView titleView;
        private final LanguageFontTextView subtitleView;

        public TranslationHeaderHolder(int viewType, Context context, ViewGroup parent, int languageId) {
            super(viewType, context, parent);
            this.titleView = (LanguageFontTextView) findView(2131363611);
            this.subtitleView = (LanguageFontTextView) findView(R.id.barView);

            // Both text views take the language once, at creation, and do not change it on later
            // binds.
            titleView.setLanguage(languageId);
            subtitleView.setLanguage(languageId);
        }

        static LanguageFontTextView getSubtitleView(TranslationHeaderHolder headerHolder) {
            return headerHolder.subtitleView;
        }

        static LanguageFontTextView getTitleView(TranslationHeaderHolder headerHolder) {
            return headerHolder.titleView;
        }
    }
}
