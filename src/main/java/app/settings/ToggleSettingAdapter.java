package app.settings;

import app.analytics3.DataSharingCache;
import app.prefs.PreferenceStore2;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.EulaConsentManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

/**
 * Binds a data-sharing switch to the boolean preference prefKey. When the preference is unset, it
 * defaults to whether the EULA is accepted. Each user toggle writes the preference, logs a "Tap"
 * On or Off analytics event, and enables or disables data sharing through the DataSharingCache
 * returned by the application's getVideoPlayerManager. Turning it on also accepts the EULA.
 */
public class ToggleSettingAdapter extends EmptyStateAdapter implements CompoundButton.OnCheckedChangeListener {

    private final String label;
    private final String prefKey;
    private final int language;
    private final PublicationsManager.PubLang pubLang;


    public ToggleSettingAdapter(PublicationsManager.PubLang pubLang,
                                TRANSLATIONS translations,
                                int language,
                                int typeId,
                                String prefKey) {
        super(typeId);
        this.prefKey = prefKey;
        // The translated data-sharing label is followed by two spaces.
        this.label = translations.getDataSharing() + "  ";
        this.language = language;
        this.pubLang = pubLang;
    }


    private void bindSwitchState(Context context, ToggleViewHolder holder) {
        ToggleViewHolder.getTitle(holder).setText(label);
        // The listener is removed while the stored state is applied, so that rebinding does not
        // write the preference, send analytics or change data sharing.
        ToggleViewHolder.getSwitch(holder).setOnCheckedChangeListener(null);
        EulaConsentManager instance = EulaConsentManager.getInstance(context);
        // When prefKey has never been written, the switch shows the current EULA acceptance
        // instead of a fixed default.
        boolean isChecked = getPreferences(context).getBoolean(prefKey, instance.isEulaAccepted());
        ToggleViewHolder.getSwitch(holder).setChecked(isChecked);
        ToggleViewHolder.getSwitch(holder).setOnCheckedChangeListener(this);
    }

    private PreferenceStore2 getPreferences(Context context) {
        return SharedCacheHolder.createTracker(context);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        ToggleViewHolder typedHolder = (ToggleViewHolder) holder;
        bindSwitchState(typedHolder.getItemView().getContext(), typedHolder);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int typeId, int position) {
        return new ToggleViewHolder(typeId, context, parent, language);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is written before the side effects, so a later bind shows the new state
        // even if they fail.
        getPreferences(buttonView.getContext()).putBoolean(prefKey, isChecked);

        AnalyticsEvents.trackInstalledAppData(
                buttonView.getContext(),
                this.pubLang,
                "Tap",
                isChecked ? "On" : "Off");

        DataSharingCache dataSharingCache = ((SharedApplication) AppComponentManager
                .getInstance(buttonView.getContext())).getVideoPlayerManager();
        // Only the on branch accepts the EULA; switching off disables data sharing but leaves the
        // EULA acceptance as it was.
        if (isChecked) {
            EulaConsentManager.getInstance(buttonView.getContext()).acceptEula();
            dataSharingCache.enableDataSharing(buttonView.getContext());
        } else {
            dataSharingCache.disableDataSharing(buttonView.getContext());
        }
    }


    private static class ToggleViewHolder extends TypedItemAdapter.TypedViewHolder {


        private final LanguageFontTextView titleView;
        private final SwitchCompat switchView;

        protected ToggleViewHolder(int viewId, Context context, ViewGroup parent, int language) {
            super(viewId, context, parent);
            titleView = (LanguageFontTextView) findView(ViewIds.toggleTitleText);
            switchView = (SwitchCompat) findView(ViewIds.toggleSwitch);

            titleView.setLanguage(language);
        }

        static SwitchCompat getSwitch(ToggleViewHolder holder) {
            return holder.switchView;
        }

        static LanguageFontTextView getTitle(ToggleViewHolder holder) {
            return holder.titleView;
        }
    }
}
