/*
 * Turns the article screen's analytics items into calls on AnalyticsEvents, DmpAnalytics,
 * RemoteLogger and the Volley helper. Every GA named event goes through trackNamed, which resolves
 * the item's publication to a PubLang through pubLangOf; each public method only chooses the
 * action and the label. DMP search events and screen events use the same PubLang lookup. The
 * partner tracking hit is the only network request made here, and it is queued on the injected
 * VolleyRequestHelper.
 */
package app.events;

import android.content.Context;
import android.text.TextUtils;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.image.StringRequest;
import app.logging2.RemoteLogger;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleBbcEventItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleDmpItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAScreenEventItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Sends the article screen's analytics: named events, DMP interest and screen events, and the
 * partner tracking hit. Appsee and Apsalar have no SDK in this app, so their calls are only logged.
 */
public class ArticleShowEventsDetailImpl implements ArticleShowEventsDetail {

    private final Context context;
    private final VolleyRequestHelper volleyRequestHelper;

    public ArticleShowEventsDetailImpl(Context context, VolleyRequestHelper volleyRequestHelper) {
        this.context = context;
        this.volleyRequestHelper = volleyRequestHelper;
    }

    /**
     * A null PublicationInformation gives a null PubLang, which is passed on to the analytics call
     * instead of handing null to AppUtils.
     */
    private PublicationsManager.PubLang pubLangOf(PublicationInformation information) {
        return information != null ? AppUtils.buildPubLangFromInfo(context, information) : null;
    }

    /**
     * The event name always comes from the item; callers only change the action and the label.
     */
    private void trackNamed(ArticleGAEventItem item, String action, String label) {
        AnalyticsEvents.trackNamedEvent(context, pubLangOf(item.getPublicationInformation()),
                item.getEventName(), action, label);
    }

    @Override
    public void gaArticleDetailLoadFailedEvent(ArticleGAEventItem articleGAEventItem, String scratchCardAdFailure, Exception e) {
        // The exception is logged first. The failure text then replaces the label, and the item's
        // own action is kept.
        RemoteLogger.printException(e);
        trackNamed(articleGAEventItem, articleGAEventItem.getEventAction(), scratchCardAdFailure);
    }

    @Override
    public void gaTrackEvent(ArticleGAEventItem articleGAEventItem) {
        trackNamed(articleGAEventItem, articleGAEventItem.getEventAction(), articleGAEventItem.getEventLabel());
    }

    @Override
    public void gaTrackEventTwitterTap(ArticleGAEventItem articleGAEventItem, String twitterShareTapped) {
        trackNamed(articleGAEventItem, twitterShareTapped, articleGAEventItem.getEventLabel());
    }

    @Override
    public void appseeTrackScreenEvent(String articleShowScreen) {
        RemoteLogger.debug("Appsee", articleShowScreen);
    }

    @Override
    public void apsalarTrackEvent(String von_article) {
        RemoteLogger.debug("Apsalar", von_article);
    }

    @Override
    public void dmpTrackEvent(ArticleDmpItem articleDmpItem) {
        DmpAnalytics.sendSearchEventAsync(context, pubLangOf(articleDmpItem.getPublicationInformation()),
                articleDmpItem.getAnalyticsText(), articleDmpItem.getIsSection(), articleDmpItem.getIsFromSearch());
    }

    @Override
    public void gaTrackScreenEvent(ArticleGAScreenEventItem screenEventItem) {
        // Only the photo type maps to PHOTO_STORY. Every other type, null included since == just
        // yields false, is reported as ARTICLE_SHOW.
        ScreenTemplate template = screenEventItem.getArticleShowType() == ArticleShowType.photo
                ? ScreenTemplate.PHOTO_STORY : ScreenTemplate.ARTICLE_SHOW;
        DmpAnalytics.sendScreenEventWithExtra(context, template, screenEventItem.getAnalyticsText(),
                pubLangOf(screenEventItem.getPublicationInformation()), screenEventItem.getSectionName());
    }

    @Override
    public void gaTrackSwipeEvent(ArticleGAEventItem articleGAEventItem, String regionId) {
        String label = articleGAEventItem.getEventLabel();
        // A region id is appended after a slash, so label "top" with region "r1" becomes "top/r1".
        // An empty or null region leaves the label unchanged.
        trackNamed(articleGAEventItem, articleGAEventItem.getEventAction(),
                TextUtils.isEmpty(regionId) ? label : label + "/" + regionId);
    }

    /**
     * One GET of the partner's tracking url; a failure is not retried.
     */
    @Override
    public void bbcTrackScreenEvent(ArticleBbcEventItem articleBbcEventItem) {
        String url = articleBbcEventItem.getTrackingUrl();
        // Nothing is sent for an empty url or when no request helper was given.
        if (TextUtils.isEmpty(url) || volleyRequestHelper == null) {
            return;
        }
        // Null is passed for both callbacks, so this class never reads the response or the error.
        Request<String> request = new StringRequest(Request.Method.GET, url, null, null);
        volleyRequestHelper.submit(request);
    }
}
