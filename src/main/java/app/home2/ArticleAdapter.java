/*
 * Turns generic list items into article rows and binds them, handing any other view type or holder
 * back to the parent list adapter. createOtherViewHolder builds an ArticleViewHolder, which looks
 * up its views and reads the text-to-speech flag once. bindOtherItem then fills the headline and
 * image, sets the language of the three text views, and shows genre, content type and rating only
 * for movie items. It finishes with the listen control and the share button. Both of those steps
 * use the language field inherited from the parent: one for translated label text, the other for
 * the publication lookup that decides whether sharing is shown.
 */
package app.home2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.analytics3.MasterFeedCacheEntry;
import app.feed.AppUtils;
import app.feed.ImageHelper;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

import analytics.AnalyticsEvents;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.movie.MovieListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TTSListListenView;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import com.sybezo.imageloader.imageview.TOIImageView;

import news.app.SharedCacheHolder;

public class ArticleAdapter<T extends GenericListItem> extends ArticleListAdapter<T> {

    public ArticleAdapter(PublicationsManager.PubLang language, ViewPool viewPool) {
        super(language, viewPool);
    }

    public ArticleAdapter(int sourceId, PublicationsManager.PubLang language, ViewPool viewPool) {
        super(sourceId, language, viewPool);
    }

    @Override
    protected String getListName() {
        return "Article";
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context, ViewGroup viewGroup, int viewType, int subType) {
        // A holder is created here only when viewType equals the type mapped from subType. Every
        // other combination goes to the parent, so this subclass never builds holders for rows it
        // does not bind.
        if (viewType != getViewType(subType)) {
            return super.createOtherViewHolder(context, viewGroup, viewType, subType);
        }
        return new ArticleViewHolder(viewType, context, viewGroup);
    }

    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int position, T listItem) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder viewHolder = (ArticleViewHolder) holder;

            viewHolder.headlineView.setText(listItem.getTitle());

            ImageHelper.loadImage(viewHolder.imageView, listItem.getImageData());

            // Language is set on all three text views on every bind, before the movie check, so it
            // is already in place whenever a hidden summary or caption is shown again.
            setLanguageByItem(viewHolder.headlineView, listItem);
            setLanguageByItem(viewHolder.summaryView, listItem);
            setLanguageByItem(viewHolder.captionView, listItem);

            // Only movie items show the summary, caption and rating. For other items these views
            // are hidden.
            if (listItem instanceof MovieListItem) {
                MovieListItem movieListItem = (MovieListItem) listItem;
                setTextOrHide(viewHolder.summaryView, movieListItem.getGenre());
                setTextOrHide(viewHolder.captionView, movieListItem.getContentType());
                setRatingOrHide(viewHolder.ratingBar, movieListItem.getRating());
            } else {
                viewHolder.summaryView.setVisibility(View.GONE);
                viewHolder.captionView.setVisibility(View.GONE);
                viewHolder.ratingBar.setVisibility(View.GONE);
            }
            bindTtsListen(viewHolder, listItem);
            bindShare(viewHolder, listItem);
        } else {
            super.bindOtherItem(holder, position, listItem);
        }
    }

    /**
     * The listen control is shown only when the holder's flag is on and the item has a caption.
     * The caption must then be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException otherwise: "12" passes 12 to the view, while "12a" throws.
     */
    private void bindTtsListen(final ArticleViewHolder viewHolder, GenericListItem item) {
        TTSListListenView ttsListView = viewHolder.ttsListenView;
        boolean isTtsEnabled = viewHolder.ttsEnabled;

        if (isTtsEnabled) {
            ttsListView.setOnClickListener(v -> onTtsClick(ttsListView, viewHolder, v));
            LanguageFontTextView textview = ttsListView.findViewById(ViewIds.ttsListenLabel);
            textview.setLanguage(language.languageId);
            // Label text comes from the translations for the adapter's language id, the same id
            // set on the label just above, so the text and its font language match.
            textview.setText(ManagersHub.getInstance(viewHolder.ttsListenView.getContext()).getTranslationsById(language.languageId).getTtsListenText());

            if (TextUtils.isEmpty(item.getCaption()) != true) {
                ttsListView.setTTSListenViewItems(Integer.parseInt(item.getCaption()));
            } else {
                ttsListView.setVisibility(View.GONE);
            }
        } else {
            ttsListView.setVisibility(View.GONE);
        }
    }

    /**
     * The tag is set before the row's click is triggered, so it is already on the listen view when
     * the row's own click handling runs. The listen tap has no other effect here.
     */
    private static void onTtsClick(TTSListListenView ttsListView, ArticleViewHolder viewHolder, View view) {
        ttsListView.setTag("ttsListen");
        viewHolder.getItemView().performClick();
    }

    /**
     * Share visibility depends on the publication entry for language.code. When that entry is
     * null, the button's visibility and click listener are left as the previous bind set them.
     */
    private void bindShare(ArticleViewHolder viewHolder, GenericListItem item) {
        Context context = viewHolder.getItemView().getContext();
        ManagersHub managers = ManagersHub.getInstance(context);
        MasterFeedCacheEntry cacheEntry = managers.getPublicationById(language.code);
        if (cacheEntry != null) {
            boolean isVisible = isShareVisible(cacheEntry, item, context);
            if (isVisible) {
                viewHolder.getShareButton().setVisibility(View.VISIBLE);
                // isShareVisible already requires a MovieListItem, so whenever the button is made
                // visible this branch is taken and a listener is set.
                if (item instanceof MovieListItem) {
                    MovieListItem movieListItem = (MovieListItem) item;
                    viewHolder.getShareButton().setOnClickListener((view) -> onShareClick(context, movieListItem, view));
                }
            } else {
                viewHolder.getShareButton().setVisibility(View.GONE);
            }
        }
    }

    private boolean isShareVisible(MasterFeedCacheEntry cacheEntry, GenericListItem item, Context context) {
        // All three conditions must hold. Evaluation stops at the first false one, so the
        // installed-app check runs only when the publication config enables the listing icon.
        return (cacheEntry.getFeed().getPubConfig().isToShowWappIconOnListing()
                && AppUtils.isWhatsappInstalled(context)
                && (item instanceof MovieListItem));
    }

    /**
     * On tap, the steps run in this order: haptic feedback, share suffix, analytics event, then
     * the share call. The FeedItemInfo for that call is built from the movie item's fields and
     * fixed literals.
     */
    private void onShareClick(Context context, MovieListItem movieListItem, View view) {
        ImageHelper.addHapticFeedback(view);
        String sourceInfo = ShareUtils.getShareSuffix(context, false, this.language);
        AnalyticsEvents.trackAlShare(context, language, AppUtils.getLanguageName(context, language), buildAnalyticsLabel(movieListItem));
        FeedItemInfo info = new FeedItemInfo.Builder()
                .setTitle(movieListItem.getTitle())
                .setDescription(movieListItem.getMediaTitle())
                .setLink("a")
                .setAuthor("")
                .setUid(movieListItem.getDescription())
                .setPubLang(language)
                .setHasAds(true)
                .setSubtitle("")
                .setSectionName(movieListItem.getTitle().toString())
                .build();
        ShareUtils.shareViaWhatsapp(context, info, sourceInfo);
    }

    private String buildAnalyticsLabel(MovieListItem movieListItem) {
        // The label joins the title and UID after a fixed prefix: title "Title" and UID "42" give
        // "WApps-Title-42".
        return "WApps-" + movieListItem.getTitle() + "-" + movieListItem.getUID();
    }

    private void setTextOrHide(TextView textView, String text) {
        // TextUtils.isEmpty treats null the same as "", so a null genre or content type also hides
        // the view.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setRatingOrHide(RatingBar ratingBar, Float rating) {
        // The rating is null-checked before unboxing, because passing a null Float to setRating
        // would throw NullPointerException.
        if (rating != null) {
            ratingBar.setRating(rating);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the row's views, each looked up once per holder. ttsEnabled reads
     * "key_TTS_feature_flag" (default false) at construction, so a later change to that stored
     * flag reaches only holders created afterwards.
     */
    public static class ArticleViewHolder extends TypedItemAdapter.TypedViewHolder {
        public final TOIImageView imageView;
        public final RatingBar ratingBar;
        public final LanguageFontTextView headlineView, summaryView, captionView;
        public final TTSListListenView ttsListenView;
        public final boolean ttsEnabled;
        private final ImageView shareButton;

        protected ArticleViewHolder(int type, Context context, ViewGroup group) {
            super(type, context, group);

            ttsEnabled = SharedCacheHolder.createTracker(context).getBoolean("key_TTS_feature_flag", false);
            imageView = (TOIImageView) findView(ViewIds.articleImage);
            ratingBar = (RatingBar) findView(ViewIds.ratingBar);
            headlineView = (LanguageFontTextView) findView(ViewIds.headline);
            summaryView = (LanguageFontTextView) findView(ViewIds.summary);
            captionView = (LanguageFontTextView) findView(ViewIds.caption);
            ttsListenView = (TTSListListenView) findView(ViewIds.ttsListenView);
            shareButton = (ImageView) findView(ViewIds.shareButton);

            // The placeholder is set once here, before any bind calls loadImage on this view.
            ImageHelper.setPlaceholderImage(imageView, 8);
        }

        public ImageView getShareButton() {
            return shareButton;
        }
    }
}
