package prompt;

import android.content.Context;
import android.view.View;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.news.BreakingNewsListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.sybezo.imageloader.imageview.TOIImageView;

import app.analytics3.BottomPromptStore;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.ImageHelper;
import analytics.AnalyticsEvents;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

/**
 * Prompt for a breaking-news item. The caller sets the item and the priority, and show then binds
 * title, text and an optional image. Taps on close or content are logged with analytics labels
 * built in initialize; a content tap also opens the item's deep link. Showing records the item id
 * with BottomPromptStore so the prompt can be tracked.
 */
public class BreakingNewsSnackbar extends BaseSnackbar implements View.OnClickListener {
    private BreakingNewsListItem newsItem;
    /**
     * Returned as the duration in seconds. It stays -1 until setPriority is called.
     */
    private int priority = -1;
    private String sectionLabel;
    private PublicationsManager.PubLang pubLang;

    @Override
    public void onDismissed(Context context) {
        // sectionLabel and pubLang come from initialize, which show always runs before the
        // snackbar can be dismissed.
        AnalyticsEvents.trackSnackbarAction(context, this.pubLang, "BreakingNews - Action", "Background - " + this.sectionLabel);
    }

    @Override
    public int getDuration() {
        return this.priority;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.newsPromptLayout;
    }

    @Override
    public void bindViews(View layoutView) {
        TOIImageView thumbImage = layoutView.findViewById(ViewIds.promptImage);
        LanguageFontTextView txtTitle = layoutView.findViewById(ViewIds.messageText);
        txtTitle.setText(this.newsItem.getText());
        txtTitle.setLanguage(this.newsItem.getLang());
        // The image is checked with getImageUrl but loaded from getImageUrlData.
        if (this.newsItem.getImageUrl() != null) {
            thumbImage.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(thumbImage, this.newsItem.getImageUrlData());
        } else {
            thumbImage.setVisibility(View.GONE);
        }
        // Both clickable views share this listener, and onClick tells them apart by view id.
        layoutView.findViewById(ViewIds.closeButton).setOnClickListener(this);
        LanguageFontTextView txtText = layoutView.findViewById(ViewIds.titleText);
        txtText.setLanguage(this.newsItem.getLang());
        txtText.setText(this.newsItem.getTitle());
        layoutView.findViewById(ViewIds.contentContainer).setOnClickListener(this);
    }

    @Override
    protected void initialize(Context context) {
        this.pubLang = PublicationsManager.PubLang.fromPreferences(context);
        // The joined list of selected languages is appended to each analytics label, for example
        // "Cross - " followed by that list.
        this.sectionLabel = AppUtils.getSelectedLangsJoinedDefault(context, ",");
    }

    @Override
    public void onShown(Context context) {
        // Runs from the snackbar callback once the prompt is on screen, so newsItem must already
        // be set.
        BottomPromptStore.getInstance(context).recordPrompt(this.newsItem.getItemId());
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Must be called before show, because bindViews and onShown read this item without a null
     * check.
     */
    public void setNewsItem(BreakingNewsListItem breakingNewsListItem) {
        this.newsItem = breakingNewsListItem;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.closeButton) {
            // Logs the tap before dismissing, so the event is sent while the view context is still
            // available.
            AnalyticsEvents.trackSnackbarAction(view.getContext(), this.pubLang, "BreakingNews - Action", "Cross - " + this.sectionLabel);
            dismiss();
        } else if (view.getId() == ViewIds.contentContainer) {
            AnalyticsEvents.trackSnackbarAction(view.getContext(), this.pubLang, "BreakingNews - Action", "" + this.sectionLabel);
            // Unlike the analytics calls, the deep link reads PubLang from preferences again
            // instead of using the field set in initialize.
            PublicationsManager.PubLang defaultPubLang = PublicationsManager.PubLang.fromPreferences(view.getContext());
            DeeplinkLauncher.openDeeplink(view.getContext(), null, this.newsItem.getDeepLink(), this.newsItem.getTitle(), defaultPubLang.code, defaultPubLang.languageId, "Top");
            dismiss();
        }
    }
}
