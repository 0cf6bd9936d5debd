/*
 * Shared base for prompts that show a DorlaViaNewsListItem. It binds the title and the close and
 * content click targets. Taps, and background dismissals forwarded by BaseSnackbar, are logged
 * with analytics under the subclass's getActionName. A content tap opens the item's deep link.
 * When the prompt appears, the item's UID is recorded and a per-day display counter is stored as
 * the given count plus one.
 */
package prompt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.BottomPromptStore;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import analytics.AnalyticsEvents;
import app.resources2.ViewIds;

import news.app.SharedCacheHolder;

public abstract class NewsItemSnackbar extends BaseSnackbar implements View.OnClickListener {
    /**
     * Set by the caller before show; onShown writes this value plus one back to the tracker.
     */
    int displayCount;
    /**
     * Package-private so that subclasses can read the item in their own bindViews.
     */
    DorlaViaNewsListItem newsItem;
    PublicationsManager.PubLang pubLang;
    int priority;
    String sectionLabel;

    @Override
    public void onDismissed(Context context) {
        AnalyticsEvents.trackSnackbarAction(context, this.pubLang, getActionName(), "Background - " + this.sectionLabel);
    }

    public abstract String getActionName();

    @Override
    public int getDuration() {
        return this.priority;
    }

    @Override
    public void bindViews(View layoutView) {
        layoutView.findViewById(ViewIds.closeButton).setOnClickListener(this);
        LanguageFontTextView textView = layoutView.findViewById(ViewIds.titleText);
        // A non-empty caption is parsed as a numeric language id. A caption that is not numeric
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(this.newsItem.getCaption())) {
            textView.setLanguage(Integer.parseInt(this.newsItem.getCaption()));
        }
        textView.setText(this.newsItem.getTitle());
        layoutView.findViewById(ViewIds.contentContainer).setOnClickListener(this);
    }

    @Override
    protected void initialize(Context context) {
        this.pubLang = PublicationsManager.PubLang.fromPreferences(context);
        this.sectionLabel = AppUtils.getSelectedLangsJoinedDefault(context, ",");
    }

    @Override
    public void onShown(Context context) {
        BottomPromptStore.getInstance(context).recordPrompt(this.newsItem.getUID());
        // For example, after setDisplayCount(2), this stores 3 under
        // "key_prompt_display_count_per_day".
        SharedCacheHolder.createTracker(context).putInt("key_prompt_display_count_per_day", this.displayCount + 1);
    }

    /**
     * The value becomes the duration in seconds that BaseSnackbar passes to the snackbar.
     */
    public void setPriority(int priority) {
        this.priority = priority;

    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void setNewsItem(DorlaViaNewsListItem dorlaViaNewsListItem) {
        this.newsItem = dorlaViaNewsListItem;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.closeButton) {
            AnalyticsEvents.trackSnackbarAction(view.getContext(), this.pubLang, getActionName(), "Cross - " + this.sectionLabel);
            dismiss();
        } else if (view.getId() == ViewIds.contentContainer) {
            AnalyticsEvents.trackSnackbarAction(view.getContext(), this.pubLang, getActionName(), "" + this.sectionLabel);
            Context context = view.getContext();
            String deepLink = this.newsItem.getDeepLink();
            // The title is converted to a String here because openDeeplink takes it in that form.
            String title = this.newsItem.getTitle().toString();
            // This uses the pubLang captured in initialize, not a fresh read from preferences.
            PublicationsManager.PubLang pubLang = this.pubLang;
            DeeplinkLauncher.openDeeplink(context, null, deepLink, title, pubLang.code, pubLang.languageId, "Top");
            dismiss();
        }
    }
}
