/*
 * Binds a settings row of three checkboxes that select which networks (the MediaSettings wifi, 3g
 * and 2g keys) offline downloads may use. The selection is a string set under prefKey, held by the
 * MultiSelectSettingItem base. create reads the saved set, or MediaSettings.prefetchNetworks when
 * none is stored, and builds the item with the offline download layout. On bind, texts come from
 * the translations for translationId and the boxes are checked from the current selection. A
 * shared listener then maps each toggle to its network key for updateSelection. Any toggle sets
 * changed, and trackSelection reports the selection only after that.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontCheckBox;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.analytics3.MediaSettings;
import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import analytics.AnalyticsEvents;

import java.util.List;
import java.util.Set;

public class OfflineDownloadItem extends MultiSelectSettingItem {
    private final int translationId;
    /**
     * When false, the summary view is set to GONE, so it also takes no layout space.
     */
    private final boolean showSummary;
    /**
     * Set true by the first user toggle. trackSelection sends nothing while it is false.
     */
    private boolean changed;
    public OfflineDownloadItem(int translationId, PreferenceStore2 preferenceStore, int viewType, String prefKey,
                               Set<String> selectedValues, boolean showSummary) {
        super(preferenceStore, viewType, prefKey, selectedValues);
        this.translationId = translationId;
        this.showSummary = showSummary;
    }

    private void bindView(Context context, OfflineDownloadHolder holder) {

        TRANSLATIONS translations = ManagersHub.getInstance(context)
                .getTranslationsById(translationId);
        // Labels are read at indexes 0..2, so the network type array needs at least three entries.
        List<String> labels = translations.getNetworkTypeArray();


        if(showSummary)
            holder.extraView.setVisibility(View.VISIBLE);
        else
            holder.extraView.setVisibility(View.GONE);

        // The title wording depends on AppUtils.isAlternateMode; the description text is the same
        // in both modes.
        if (!AppUtils.isAlternateMode(context)) {
            holder.titleText.setText(translations.getLanguageOfflineDownloadTitle());
        } else {
            holder.titleText.setText(translations.getLanguageOfflineDownloadStories());
        }
        holder.descriptionText.setText(translations.getLanguageOfflineDownloadStoriesSubText());
        holder.firstLabel.setText(labels.get(0));
        holder.secondLabel.setText(labels.get(1));
        holder.thirdLabel.setText(labels.get(2));

        // Listeners are removed before setChecked because setChecked fires
        // OnCheckedChangeListener. If they stayed attached, restoring state on a recycled holder
        // would set changed and rewrite the selection.
        holder.firstOption.checkBox.setOnCheckedChangeListener(null);
        holder.thirdOption.checkBox.setOnCheckedChangeListener(null);
        holder.secondOption.checkBox.setOnCheckedChangeListener(null);

        Set<String> selectedValues = getSelectedValues();

        // Rows map to keys as follows: first is wifi, second is 3g, third is 2g.
        // onOptionCheckedChanged uses the same mapping.
        holder.firstOption.checkBox.setChecked(selectedValues.contains(MediaSettings.wifiType));

        holder.thirdOption.checkBox.setChecked(selectedValues.contains(MediaSettings.type2g));

        holder.secondOption.checkBox.setChecked(selectedValues.contains(MediaSettings.type3g));

        // One lambda serves all three boxes and captures this holder, so it is rebuilt on each
        // bind.
        CompoundButton.OnCheckedChangeListener listener =
                (buttonView, isChecked) -> onOptionCheckedChanged(holder, buttonView, isChecked);


        holder.firstOption.checkBox.setOnCheckedChangeListener(listener);
        holder.thirdOption.checkBox.setOnCheckedChangeListener(listener);
        holder.secondOption.checkBox.setOnCheckedChangeListener(listener);

    }

    private void onOptionCheckedChanged(OfflineDownloadHolder holder, CompoundButton buttonView, boolean isChecked) {
        String value = null;
        // Set before the button is identified, so every callback counts as a change for
        // trackSelection.
        changed = true;
        if(holder.thirdOption.checkBox == buttonView){
            value = MediaSettings.type2g;
        }else if(holder.secondOption.checkBox == buttonView){
            value = MediaSettings.type3g;
        }
        else if(holder.firstOption.checkBox == buttonView){
            value = MediaSettings.wifiType;
        }

        // Example: unchecking the second box calls updateSelection(MediaSettings.type3g, false).
        updateSelection(value, isChecked);

    }

    /**
     * Falls back to MediaSettings.prefetchNetworks when prefKey has no saved set.
     */
    public static OfflineDownloadItem create(int translationId, PreferenceStore2 preferenceStore, String prefKey, boolean showSummary){

        // The returned set is passed straight to the constructor as the item's initial selection.
        Set<String> savedSelection = preferenceStore.getStringSet(prefKey, MediaSettings.prefetchNetworks);

        return new OfflineDownloadItem(translationId, preferenceStore, ResourceIds.offlineDownloadLayout,
                prefKey, savedSelection, showSummary);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);

        bindView(holder.getItemView().getContext(), (OfflineDownloadHolder) holder);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int offset) {
        return new OfflineDownloadHolder(viewType,context, parent,translationId);
    }

    public  void trackSelection(Context context){
        String networkOption;

        if(!changed)
            return;

        Set<String> selectedValues = getSelectedValues();
        // Builds a comma list in the fixed order wifi, 3g, 2g, whatever order the boxes were
        // tapped. Example: {2g, wifi} gives networkOptions[0] + "," + networkOptions[2].
        if (selectedValues != null && !selectedValues.isEmpty()) {

            networkOption = "";
            if (selectedValues.contains(MediaSettings.wifiType))
                networkOption = networkOption.concat(MediaSettings.networkOptions[0] + ",");

            if (selectedValues.contains(MediaSettings.type3g))
                  networkOption = networkOption.concat(MediaSettings.networkOptions[1] + ",");

            if (selectedValues.contains(MediaSettings.type2g))
                 networkOption = networkOption.concat(MediaSettings.networkOptions[2] + ",");


            // Drops the trailing comma left after the last appended entry.
            networkOption = networkOption.substring(0, networkOption.length() - 1);

        } else {
            // A null or empty selection is reported as "Never".
            networkOption = "Never";
        }

        AnalyticsEvents.trackOfflineDownloading(context, null, "OfflineDownloadSettingsPage", networkOption);

    }

    /**
     * Field initializers run after the MultiSelectViewHolder constructor returns. getItemView()
     * therefore already holds the inflated layout when the row handlers and text views are looked
     * up.
     */
    private static class OfflineDownloadHolder extends MultiSelectViewHolder {
        final CheckBoxRowHandler firstOption =
                new MultiSelectViewHolder.CheckBoxRowHandler(getItemView(), ViewIds.firstOptionRow,
                        ViewIds.firstOptionCheckBox);

        final CheckBoxRowHandler secondOption =
                new MultiSelectViewHolder.CheckBoxRowHandler(getItemView(), ViewIds.secondOptionRow,
                        ViewIds.secondOptionCheckBox);
        final CheckBoxRowHandler thirdOption =
                new MultiSelectViewHolder.CheckBoxRowHandler(getItemView(), ViewIds.thirdOptionRow,
                        ViewIds.thirdOptionCheckBox);

        final LanguageFontTextView titleText = (LanguageFontTextView) getItemView().findViewById(ViewIds.settingTitle);
        final LanguageFontTextView descriptionText = (LanguageFontTextView) getItemView().findViewById(ViewIds.settingDescription);
        final LanguageFontTextView firstLabel = (LanguageFontTextView) getItemView().findViewById(ViewIds.firstOptionLabel);
        final LanguageFontTextView secondLabel = (LanguageFontTextView) getItemView().findViewById(ViewIds.secondOptionLabel);
        final LanguageFontTextView thirdLabel = (LanguageFontTextView) getItemView().findViewById(ViewIds.thirdOptionLabel);
        final View extraView = getItemView().findViewById(ViewIds.settingSummary);

        protected OfflineDownloadHolder(int id, Context context, ViewGroup parent, int translationId) {
            super(id, context, parent);

            applyLanguage(firstOption, translationId);
            applyLanguage(secondOption, translationId);
            applyLanguage(thirdOption, translationId);
            titleText.setLanguage(translationId);
            descriptionText.setLanguage(translationId);
            firstLabel.setLanguage(translationId);
            secondLabel.setLanguage(translationId);
            thirdLabel.setLanguage(translationId);

        }

        /**
         * Only checkboxes that are LanguageFontCheckBox receive the language; other checkbox types
         * are left as inflated.
         */
        private void applyLanguage(MultiSelectViewHolder.CheckBoxRowHandler handler, int translationId) {
            if (handler.getCheckBox() instanceof LanguageFontCheckBox) {
                ((LanguageFontCheckBox) handler.getCheckBox())
                        .setLanguage(translationId);
            }
        }
    }
}
