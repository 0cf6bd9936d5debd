/*
 * Shows a full-screen, frameless dialog fragment that offers to switch the publication language.
 * bindViews must run first: it reads the publication from preferences and the selected-language
 * string, and fills the title and button texts from that publication's translations. It also
 * schedules an optional timed dismissal, logs a view event and stores a flag in the shared cache.
 * Clicks on the change button, cancel button and background all come back to onClick. Each one
 * logs an action with the source string as a suffix. Change then opens a deep link for the
 * publication's code, while cancel and background only dismiss.
 */
package app.dialog;

import app.recycler.BaseFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.fragment.BundleArgs;
import app.feed.AppUtils;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Dialog prompting the user to change the publication.
 */
public class ChangeLssDialog extends BaseFragment {
    /**
     * Set in bindViews from preferences. onClick, onCancel and openPublicationChange read it, so
     * they depend on bindViews having run.
     */
    private PublicationsManager.PubLang pubLang;
    /**
     * Selected languages joined with "," in bindViews. It is appended to every analytics label,
     * for example "Cancel-" followed by that string.
     */
    private String source;
    /**
     * Seconds before the dialog closes by itself, read from the publication config. Zero or a
     * negative value schedules nothing.
     */
    private int autoDismiss;

    /**
     * Posts to the main looper, so the dismissal runs on the UI thread whichever thread calls
     * this. A value of 5 gives a 5000 ms delay.
     */
    private void scheduleAutoDismiss() {
        if (autoDismiss > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The fragment may already have been closed by a click before the delay
                        // ends. The isAdded check skips dismissing a fragment that is no longer
                        // attached.
                        if (isAdded())
                            dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, autoDismiss * 1000);
        }
    }

    /**
     * Opens the publication change through a deep link rather than by starting a screen directly,
     * then closes the dialog.
     */
    private void openPublicationChange(Context context) {
        BundleArgs.withPubLang(null, pubLang).putBoolean("skingPub", true);
        // Embeds the publication code in the link, with a fixed "type=lss" part.
        AppUtils.openDeepLink(context, "dorlavia://open-$|$-pub=" + pubLang.code + "-$|$-type=lss");
        dismiss();
    }

    @Override
    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public ChangeLssDialog.ViewHolder getHolder() {
        return (ChangeLssDialog.ViewHolder) super.getHolder();
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.changeLssDialog;
    }

    /**
     * Any exception from the base dismiss is printed and swallowed, so the click paths and the
     * timer can call it without guarding it themselves.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back press or outside touch is logged under the "ChangeLSS - View"
        // category with a "Background-" prefix. A tap on the background layout is logged under
        // "ChangeLSS - Action" instead.
        AnalyticsEvents.trackSnackbarAction(getContext(), this.pubLang, "ChangeLSS - View", "Background-" + this.source);
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. The three ids are the ones the ViewHolder registered this fragment
        // for, and any other id falls through to the base class.
        if (v.getId() == ViewIds.changeButton) {
            AnalyticsEvents.trackSnackbarAction(getContext(), this.pubLang, "ChangeLSS - Action", "Change-" + this.source);
            openPublicationChange(v.getContext());
        } else if (v.getId() == ViewIds.cancelButton) {
            AnalyticsEvents.trackSnackbarAction(getContext(), this.pubLang, "ChangeLSS - Action", "Cancel-" + this.source);
            dismiss();
        } else if (v.getId() == ViewIds.backgroundLayout) {
            AnalyticsEvents.trackSnackbarAction(getContext(), this.pubLang, "ChangeLSS - Action", "Background-" + this.source);
            dismiss();
        } else super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, DialogFragment.STYLE_NO_FRAME);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Colour 0 is fully transparent ARGB, so the window draws no background of its own and
        // only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    protected void bindViews(BaseHolder vh, Bundle savedInstanceState) {
        super.bindViews(vh, savedInstanceState);
        // The publication must be read first, because the translations lookup and the auto-dismiss
        // config are both keyed by it.
        this.pubLang = PublicationsManager.PubLang.fromPreferences(getActivity());
        this.source = AppUtils.getSelectedLangsJoinedDefault(getActivity(), ",");
        TRANSLATIONS translations = ManagersHub.getInstance(getActivity()).getTranslationsById(this.pubLang.languageId);
        this.autoDismiss = ManagersHub.getInstance(getActivity()).getPubConfig(this.pubLang).getChangeLanguageAutoDismiss();
        scheduleAutoDismiss();

        // The static accessors read the holder's private views. The holder comes from getHolder,
        // cast to this dialog's own ViewHolder type.
        ViewHolder.getTitleView(getHolder()).setText(translations.getChangeLanguage());
        ViewHolder.getChangeView(getHolder()).setText(translations.getChange());
        ViewHolder.getCancelView(getHolder()).setText(translations.getDialogCancel());

        AnalyticsEvents.trackSnackbarAction(getContext(), this.pubLang, "ChangeLSS - View", this.source);

        // Records a true value under "key_remove_lang_selection_banner" each time the dialog binds
        // its views.
        SharedCacheHolder.createTracker(getContext()).putBoolean("key_remove_lang_selection_banner", true);
    }

    /**
     * Looks up the title, the two buttons and the background layout. It registers the enclosing
     * dialog as the click listener for the three clickable views, so their clicks reach the
     * dialog's onClick.
     */
    public class ViewHolder extends BaseHolder {
        private RelativeLayout backgroundLayout;
        private LanguageFontTextView cancelView;
        private LanguageFontTextView changeView;
        private LanguageFontTextView titleView;

        ViewHolder(View view) {
            super(view);
            this.cancelView = (LanguageFontTextView) view.findViewById(ViewIds.cancelButton);
            this.changeView = (LanguageFontTextView) view.findViewById(ViewIds.changeButton);
            this.titleView = (LanguageFontTextView) view.findViewById(ViewIds.lssTitle);
            this.backgroundLayout = (RelativeLayout) view.findViewById(ViewIds.backgroundLayout);
            this.backgroundLayout.setOnClickListener(ChangeLssDialog.this);
            this.changeView.setOnClickListener(ChangeLssDialog.this);
            this.cancelView.setOnClickListener(ChangeLssDialog.this);
        }

        static LanguageFontTextView getCancelView(ViewHolder viewHolder) {
            return viewHolder.cancelView;
        }

        static LanguageFontTextView getChangeView(ViewHolder viewHolder) {
            return viewHolder.changeView;
        }

        static LanguageFontTextView getTitleView(ViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }
}
