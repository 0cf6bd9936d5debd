/*
 * Shows a selectable list of publications, one row per item, with a logo, a title and a label.
 * updateItems loads the saved publication ids from the store and copies them as the starting
 * selection. onBindViewHolder then reads both sets: it hides the label for saved rows, and for
 * unsaved rows it adds the row key to the selection and pushes that set back to the store as
 * pending. The row holder's bindItem gets the row's selected state, restyles the title, records
 * the row key in StringQueue, can show an added or removed toast and notifies the change listener.
 * updateItems must run before the first bind, because the two id sets are initialised only there.
 */
package app.language.select;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.analytics.SelectionStore;
import app.feed.AppUtils;
import app.feed.ImageHelper;
import app.feed.TextStyles;
import app.imageloader.ImageConfig;
import app.recycler2.TypedItemAdapter;
import app.viewpool.BaseAdapter;
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.sybezo.imageloader.imageview.TOIImageView;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import news.app.SharedCacheHolder;

public class FavoritePubsAdapter extends BaseAdapter<APPITEM> {
    private boolean showToast = false;
    private final SelectionStore pubStore;
    /**
     * Starts as a copy of savedPubIds and grows as unsaved rows are bound; once a set has been
     * handed to the store it is replaced, not mutated.
     */
    private Set<String> selectedPubIds;
    /**
     * Ids the store reports as saved; onBindViewHolder reads it to decide whether the label shows
     * and whether the row joins the pending selection.
     */
    private Set<String> savedPubIds;
    /**
     * May be null; bindItem checks it before calling.
     */
    private final FavoriteChangeListener listener;

    protected class FavoritePubViewHolder extends ItemViewHolder<APPITEM> {

        private final TOIImageView logoView;
        private final LanguageFontTextView nameView;
        private final LanguageFontTextView titleView;

        protected FavoritePubViewHolder(int resId, Context context, ViewGroup parent) {
            super(resId, context, parent, 2131362109);
            logoView = (TOIImageView) findView(2131363178);
            nameView = (LanguageFontTextView) findView(2131362973);
            titleView = (LanguageFontTextView) findView(2131363179);

            // The label uses the shared constant language rather than the item's language, and
            // this is set once when the holder is created.
            nameView.setLanguage(TextStyles.getConstantOne());

            // set place holder image
            ImageHelper.setPlaceholderImage(logoView, 8);
        }

        @Override
        protected void bindItem(APPITEM item, boolean selected) {
            // Every bind records the row's state in StringQueue under getItemKey: added
            // when selected, removed when not. The listener is then notified whether or not
            // anything changed.
            super.bindItem(item, selected);

            ImageHelper.addHapticFeedback(getItemView());

            updateStyle(getItemView().getContext(), selected);
            if (selected) {
                StringQueue.getInstance().add(getItemKey(item));
                if (showToast) {
                    showAddedMessage(item.getName());
                }
            } else {
                StringQueue.getInstance().remove(getItemKey(item));
                if (showToast) {
                    showRemovedMessage(item.getName());
                }
            }

            if (listener != null)
                listener.onChanged();
        }

        /**
         * Builds the "added" toast in the language stored in preferences. When that language has
         * no translation, it uses the built-in text with language id 1. showPublisherToast then
         * swaps "<publisherName>" for the publication name.
         */
        private void showAddedMessage(String name) {
            Context context = this.getItemView().getContext();
            if (context != null) {
                PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
                int languageId = pubLang.languageId;
                String translation = ManagersHub.getInstance(context).getTranslationsById(languageId).getFavPublisherAddedMessage();
                String defVal = "<publisherName> has been added to your Favorite Publishers!";
                if (TextUtils.isEmpty(translation)) {
                    languageId = 1;
                    translation = defVal;
                }
                showPublisherToast(languageId, context, translation, name);
            }
        }

        /**
         * A null context shows nothing; otherwise a short toast appears in the given language,
         * with the placeholder replaced by the name.
         */
        private void showPublisherToast(int langCode, Context context, String message, String name) {
            if (context != null) {
                AppUtils.showToastReplaced(langCode, context, message, Toast.LENGTH_SHORT,
                        "<publisherName>", name
                );
            }
        }

        /**
         * Works like showAddedMessage but uses the "removed" translation and fallback text.
         */
        private void showRemovedMessage(String name) {
            Context context = this.getItemView().getContext();
            if (context != null) {
                PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
                int languageId = pubLang.languageId;
                String translation = ManagersHub.getInstance(context).getTranslationsById(languageId).getFavPublisherRemovedMessage();
                String defVal = "<publisherName> has been removed from Favorite Publishers!";
                if (TextUtils.isEmpty(translation)) {
                    languageId = 1;
                    translation = defVal;
                }
                showPublisherToast(languageId, context, translation, name);
            }
        }


        @Override
        protected String getItemKey(APPITEM item) {
            // Joins language code, English name and id with colons; for example code 3, "Daily"
            // and id 12 give "3:Daily:12", which is the string added to or removed from
            // StringQueue.
            return item.getLanguageCode() + ":" + item.getEngName() + ":" + item.getPid();
        }

        /**
         * Reads the language code from getItem(), so it needs a holder that already has an item.
         * Selected titles get medium weight and a color resource; unselected ones get normal
         * weight and gray #B2B2B2.
         */
        private void updateStyle(Context context, boolean selected) {
            final int langCode = getItem().getLanguageCode();
            final FontStyle style;
            final int textColor;
            if (selected) {
                style = FontStyle.MEDIUM;
                textColor = ContextCompat.getColor(context, 2131100111);
            } else {
                style = FontStyle.NORMAL;
                textColor = Color.parseColor("#B2B2B2");
            }
            this.titleView.setCustomStyle(style, langCode);
            this.titleView.setTextColor(textColor);
        }
    }

    /**
     * FavoritePubsPage passes its header item as this listener, so the header hears about every
     * row bind.
     */
    public interface FavoriteChangeListener {
        public void onChanged();
    }

    /**
     * pubStore comes from the shared cache for this context; savedPubIds and selectedPubIds stay
     * null until updateItems runs.
     */
    public FavoritePubsAdapter(int rowResId, Context context, FavoriteChangeListener listener) {
        super(rowResId, SharedCacheHolder.createTracker(context), "tmpselectedPubs");
        this.listener = listener;
        pubStore = SharedCacheHolder.adsCacheFor(context);
    }

    @Override
    public BaseAdapter.ItemViewHolder onCreateViewHolder(Context context, ViewGroup parent, int rowType, int rowResId) {
        return new FavoritePubViewHolder(rowType, context, parent);
    }

    /**
     * An empty name gives the English name. Otherwise language code 1 gives an empty string, which
     * setTextOrHide turns into a hidden view, and any other code gives the English name.
     */
    private String getDisplayName(APPITEM appItem) {
        if (TextUtils.isEmpty(appItem.getName()))
            return appItem.getEngName();
        if (appItem.getLanguageCode() == 1)
            return "";
        return appItem.getEngName();
    }

    /**
     * A null or empty value hides the view and leaves its old text in place; anything else is set
     * as the text and made visible.
     */
    private void setTextOrHide(TextView view, String value) {
        if (!TextUtils.isEmpty(value)) {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(TypedItemAdapter.TypedViewHolder viewHolder, int position, APPITEM item, boolean selected) {
        super.onBindViewHolder(viewHolder, position, item, selected);
        final FavoritePubViewHolder holder = (FavoritePubViewHolder) viewHolder;

        // the label is shown only for publications that are not saved yet
        if (savedPubIds.contains(item.buildKey())) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);

            // A fresh set is built each time a key is added, so a set already passed to
            // setPendingItems is never changed afterwards. The contains check stops re-binds of
            // the same row from rewriting the store.
            if (!selectedPubIds.contains(item.buildKey())) {
                selectedPubIds = new HashSet<>(selectedPubIds);
                selectedPubIds.add(item.buildKey());
                pubStore.setPendingItems(selectedPubIds);
            }
        }

        holder.logoView.loadImage(new ImageConfig.ImageConfigBuilder(item.getIcon()).build());

        final String name = item.getName();
        // With no localized name, the title falls back to getDisplayName in the shared constant
        // language; otherwise the name is shown in the item's own language.
        if (TextUtils.isEmpty(name)) {
            holder.titleView.setLanguage(TextStyles.getConstantOne());
            setTextOrHide(holder.titleView, getDisplayName(item));
        } else {
            holder.titleView.setLanguage(item.getLanguageCode());
            setTextOrHide(holder.titleView, name);
        }
        // The style is reapplied on every bind because holders are reused across rows with
        // different selection states.
        holder.updateStyle(viewHolder.getItemView().getContext(), selected);
    }

    /**
     * Resets both id sets from the store before replacing the rows, which drops pending additions
     * collected during earlier binds. onBindViewHolder requires this to have run at least once.
     */
    public void updateItems(List<APPITEM> items) {
        savedPubIds = pubStore.getSavedItems();
        selectedPubIds = new HashSet<>(savedPubIds);
        replaceItems(items);
    }
}
