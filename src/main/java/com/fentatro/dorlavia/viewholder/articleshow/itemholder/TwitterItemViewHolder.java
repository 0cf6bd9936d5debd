/*
 * Shows an embedded tweet in a WebView placed inside a container view. On bind, it parses the
 * item's id. It then either reuses tweet data already cached for that id, or asks the controller
 * to load the tweet and subscribes to the controller's tweet stream on the main-thread scheduler
 * passed in. Each tweet received is rendered in the holder's single reusable WebView, which is
 * moved into the container and given the tweet's HTML; the container is then shown and the data
 * cached by id. Tapping the container passes the id and data to the controller and sends a tap
 * analytics event.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTwitterViewItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TwitterItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

import java.util.HashMap;

public class TwitterItemViewHolder extends RvViewHolder<TwitterItemController> {

    FrameLayout webViewContainer;
    private WebView webView;
    /**
     * The tweet subscription is observed on this scheduler, so rendering into the WebView runs on
     * the thread it supplies.
     */
    private final Scheduler mainThreadScheduler;
    private CompositeDisposable compositeDisposable;
    /**
     * Tweets already received by this holder, keyed by id. It is created lazily in bindView and
     * kept across binds, so binding the same id again renders without a new load.
     */
    private HashMap<Long, TweetDataItem> twitterResultData;

    public TwitterItemViewHolder(View itemView, int adapterPosition, Scheduler mainThreadScheduler) {
        super(itemView);
        this.mainThreadScheduler = mainThreadScheduler;
        initView(itemView);
    }

    private void clickOnTwitterView(long twitterId, TweetDataItem tweetData){
        getController().onClick(twitterId,tweetData);
        sendAnalyticsForTwitterClick();
    }


    /**
     * The WebView is detached from any earlier parent before being added, because addView throws
     * if the child already has a parent. removeAllViews clears the container first.
     */
    private WebView fillWebView(long twitterId, TweetDataItem tweetData) {
        webView = retrieveWebView(twitterId, tweetData);
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webViewContainer.removeAllViews();
        webViewContainer.addView(webView);
        loadTwitterView(tweetData, webView);
        return webView;
    }

    private ArticleGAEventItem getAnalyticsItemTwitter() {
        ArticleTwitterViewItem articleTwitterViewItem = getArticleTwitterViewItem();
        // Builds a tap event labelled with the item's title and carrying its publication
        // information.
        return ArticleGAEventItem.builder().setEventName("Embed-Twitter")
                .setEventAction("Tap")
                .setEventLabel(articleTwitterViewItem.getTitle())
                .setPublicationInformation(articleTwitterViewItem.getPublicationInformation())
                .build();
    }

    private ArticleTwitterViewItem getArticleTwitterViewItem() {
        ArticleElementItem articleElementItem =  getController().getItem();
        return (ArticleTwitterViewItem)articleElementItem.getArticleElement();
    }

    private void handleTouchListener(WebView webView) {
        // The embedded tweet consumes every touch itself
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    private void initView(View itemView) {
        webViewContainer = itemView.findViewById(AppResources.ViewIds.webViewContainer);


    }

    private void loadTwitterData(long twitterId) {
        getController().loadTwitter(twitterId);
    }

    private void loadTwitterView(TweetDataItem tweetData, WebView webView) {
        String twitterHtml = tweetData.getHtml();
        webView.loadDataWithBaseURL(null, twitterHtml, "text/html", "UTF-8", null);
        // The container stays GONE from bindView until this point, so it appears only after the
        // HTML has been handed to the WebView.
        webViewContainer.setVisibility(View.VISIBLE);
    }


    private void observeTweetData(final long twitterID) {

        DisposableOnNextObserver<TweetDataItem> tweetDataItemObserver = new DisposableOnNextObserver<TweetDataItem>() {
            @Override
            public void onNext(TweetDataItem tweetData) {
                // The tweet is rendered first and then cached, so the cache only holds tweets that
                // were passed to showTwitterView.
                showTwitterView(twitterID, tweetData);
                twitterResultData.put(twitterID, tweetData);
            }
        };
        // Every emission from the controller is shown and cached under the twitterID captured when
        // this bind subscribed.
        getController().observeTwitterData()
                .observeOn(mainThreadScheduler)
                .subscribe(tweetDataItemObserver);
        compositeDisposable.add(tweetDataItemObserver);
    }

    /**
     * Settings and touch handling are applied only when the WebView is first created. The click
     * listener is set again on every call, so it keeps the id and data of the tweet shown.
     */
    private WebView retrieveWebView(long twitterId, TweetDataItem tweetData) {
        setClick(twitterId,tweetData);
        if (webView != null) {
            return webView;
        }

        // This local variable shadows the field. The callers store the returned view in the field,
        // which is what makes later calls reuse it.
        WebView webView = new WebView(webViewContainer.getContext());
        setWebViewSetting(webView);
        handleTouchListener(webView);
        return webView;
    }

    private void sendAnalyticsForTwitterClick() {
        getController().getArticleShowEventsDetail().gaTrackEventTwitterTap(getAnalyticsItemTwitter(),null);
    }

    private void setClick(long twitterID, TweetDataItem tweetData) {
        webViewContainer.setClickable(true);
        webViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnTwitterView(twitterID,tweetData);
            }
        });
    }

    private void setWebViewSetting(WebView webView) {
        webView.setEnabled(false);
        // The width fills the container and the height wraps the content, so the container grows
        // to the tweet's rendered height.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    private void showTwitterView(long twitterId, TweetDataItem tweetData) {
        webView = fillWebView(twitterId, tweetData);
    }


    @Override
    protected void bindView() {
        compositeDisposable = new CompositeDisposable();
        ArticleTwitterViewItem articleTwitterViewItem = getArticleTwitterViewItem();
        // If the id is not a number, parsing throws, the stack trace is printed and the id stays
        // 0, so the tweet is loaded and cached under 0.
        long twitterID = 0;
        try {
            twitterID = Long.parseLong(articleTwitterViewItem.getID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The container is hidden until a tweet is rendered; loadTwitterView makes it visible
        // again.
        webViewContainer.setVisibility(View.GONE);
            // For example, binding id 42 again after its data has arrived renders it at once, with
            // no load and no new subscription.
            if (twitterResultData != null && twitterResultData.containsKey(twitterID)) {
                showTwitterView(twitterID, twitterResultData.get(twitterID));
            } else {
                if (twitterResultData == null) {
                    twitterResultData = new HashMap<>();
                }
                twitterResultData.remove(twitterID);
                // The controller is asked to load the tweet, and the result arrives through the
                // subscription made on the next line.
                loadTwitterData(twitterID);
                observeTweetData(twitterID);
            }
    }

    @Override
    protected void unBindView() {
        // Stops the tweet subscription, so a load that finishes after unbind does not render into
        // this holder.
        compositeDisposable.dispose();
    }
}
