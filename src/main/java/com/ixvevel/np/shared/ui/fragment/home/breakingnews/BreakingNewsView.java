/*
 * Shows a dismissible breaking-news ticker on the home screen. It fetches the current item from a
 * URL in the master feed and keeps it in static `BreakingNewsState` fields that every instance
 * shares. The constructor inflates the layout and hides the view. `init` must run next, because
 * `setupViews` reads `masterFeed` and the click handlers use `pubLang`. A successful response
 * flows through `onResponse`, `updateTicker` and `updateVisibility`, which reports each show or
 * hide to the `TickerListener`. Tapping the headline builds a `NotificationModel` from the stored
 * item and either shows a dismiss/share dialog or opens its link, while the share icon calls
 * `share` directly.
 */
package com.ixvevel.np.shared.ui.fragment.home.breakingnews;

import app.segment.BaseActivity;
import network.json.RawJsonPostRequest;
import app.news.constants.BreakingNewsState;
import app.volley.VolleyRequestHelper;
import resources.R;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.TextStyles;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.others.BreakingNewsModel;
import com.ixvevel.np.data.model.others.NotificationModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

public class BreakingNewsView extends RelativeLayout implements VolleyResponse.ResponseListener, VolleyResponse.ErrorListener {

    private View rootView;
    private Context context;
    private VolleyRequestHelper requestQueue;
    private PublicationsManager.PubLang pubLang;
    private MASTERFEED masterFeed;
    private LinearLayout tickerLayout;
    private LanguageFontTextView tickerTextView;
    private TickerListener listener;

    /**
     * Inflating with this view as the parent attaches the ticker layout as its children. Starting
     * GONE keeps the ticker hidden until a response marks an item as shown.
     */
    public BreakingNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_breaking_news_ticker, this);
        setVisibility(GONE);
    }

    /**
     * All four arguments are stored before `setupViews` runs, since it and the later callbacks
     * dereference them, and the listener must be non-null once visibility changes.
     */
    public void init(VolleyRequestHelper requestQueue, MASTERFEED masterFeed, PublicationsManager.PubLang pubLang, TickerListener listener) {
        this.requestQueue = requestQueue;
        this.masterFeed = masterFeed;
        this.listener = listener;
        this.pubLang = pubLang;
        setupViews();
    }

    /**
     * Both early returns leave `tickerLayout` null, so `updateVisibility` can never make the
     * ticker visible when there is no breaking-news URL.
     */
    private void setupViews() {
        if (isInEditMode()) {
            return;
        }

        String url = masterFeed.getUrls().breakingNewsUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        tickerLayout = rootView.findViewById(R.id.llBreakingNews);
        tickerTextView = rootView.findViewById(R.id.breaking_news_text);
        tickerTextView.setLanguage(pubLang.langCode);

        LanguageFontTextView tickerTitle = rootView.findViewById(R.id.breaking_titleNews);
        tickerTitle.setLanguage(pubLang.langCode);

        ImageView ivCross = rootView.findViewById(R.id.ivCross);

        ImageView breakingNewsShare = rootView.findViewById(R.id.breaking_news_share);


        tickerTitle.setText(ManagersHub.getInstance(context).getTranslationsById(pubLang.langCode).getStringBreakingNews());

        // Clearing the shared static flag hides the ticker and keeps it hidden when the same
        // headline arrives again, because `onResponse` re-shows only a different headline.
        ivCross.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                BreakingNewsState.breakingNewsShown = false;

                updateVisibility();
            }
        });

        AppUtils.loadCustomImage(getContext(), breakingNewsShare);

        breakingNewsShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });

        tickerTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showNotificationDialog();
            }
        });

        // The request goes out only after the views and listeners exist, so the response can write
        // straight into `tickerTextView`.
        getTickerString();
    }

    /**
     * Items match by headline, ignoring case. A null item on either side, or any exception such as
     * a null headline, counts as a new item.
     */
    private boolean isCurrentItem(BreakingNewsModel.BreakingNewsItem newsItem) {
        try {
            if (newsItem == null || BreakingNewsState.breakingNewsItem == null) {
                return false;
            }
            return newsItem.getHeadline().equalsIgnoreCase(BreakingNewsState.breakingNewsItem.getHeadline());
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * `tickerLayout` is non-null only when `setupViews` got past its URL check, so showing also
     * requires a configured URL. Hiding needs no such check.
     */
    public void updateVisibility() {
        if (BreakingNewsState.breakingNewsShown) {
            if (tickerLayout != null) {
                setVisibility(VISIBLE);
                listener.onTickerToggled(true);
            }
        } else {
            setVisibility(GONE);
            listener.onTickerToggled(false);
        }
    }

    /**
     * A missing or empty headline forces the shared flag off, so an empty response hides the
     * ticker rather than showing a blank bar.
     */
    public void updateTicker() {
        BreakingNewsModel.BreakingNewsItem newsItem = BreakingNewsState.breakingNewsItem;
        if (newsItem != null && !TextUtils.isEmpty(newsItem.getHeadline())) {
            try {
                tickerTextView.setText(BreakingNewsState.breakingNewsItem.getHeadline());
                updateVisibility();
            } catch (Exception e) {
            }
        } else {
            BreakingNewsState.breakingNewsShown = false;
            updateVisibility();
        }
    }


    /**
     * A failed request changes neither the stored item nor the visibility.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * If the stored headline is "Storm hits coast" and the user closed the ticker, a response with
     * the same headline keeps it hidden. A response with "Markets fall" sets the flag back on and
     * shows it. The new item is stored either way.
     */
    @Override
    public void onResponse(VolleyResponse response, Object data) {
        if (data instanceof BreakingNewsModel) {
            BreakingNewsModel newsModel = (BreakingNewsModel) data;
            if (newsModel != null) {
                BreakingNewsModel.BreakingNewsItem newsItem = newsModel.getItem();
                if (!isCurrentItem(newsItem)) {
                    BreakingNewsState.breakingNewsShown = true;
                }
                BreakingNewsState.breakingNewsItem = newsItem;
                updateTicker();

            }
        }
    }


    /**
     * A deeplink wins over the redirect URL, and nothing opens unless the context is a
     * `BaseActivity`. Inside the dialog flow, the item's `getEw` value arrives here as
     * `redirectUrl`.
     */
    private void openLink(String dl, String redirectUrl, String title) {

        if (context instanceof BaseActivity) {
            if (!TextUtils.isEmpty(dl)) {
                dl = AppUtils.appendDeeplinkParent(dl, "webviewother");
                DeeplinkLauncher.openDeeplink(context, null, dl, "Breaking News", pubLang.code,
                        pubLang.langCode, "Breaking News");
            } else if (!TextUtils.isEmpty(redirectUrl)) {
                DeeplinkLauncher.openHtmlPage(new Bundle(), (BaseActivity) context, redirectUrl, title, true, false, pubLang, "webviewother");
            }

        }


    }

    /**
     * Only headlines longer than three characters are shared. For example, "War" with three
     * characters does nothing, while "Flood" opens the share options.
     */
    private void share() {
        String headlineUrl = BreakingNewsState.breakingNewsItem != null ? BreakingNewsState.breakingNewsItem.getHeadline() : null;
        if (BreakingNewsState.breakingNewsItem != null && !(TextUtils.isEmpty(headlineUrl)) && headlineUrl.length() > 3) {
            String webUrl = BreakingNewsState.breakingNewsItem.getWebUrl();
            // The WhatsApp-only setting is passed through `setHasAds`, and `ShareUtils` decides
            // how to present the choices.
            boolean showWhatsAppShare = WhatsAppShareManager.getInstance(getContext()).isOnlyWhatsAppShare();
            FeedItemInfo.Builder builder = new FeedItemInfo.Builder();
            builder.setTitle(headlineUrl)
                    .setCategory(webUrl)
                    .setLink("a")
                    .setDescription("")
                    .setPubLang(pubLang)
                    .setThumbnail(headlineUrl)
                    .setAuthor("BreakingNewsShare")
                    .setShareText(BreakingNewsState.breakingNewsItem.getTn())
                    .setPublicationId("Home")
                    .setUid(masterFeed.getUrls().breakingNewsUrl())
                    .setHasAds(showWhatsAppShare)
                    .setSectionName(headlineUrl);

            ShareUtils.shareArticleOptions(context, builder, pubLang);
        }

    }

    /**
     * Within this view, only `onTickerToggled` is called, from `updateVisibility`, with the new
     * visibility.
     */
    public interface TickerListener {
        void setTickerShown(boolean shown);

        void onTickerToggled(boolean isVisible);
    }

    /**
     * A null model, or one with an empty headline, does nothing. When both the deeplink and the
     * subtitle are empty, a dialog shows the headline. Otherwise `openLink` runs directly without
     * a dialog.
     */
    private void showNotificationDialog() {
        NotificationModel notificationModel = getNotificationModel();
        ManagersHub managersHub = ManagersHub.getInstance(getContext());


        if (notificationModel != null && !TextUtils.isEmpty(notificationModel.getNetwork())) {

            final String deeplink = notificationModel.getDeepLink();
            final String linkTitle = notificationModel.getSubtitle();
            notificationModel.getMessage();
            // The title also becomes the page title if the redirect URL is opened as an HTML page.
            final String title = managersHub.getTranslationsById(pubLang.langCode).getStringBreakingNews();
            SpannableString dismissBtn, goToSectionBtn, shareBtn;

            if (TextUtils.isEmpty(deeplink) && TextUtils.isEmpty(linkTitle)) {

                dismissBtn = TextStyles.buildTypefaceSpannable(getContext(), managersHub.getTranslationsById(pubLang.langCode).getFlashTextDismiss(), pubLang.langCode);
                goToSectionBtn = TextStyles.buildTypefaceSpannable(getContext(), managersHub.getTranslationsById(pubLang.langCode).getMoreFromSection(), pubLang.langCode);
                shareBtn = TextStyles.buildTypefaceSpannable(getContext(), managersHub.getTranslationsById(pubLang.langCode).getTitleSharepost(), pubLang.langCode);
                SpannableString fullText = TextStyles.buildTypefaceSpannable(getContext(), notificationModel.getNetwork(), pubLang.langCode);

                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setTitle(title);
                builder.setMessage(fullText);

                builder.setNegativeButton(dismissBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });

                builder.setNeutralButton(shareBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        share();
                    }
                });

                // This check repeats the enclosing branch's condition in reverse, so this branch
                // always sees both values empty.
                if (!TextUtils.isEmpty(deeplink) || !TextUtils.isEmpty(linkTitle)) {
                    builder.setPositiveButton(goToSectionBtn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            openLink(deeplink, linkTitle, title);

                        }
                    });
                }

                final AlertDialog alertDialog = builder.create();
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(android.content.DialogInterface dialogInterface) {

                    }
                });
                // An `AlertDialog` creates its buttons when it is shown, so their caps and text
                // size can only be adjusted after `show`.
                alertDialog.show();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16.0F);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16.0F);
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(16.0F);


            } else {
                openLink(deeplink, linkTitle, title);
            }
        }
    }

    /**
     * A model is built only when the item's status equals "true", ignoring case. The headline
     * becomes the network text, `dl2` the deeplink, and `getEw` the subtitle. Any exception while
     * reading the item is printed and leaves the result null.
     */
    private NotificationModel getNotificationModel() {
        NotificationModel notificationModel = null;
        try {

            if (BreakingNewsState.breakingNewsItem.getStatus().equalsIgnoreCase("true")
                    && BreakingNewsState.breakingNewsItem != null) {

                String headline = BreakingNewsState.breakingNewsItem.getHeadline();
                BreakingNewsState.breakingNewsItem.getDm();
                String uid = BreakingNewsState.breakingNewsItem.getUID();
                String tn = BreakingNewsState.breakingNewsItem.getTn();
                String type = BreakingNewsState.breakingNewsItem.getEw();
                String lid = BreakingNewsState.breakingNewsItem.getLid();
                String pn = BreakingNewsState.breakingNewsItem.getPn();
                String dl2 = BreakingNewsState.breakingNewsItem.getDl2();

                // build a deeplink from the item's ids when the feed gives none
                if(TextUtils.isEmpty(dl2) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(tn)) {
                    // With pub code "X1", shortName matching pn, tn "news" and uid "123", this
                    // yields the scheme followed by
                    // "://open-$|$-pub=X1-$|$-type=news-$|$-domain=t-$|$-id=123". If pn is "DEF"
                    // with lid "7", "-$|$-subPub=7:DEF" is inserted after the pub segment.
                    dl2 = context.getResources().getString(R.string.deep_link_scheme) + "://open-$|$-pub=" + pubLang.code +
                            (pubLang.shortName.equalsIgnoreCase(pn) ? "" : "-$|$-subPub=" + lid + ":" + pn) + "-$|$-type="+ tn +
                            "-$|$-domain=t-$|$-id=" + uid;
                }

                notificationModel = new NotificationModel();
                notificationModel.setNetwork(headline);
                notificationModel.setDeepLink(dl2);
                notificationModel.setSubtitle(type);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return notificationModel;
    }

    /**
     * The view is registered as both response and error listener. `RawJsonPostRequest` parses the
     * body into `BreakingNewsModel`, which `onResponse` checks for with `instanceof`.
     */
    private void getTickerString() {

        String breakingNewsUrl = masterFeed.getUrls().breakingNewsUrl();
        if (!TextUtils.isEmpty(breakingNewsUrl)) {
            RawJsonPostRequest apiReq = new RawJsonPostRequest(BreakingNewsModel.class, breakingNewsUrl,
                    BreakingNewsView.this, this);
            // Submission goes through the helper passed to `init`, which must be set before
            // `setupViews` reaches this call.
            requestQueue.submit(apiReq);
        }
    }
}
