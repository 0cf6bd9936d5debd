/*
 * Binds a settings row for syncing images. It has three network checkboxes (wifi, 3g, 2g), whose
 * keys live in a string set under prefKey through the MultiSelectSettingItem base. A fourth sync
 * checkbox keeps its state in MediaSettings instead. create loads the saved set, or
 * MediaSettings.syncImagesNetworks when none is stored. On bind, texts come from the translations
 * for translationId and each box is checked from its own store with listeners detached. One shared
 * listener then sends each toggle either to updateSelection or to setSyncOverride, and
 * trackSelection reports the combined choice once any toggle has set changed.
 */
package app.settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontCheckBox;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.analytics3.MediaSettings;
import app.prefs.PreferenceStore2;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import analytics.AnalyticsEvents;

import java.util.List;
import java.util.Set;

public class SyncSelectItem extends MultiSelectSettingItem {
    /**
     * Becomes true on any user toggle, including the sync box; trackSelection sends nothing until
     * then.
     */
    private boolean changed;
    private final int translationId;

    public SyncSelectItem(int translationId, PreferenceStore2 preferenceStore, int viewType, String prefKey, Set<String> selectedValues) {
        super(preferenceStore, viewType, prefKey, selectedValues);
        this.translationId = translationId;
    }
    /**
     * Identifies the toggled box by reference against the holder's boxes: first is wifi, second is
     * 3g, third is 2g.
     */
    private void onOptionCheckedChanged(SyncSelectHolder holder, CompoundButton buttonView, boolean isChecked) {
        String value = null;
        changed = true;
        if(holder.thirdOption.checkBox == buttonView){
            value = MediaSettings.type2g;
        }else if(holder.secondOption.checkBox == buttonView){
            value = MediaSettings.type3g;
        }else if(holder.syncOption.checkBox == buttonView){
            // The sync option is stored in MediaSettings, not in the selection set
            MediaSettings.from(buttonView.getContext()).setSyncOverride(isChecked);
            return;
        }
        else if(holder.firstOption.checkBox == buttonView){
            value = MediaSettings.wifiType;
        }

        // Example: checking the third box calls updateSelection(MediaSettings.type2g, true).
        updateSelection(value, isChecked);

    }

    /**
     * Falls back to MediaSettings.syncImagesNetworks when nothing is stored under prefKey yet.
     */
    public static SyncSelectItem create(int translationId, PreferenceStore2 preferenceStore, String prefKey){

        // The returned set becomes the item's initial selection.
        Set<String> savedSelection = preferenceStore.getStringSet(prefKey, MediaSettings.syncImagesNetworks);
        return new SyncSelectItem(translationId, preferenceStore, ResourceIds.syncSelectLayout,
                prefKey, savedSelection);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);

        final SyncSelectHolder h = (SyncSelectHolder) holder;

        TRANSLATIONS translations = ManagersHub.getInstance(holder
                .getItemView().getContext()).getTranslationsById(translationId);
        // Four labels are read by index, so the network type array needs at least four entries;
        // the fourth one labels the sync row.
        List<String> labels = translations.getNetworkTypeArray();

        h.headingText.setText(translations.getSettingsImages());
        h.subheadingText.setText(translations.getSettingsImagesSubText());
        h.firstLabel.setText(labels.get(0));
        h.secondLabel.setText(labels.get(1));
        h.thirdLabel.setText(labels.get(2));
        h.fourthLabel.setText(labels.get(3));


        // Listeners are detached before setChecked because setChecked fires them. Otherwise a
        // plain rebind would set changed and rewrite the stored selection or the sync override.
        h.firstOption.checkBox.setOnCheckedChangeListener(null);
        h.thirdOption.checkBox.setOnCheckedChangeListener(null);
        h.secondOption.checkBox.setOnCheckedChangeListener(null);
        h.syncOption.checkBox.setOnCheckedChangeListener(null);


        // The three network boxes reflect the selection set; the sync box is not in this set and
        // is read from MediaSettings below.
        h.firstOption.checkBox.setChecked(getSelectedValues().contains(MediaSettings.wifiType));

        h.thirdOption.checkBox.setChecked(getSelectedValues().contains(MediaSettings.type2g));

        h.secondOption.checkBox.setChecked(getSelectedValues().contains(MediaSettings.type3g));

        MediaSettings mediaSettings = MediaSettings.from(h.getItemView().getContext());

        // The sync box mirrors MediaSettings.isSyncOverride, the same store that the listener
        // writes to.
        h.syncOption.checkBox.setChecked(mediaSettings.isSyncOverride());


        // Captures this holder, so the reference checks in onOptionCheckedChanged compare against
        // the boxes being bound.
        CompoundButton.OnCheckedChangeListener listener =
                (buttonView, isChecked) -> onOptionCheckedChanged(h, buttonView, isChecked);


        h.firstOption.checkBox.setOnCheckedChangeListener(listener);
        h.thirdOption.checkBox.setOnCheckedChangeListener(listener);
        h.secondOption.checkBox.setOnCheckedChangeListener(listener);
        h.syncOption.checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int offset) {
        return new SyncSelectHolder(viewType, context, parent, translationId);
    }

    public  void trackSelection(Context context){
            String networkOption;

            if(!changed)
                return;


            Set<String> selectedValues = getSelectedValues();
            // The sync flag is appended only inside this branch. An empty network set is therefore
            // reported as "Never" even when the sync override is on.
            if (selectedValues != null && !selectedValues.isEmpty()) {

                networkOption = "";
                // Order is fixed: wifi, 3g, 2g, then sync. Example: {3g} with the override on
                // gives networkOptions[1] + "," + networkOptions[3].
                if (selectedValues.contains(MediaSettings.wifiType))
                    networkOption = networkOption.concat(MediaSettings.networkOptions[0] + ",");

                if (selectedValues.contains(MediaSettings.type3g))
                    networkOption = networkOption.concat(MediaSettings.networkOptions[1] + ",");

                if (selectedValues.contains(MediaSettings.type2g))
                    networkOption = networkOption.concat(MediaSettings.networkOptions[2] + ",");

                // The override is read fresh from MediaSettings, not from the selection set.
                if(MediaSettings.from(context).isSyncOverride())
                    networkOption = networkOption.concat(MediaSettings.networkOptions[3] + ",");

                // Removes the comma after the last entry.
                networkOption = networkOption.substring(0, networkOption.length() - 1);

            } else {
                networkOption = "Never";
            }


            AnalyticsEvents.trackSyncImages(context, null, "Syncselect",  networkOption);
    }

    /**
     * Field initializers run after the MultiSelectViewHolder constructor, so getItemView() returns
     * the inflated layout for these lookups. The constructor body then applies the language.
     */
    private static class SyncSelectHolder extends MultiSelectViewHolder {
        final CheckBoxRowHandler firstOption =
                new MultiSelectViewHolder.CheckBoxRowHandler(getItemView(), ViewIds.firstOptionRow,
                ViewIds.firstOptionCheckBox);

        final CheckBoxRowHandler secondOption =
                new MultiSelectViewHolder.CheckBoxRowHandler(getItemView(), ViewIds.secondOptionRow,
                        ViewIds.secondOptionCheckBox);
        final CheckBoxRowHandler thirdOption =
                new MultiSelectViewHolder.CheckBoxRowHandler(getItemView(), ViewIds.thirdOptionRow,
                        ViewIds.thirdOptionCheckBox);

        final CheckBoxRowHandler syncOption =
                new MultiSelectViewHolder.CheckBoxRowHandler(getItemView(), ViewIds.syncOptionRow,
                        ViewIds.syncOptionCheckBox);

        final LanguageFontTextView headingText = (LanguageFontTextView) getItemView().findViewById(ViewIds.settingTitle);
        final LanguageFontTextView subheadingText = (LanguageFontTextView) getItemView().findViewById(ViewIds.settingDescription);
        final LanguageFontTextView firstLabel = (LanguageFontTextView) getItemView().findViewById(ViewIds.firstOptionLabel);
        final LanguageFontTextView secondLabel = (LanguageFontTextView) getItemView().findViewById(ViewIds.secondOptionLabel);
        final LanguageFontTextView thirdLabel = (LanguageFontTextView) getItemView().findViewById(ViewIds.thirdOptionLabel);
        final LanguageFontTextView fourthLabel = (LanguageFontTextView) getItemView().findViewById(ViewIds.fourthOptionLabel);

        protected SyncSelectHolder(int id, Context context, ViewGroup parent, int translationId) {
            super(id, context, parent);

            applyLanguage(firstOption, translationId);
            applyLanguage(secondOption, translationId);
            applyLanguage(thirdOption, translationId);
            applyLanguage(syncOption, translationId);
            headingText.setLanguage(translationId);
            subheadingText.setLanguage(translationId);
            firstLabel.setLanguage(translationId);
            secondLabel.setLanguage(translationId);
            thirdLabel.setLanguage(translationId);
            fourthLabel.setLanguage(translationId);
        }

        /**
         * Sets the language only on LanguageFontCheckBox instances; other checkboxes are skipped.
         */
        private void applyLanguage(MultiSelectViewHolder.CheckBoxRowHandler handler, int translationId) {
            if (handler.getCheckBox() instanceof LanguageFontCheckBox) {
                ((LanguageFontCheckBox) handler.getCheckBox())
                        .setLanguage(translationId);
            }
        }
    }
}
