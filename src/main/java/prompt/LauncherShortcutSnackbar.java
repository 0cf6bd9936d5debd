/*
 * Prompt offering a home-screen shortcut to the app. bindViews fills the icon, message and two
 * buttons from the LangPubBundle's translations. The positive button adds a shortcut built from
 * this package's launch intent and stores a "launcher_short_cut_added" flag. The negative button
 * stores a "launcher_skip" flag. Both buttons dismiss the prompt, and the lifecycle hooks do
 * nothing.
 */
package prompt;

import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.promo.LangPubBundle;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import news.app.SharedCacheHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LauncherShortcutSnackbar extends BaseSnackbar implements View.OnClickListener {
    private LangPubBundle item;

    private Intent buildLauncherIntent(Context context) {
        // Returns the package's default launch intent. PackageManager returns null if the package
        // has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Override
    public void onDismissed(Context context) {
    }

    @Override
    public int getDuration() {
        // A fixed duration of ten seconds, independent of any priority.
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
        LanguageFontTextView skipText = (LanguageFontTextView) layoutView.findViewById(ViewIds.negativeButton);
        LanguageFontTextView addText = (LanguageFontTextView) layoutView.findViewById(ViewIds.positiveButton);
        iconView.setImageResource(DrawableIds.launcherShortcutIcon);
        // setItem must be called before show, because the bundle is read here without a null
        // check.
        TranslationsCache languageBundle = this.item.getLanguageBundle();
        // Each text view is given the bundle's language id before its text, so the translated
        // string is rendered in that language's font.
        textView.setLanguage(languageBundle.getLanguageId());
        textView.setText(languageBundle.getTranslations().getLanguagesInstallShortCutTitle());
        skipText.setLanguage(languageBundle.getLanguageId());
        skipText.setText(languageBundle.getTranslations().getLanguagesNotNow());
        skipText.setOnClickListener(this);
        addText.setLanguage(languageBundle.getLanguageId());
        addText.setText(languageBundle.getTranslations().getLanguagesInstallActionText());
        addText.setOnClickListener(this);
    }

    @Override
    protected void initialize(Context context) {
    }

    @Override
    public void onShown(Context context) {
    }

    public void setItem(LangPubBundle langPubBundle) {
        this.item = langPubBundle;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        PublicationsManager.PubLang.fromPreferences(context);
        if (view.getId() == ViewIds.positiveButton) {
            AppUtils.addShortcut(context, buildLauncherIntent(context));
            // The flag is written after the shortcut request, in the shared tracker, under the key
            // "launcher_short_cut_added".
            SharedCacheHolder.createTracker(context).putBoolean("launcher_short_cut_added", true);
            dismiss();
        } else if (view.getId() == ViewIds.negativeButton) {
            // Skipping also records a flag, which is kept separately from the added flag.
            SharedCacheHolder.createTracker(context).putBoolean("launcher_skip", true);
            dismiss();
        }
    }
}
