/*
 * Binds games feed items into a home-style list and shares a game when its share controls are
 * tapped. resolveViewType sends items of type 36 to the games layout, createOtherViewHolder builds
 * a GamesListHolder for that layout, and bindGamesItem fills the image, title, description and
 * share visibility. The bound position is stored as the tag on both share views. The adapter
 * itself is their click listener, so onClick reads the tag back, looks the item up and passes it
 * to shareGame, which logs an analytics event and hands a FeedItemInfo to the WhatsApp share
 * helper.
 */
package games;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import com.sybezo.imageloader.imageview.TOIImageView;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.ImageHelper;
import app.home2.HomeListAdapter;
import app.recycler2.TypedItemAdapter;
import app.viewpool.ViewPool;

/**
 * Serves as the click listener for every GamesListHolder it creates, through the listener passed
 * in createOtherViewHolder.
 */
public class GamesListAdapter extends HomeListAdapter<GamesListItem> implements View.OnClickListener {
    /**
     * The games layout becomes the base adapter's layout; viewPool may be null, as
     * GamesListHeaderAdapter passes it.
     */
    public GamesListAdapter(PublicationsManager.PubLang language, ViewPool viewPool) {
        super(R.layout.item_holder_games, language, viewPool);
    }

    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int position, GamesListItem item) {
        if (holder instanceof GamesListHolder) {
            bindGamesItem(((GamesListHolder) holder), position, item);
        }
    }

    /**
     * The position stored here is what onClick later hands to getItemAt, so it must be the adapter
     * position of this item.
     */
    private void bindGamesItem(GamesListHolder holder, int position, GamesListItem item) {
        GamesListHolder.getImageView(holder).loadImage(ImageHelper.buildImageRequest(item.getImageData()).setResizable(true).build());
        GamesListHolder.getTitleView(holder).setText((item.getTitle()));
        GamesListHolder.getSummaryView(holder).setText(item.getGameDescription());

        // Both the icon and its text get the same tag because either can be tapped, and onClick
        // acts only on Integer tags.
        GamesListHolder.getShareButton(holder).setTag(position);
        GamesListHolder.getShareButtonText(holder).setTag(position);
        // Share is hidden when the share text is empty, since that is what shareGame sends as the
        // description.
        if (TextUtils.isEmpty(item.getShareText())) {
            GamesListHolder.getShareButton(holder).setVisibility(View.GONE);
            GamesListHolder.getShareButtonText(holder).setVisibility(View.GONE);
        } else {
            GamesListHolder.getShareButton(holder).setVisibility(View.VISIBLE);
            GamesListHolder.getShareButtonText(holder).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected String getListName() {
        return "games";
    }


    @Override
    public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context, ViewGroup parent, int viewType, int offsetViewType) {
        TypedItemAdapter.TypedViewHolder holder = null;
        // Only the games layout gets a GamesListHolder. Any other view type gets a plain holder,
        // which bindOtherItem leaves unbound.
        switch (viewType) {
            case R.layout.item_holder_games:
                // Passing this as the listener routes taps on both share views to onClick.
                holder = new GamesListHolder(viewType, context, parent, getViewHolderParams(), language.languageId, this);
                break;
            default:
                holder = new TypedItemAdapter.TypedViewHolder(viewType, context, parent);
                break;
        }
        return holder;
    }

    @Override
    protected int resolveViewType(int position, GamesListItem item) {
        // Items of type 36 use the games layout and any other type falls back to the base
        // resolution.
        if (item.getType() == 36){
            return R.layout.item_holder_games;
        }
        return super.resolveViewType(position, item);
    }

    /**
     * Finds its views once, sets the font language on every text view and wires both share views
     * to the given listener. It also sets the menu title and share-button texts from the
     * translations for languageId, while per-item content is set later in bindGamesItem.
     */
    public static class GamesListHolder extends TypedItemAdapter.TypedViewHolder {
        private final TOIImageView imageView;
        private final View shareButton;
        private final LanguageFontTextView menuTitleView;
        private final LanguageFontTextView shareButtonText;
        private final LanguageFontTextView titleView;
        private final LanguageFontTextView summaryView;

        protected GamesListHolder(int viewType, Context context, ViewGroup parent, ViewPool viewPool, int languageId, View.OnClickListener clickListener) {
            super(viewType, context, parent, viewPool);
            imageView = (TOIImageView) findView(R.id.image_view);
            this.menuTitleView = (LanguageFontTextView) findView(R.id.menuTitleView);
            this.titleView = (LanguageFontTextView) findView(R.id.title_view);
            this.summaryView = (LanguageFontTextView) findView(R.id.summary_view);
            this.shareButtonText = (LanguageFontTextView) findView(R.id.shareButtonText);
            this.shareButton = findView(R.id.fb_share_button);

            menuTitleView.setLanguage(languageId);
            titleView.setLanguage(languageId);
            summaryView.setLanguage(languageId);
            shareButtonText.setLanguage(languageId);

            shareButtonText.setOnClickListener(clickListener);
            this.shareButton.setOnClickListener(clickListener);


            // These texts depend only on languageId and not on the bound item, so they are set
            // once when the holder is created.
            TRANSLATIONS gamesTitleString = ManagersHub.getInstance(context).getTranslationsById(languageId);
            menuTitleView.setText(gamesTitleString.getSsoOtpHint());
            shareButtonText.setText(gamesTitleString.getNoNotificationText());
        }

        /**
         * Static accessors let the outer adapter reach the private view fields of a holder.
         */
        static LanguageFontTextView getSummaryView(GamesListHolder holder) {
            return holder.summaryView;
        }

        static LanguageFontTextView getTitleView(GamesListHolder holder) {
            return holder.titleView;
        }


        static TOIImageView getImageView(GamesListHolder holder) {
            return holder.imageView;
        }

        static View getShareButton(GamesListHolder holder) {
            return holder.shareButton;
        }

        static LanguageFontTextView getShareButtonText(GamesListHolder holder) {
            return holder.shareButtonText;
        }
    }


    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without an Integer tag are ignored, so a tap on an unbound view does nothing.
        if (tag instanceof Integer) {
            int position = (int) tag;
            ImageHelper.addHapticFeedback(v);
            // getItemAt may give null for a position that no longer exists, and shareGame returns
            // early in that case.
            shareGame(v.getContext(), getItemAt(position));
        }
    }

    /**
     * The title fills the title, thumbnail and section name fields, and the item's share text goes
     * in as the description. The suffix from ShareUtils is passed to the WhatsApp helper as a
     * separate argument.
     */
    private void shareGame(Context context, GamesListItem item) {
        if (item == null) return;
        String headline = item.getTitle().toString();
        AnalyticsEvents.trackAlShare(context, this.language, AppUtils.getLanguageName(context, this.language), buildShareText(item));
        String bl = ShareUtils.getShareSuffix(context, false, this.language);
        ShareUtils.shareViaWhatsapp(context, new FeedItemInfo.Builder()
                .setTitle(headline)
                .setAuthor("Games")
                .setThumbnail(headline)
                .setLink("a")
                .setDescription(item.getShareText())
                .setPubLang(this.language)
                .setSectionName(headline)
                .build(), bl);
    }


    /**
     * Joins a fixed prefix, the title and the UID with hyphens; a title of Chess and a UID of 42
     * give WApps-Chess-42.
     */
    private String buildShareText(GamesListItem item) {
        return "WApps" + '-' + item.getTitle() + '-' + item.getUID();
    }
}
