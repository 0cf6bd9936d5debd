/*
 * Shows a single quote card fetched from the widget URL. loadData submits one request unless a
 * quote is already held; onDataLoaded stores a non-empty quote and sets loaded, which makes
 * getItemCount report one card, and updateQuoteViews fills every holder. Closing clears both the
 * quote and loaded, so the card disappears and the next loadData fetches again. Share builds share
 * text from the quote and attribution, and tapping the deep-link area opens the quote's link.
 */
package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import analytics.AnalyticsEvents;
import app.feed.DeeplinkLauncher;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.widgets.QUOTECARD;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.util.Collection;

import network.json.RawJsonPostRequest;

public class QuoteOfTheDayWidget extends BaseWidget<QUOTECARD> implements View.OnClickListener {

    private QUOTECARD quoteCard;
    /**
     * Paired with quoteCard: both are set together on a non-empty response and cleared together on
     * close.
     */
    private boolean loaded = false;

    public QuoteOfTheDayWidget(Context context, PublicationsManager.PubLang lang, String url, VolleyRequestHelper dataSource) {
        super(context);
        init(lang, url, dataSource);
    }

    /**
     * Does nothing until a quote has arrived; translations supply the title and share label, and
     * the card supplies quote and attribution.
     */
    private void updateQuoteViews() {
        if(quoteCard != null) {
            Collection<ViewHolder> holders = getHolders();
            ManagersHub managersHub = ManagersHub.getInstance(getContext());
            for(ViewHolder vh : holders) {
                QuoteOfTheDayHolder _vh = (QuoteOfTheDayHolder) vh;
                setTextOrHide(_vh.getTitleView(), managersHub.getTranslationsById(language.languageId).getQuoteOfDayTitle());
                setTextOrHide(_vh.getQuoteView(), quoteCard.getQuote());
                setTextOrHide(_vh.getAuthorView(), quoteCard.getAttribution());
                setTextOrHide(_vh.getShareButton(), managersHub.getTranslationsById(language.languageId).getQuoteShare());
            }
        }
    }

    @Override
    public void onDataLoaded(VolleyResponse<QUOTECARD> response, QUOTECARD data) {
        // Null data or an empty quote is ignored, leaving loaded false and getItemCount at 0 when
        // no earlier quote is held.
        if(data == null || TextUtils.isEmpty(data.getQuote()))
            return;
        loaded = true;
        quoteCard = data;
        // Views are filled right away only when holders exist; otherwise refreshViews fills them
        // later from the stored quoteCard.
        if(getHolders() != null) {
            updateQuoteViews();
        }
    }

    @Override
    protected void refreshViews() {
        updateQuoteViews();
    }

    @Override
    protected ViewHolder createViewHolder(View inflateView) {
        return new QuoteOfTheDayHolder(inflateView);
    }

    @Override
    public void loadData() {
        // Skips the request once a quote is held, so repeated calls do not refetch until close
        // clears the state.
        if(loaded || quoteCard != null) {
            return;
        }

        String url = getUrl();
        url = replaceLangId(url);
        // The widget serves as both response and error listener, so results arrive in onDataLoaded
        // and onRequestError.
        RawJsonPostRequest<QUOTECARD> req = new RawJsonPostRequest<>(QUOTECARD.class, url, this, this);
        getDataSource().submit(req);
    }

    @Override
    public void onRequestError(VolleyError error) {
    }

    @Override
    public int getItemCount() {

        // Shows one card only after a successful load with a non-empty quote.
        if(!loaded || quoteCard == null || TextUtils.isEmpty(quoteCard.getQuote())) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.quote_close) {
            quoteCard = null;
            loaded = false;
            dismiss(v.getContext());
        } else if(v.getId() == ViewIds.quote_share) {
            // Share text joins a fixed prefix, the quote and the optional attribution; quote "Be
            // kind" by "Anon" gives "Quote of the Day: Be kind Anon".
            String title = "Quote of the Day: " + quoteCard.getQuote();

            if(!TextUtils.isEmpty(quoteCard.getAttribution())) {
                title += " " + quoteCard.getAttribution();
            }

            // The share manager's flag is passed to the share builder as hasAds.
            boolean hasAds = WhatsAppShareManager.getInstance(getContext()).isOnlyWhatsAppShare();
            // The card's web URL goes in the category field, with fixed strings in the author and
            // thumbnail fields.
            FeedItemInfo.Builder mInfo = new FeedItemInfo.Builder()
                    .setTitle(title).setCategory(quoteCard.getWebUrl())
                    .setAuthor("Share")
                    .setThumbnail("Quote")
                    .setPubLang(this.language).setHasAds(hasAds)
                    .setSectionName("").setSubtitle("");
            ShareUtils.shareCurrent(v.getContext(), mInfo);
        } else if(v.getId() == ViewIds.quote_deeplink) {
            // A tap with no deep link does nothing; otherwise the tap is tracked and the link
            // opens with the translated title.
            if(TextUtils.isEmpty(quoteCard.getDeepLink())) {
                return;
            }
            ManagersHub managersHub = ManagersHub.getInstance(getContext());
            String title = managersHub.getTranslationsById(this.language.languageId).getQuoteOfDayTitle();
            AnalyticsEvents.trackQuoteOfTheDay(getContext(), language, "Tap", language.shortName);
            DeeplinkLauncher.openDeeplink(v.getContext(), null, quoteCard.getDeepLink(), title, language.code, language.languageId, title);
        }
    }

    @Override
    public String getWidgetName() {
        return "QuoteoftheDay";
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.quote_of_the_day_widget;
    }

    /**
     * Binds the card views and routes clicks on the close button, the share button and the whole
     * deep-link area to the widget's onClick.
     */
    private class QuoteOfTheDayHolder extends ViewHolder {

        private LanguageFontTextView titleView;
        private LanguageFontTextView quoteView;
        private LanguageFontTextView authorView;
        private View closeButton;
        private LanguageFontTextView shareButton;
        private RelativeLayout deepLinkLayout;


        public QuoteOfTheDayHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.quote_title);
            quoteView = itemView.findViewById(ViewIds.quote_text);
            authorView = itemView.findViewById(ViewIds.quote_author);
            closeButton = itemView.findViewById(ViewIds.quote_close);
            shareButton = itemView.findViewById(ViewIds.quote_share);
            deepLinkLayout = itemView.findViewById(ViewIds.quote_deeplink);

            closeButton.setOnClickListener(QuoteOfTheDayWidget.this);
            shareButton.setOnClickListener(QuoteOfTheDayWidget.this);
            deepLinkLayout.setOnClickListener(QuoteOfTheDayWidget.this);

            applyLanguage(this.titleView);
            applyLanguage(this.quoteView);
            applyLanguage(this.authorView);
            applyLanguage(this.shareButton);
        }

        LanguageFontTextView getShareButton() {
            return shareButton;
        }

        LanguageFontTextView getAuthorView() {
            return authorView;
        }


        LanguageFontTextView getQuoteView() {
            return quoteView;
        }

        LanguageFontTextView getTitleView() {
            return titleView;
        }

    }

}
