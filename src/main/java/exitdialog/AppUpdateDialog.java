/*
 * Shows a non-cancelable app update prompt in a soft or forced mode set by setForceUpdate, with
 * texts from the optional TranslationsCache given to setUpdateConfig. Both setters must be called
 * before the view is built, since bindViews reads them once. Update opens the Play Store; in soft
 * mode it also closes the dialog, while in forced mode the later button is hidden and the dialog
 * stays open. Each click is tracked with a label built from the selected languages.
 */
package exitdialog;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import app.analytics3.TranslationsCache;
import app.feed.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.push.AppUpdateNotificationModel;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.utils.ShareUtils;

public class AppUpdateDialog extends DialogFragment implements View.OnClickListener {

    private PubLang language;
    private TranslationsCache updateConfig;
    /**
     * Filled in bindViews with the selected languages joined by commas, and only used inside the
     * analytics label.
     */
    private String errorCode;
    private boolean forceUpdate = false;

    /**
     * For selected languages joined as "a,b" this yields "605 - a,b".
     */
    private String getErrorText(){
        return "605 - " + errorCode;

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.positiveButton) {
            ShareUtils.openPlayStore(v.getContext());
            // In forced mode the Play Store opens but the dialog stays up, so it shows again when
            // the user returns.
            if (forceUpdate) {
                trackClick(v, "Update-ForceDialogue");
            } else {
                trackClick(v, "Update-SoftDialogue");
                dismiss();
            }
        } else if (v.getId() == ViewIds.negativeButton) {
            trackClick(v, "UpdateLater-SoftDialogue");
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = PubLang.fromPreferences(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setUpDialog();
        return inflater.inflate(ResourceIds.dialogAppUpdate, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        bindViews(v);
    }

    private void trackClick(View v, String source) {
        AnalyticsEvents.trackAppUpdate(v.getContext(), language, source,
                getErrorText());

    }

    private void bindViews(final View v) {
        this.errorCode = AppUtils.getSelectedLangsJoinedDefault(getActivity(), ",");
        LanguageFontTextView tvTitle = v.findViewById(ViewIds.titleText);
        LanguageFontTextView tvDesc = v.findViewById(ViewIds.descriptionText);
        LanguageFontTextView tvUpdate = v.findViewById(ViewIds.positiveButton);
        LanguageFontTextView tvLater = v.findViewById(ViewIds.negativeButton);
        tvLater.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);

        // The update config's language wins over the preference language; this local variable
        // shadows the field of the same name.
        int language;
        if (null != updateConfig) {
            language = updateConfig.getLanguageId();
        } else {
            language = this.language.languageId;
        }

        tvTitle.setLanguage(language);
        tvDesc.setLanguage(language);
        tvUpdate.setLanguage(language);
        tvLater.setLanguage(language);

        // Texts are set only when both the config and its notification model exist; otherwise the
        // layout's defaults remain, and the later button gets no listener even in soft mode.
        if (null != updateConfig) {
            AppUpdateNotificationModel model = updateConfig.getTranslations().getAppUpdateNotification();
            if (model != null) {
                tvTitle.setText(model.getAppUpdateDialogTitle());
                tvUpdate.setText(model.getAppUpdate());
                tvLater.setText(model.getAppUpdateLater());
                if (forceUpdate) {
                    tvDesc.setText(model.getAppUpdateDialogForce());
                } else {
                    tvDesc.setText(model.getAppUpdateDialog());
                    tvLater.setOnClickListener(this);
                }
            }
        }
        // The update button is always clickable, whether or not texts were loaded.
        tvUpdate.setOnClickListener(this);
    }


    private void setUpDialog() {
        if (null != getDialog()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setUpdateConfig(TranslationsCache updateConfig) {
        this.updateConfig = updateConfig;
    }
}
