/*
 * Prompt asking the user to turn the sticky feature on or off. Its icon, message and button labels
 * come from the LangPubBundle's translations. Allow sets "flashCardswitchnew", clears the SolroNex
 * tag and sets the flash popup tag. Cancel clears the flash popup tag. Each choice, and each
 * background dismissal, is logged under "EnableSticky - Action" with a label suffixed by the
 * selected languages.
 */
package prompt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import analytics.AnalyticsEvents;
import app.promo.LangPubBundle;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import news.app.SharedCacheHolder;

public class StickySnackbar extends BaseSnackbar implements View.OnClickListener {
    /**
     * Must be set through setItem before show, because bindViews reads it without a null check.
     */
    private LangPubBundle item;
    private PublicationsManager.PubLang pubLang;
    private String sectionLabel;

    @Override
    public void onDismissed(Context context) {
        AnalyticsEvents.trackSnackbarAction(context, this.pubLang, "EnableSticky - Action", "Background - " + this.sectionLabel);
    }

    @Override
    public int getDuration() {
        // A fixed ten-second display, independent of any priority.
        return 10;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.actionPromptLayout;
    }

    @Override
    public void bindViews(View layoutView) {
        ImageView iconView = (ImageView) layoutView.findViewById(ViewIds.promptImage);
        LanguageFontTextView textView = (LanguageFontTextView) layoutView.findViewById(ViewIds.messageText);
        LanguageFontTextView cancelView = (LanguageFontTextView) layoutView.findViewById(ViewIds.negativeButton);
        LanguageFontTextView allowView = (LanguageFontTextView) layoutView.findViewById(ViewIds.positiveButton);
        // The layout is shared with LauncherShortcutSnackbar; only the icon and the texts differ.
        iconView.setImageResource(DrawableIds.solroNexIcon);
        TranslationsCache langBundle = this.item.getLanguageBundle();
        textView.setLanguage(langBundle.getLanguageId());
        textView.setText(langBundle.getTranslations().getSolroNexMessage());
        cancelView.setLanguage(langBundle.getLanguageId());
        cancelView.setText(langBundle.getTranslations().getStickySwitchOff());
        cancelView.setOnClickListener(this);
        allowView.setLanguage(langBundle.getLanguageId());
        allowView.setText(langBundle.getTranslations().getStickySwitchOn());
        allowView.setOnClickListener(this);
    }

    @Override
    protected void initialize(Context context) {
        this.pubLang = PublicationsManager.PubLang.fromPreferences(context);
        // Stored here because onClick and onDismissed append it to every analytics label.
        this.sectionLabel = AppUtils.getSelectedLangsJoinedDefault(context, ",");
    }

    @Override
    public void onShown(Context context) {
        // Each time the prompt appears, the "flashCardAlertSessionnew" counter in the shared
        // tracker is reset to 0.
        SharedCacheHolder.createTracker(context).putInt("flashCardAlertSessionnew", 0);
    }

    public void setItem(LangPubBundle langPubBundle) {
        this.item = langPubBundle;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (view.getId() == ViewIds.positiveButton) {
            // The tracker flag is written before the two AppUtils tags change, and the analytics
            // event is sent before the dismiss.
            SharedCacheHolder.createTracker(context).putBoolean("flashCardswitchnew", true);
            AppUtils.setSolroNexTag(context, false);
            AppUtils.setFlashPopupTag(context, true);
            AnalyticsEvents.trackSnackbarAction(context, this.pubLang, "EnableSticky - Action", "Allow - " + this.sectionLabel);
            dismiss();
        } else if (view.getId() == ViewIds.negativeButton) {
            // Cancel changes only the flash popup tag; it leaves "flashCardswitchnew" and the
            // SolroNex tag as they are.
            AppUtils.setFlashPopupTag(context, false);
            AnalyticsEvents.trackSnackbarAction(context, this.pubLang, "EnableSticky - Action", "Cancel - " + this.sectionLabel);
            dismiss();
        }
    }
}
