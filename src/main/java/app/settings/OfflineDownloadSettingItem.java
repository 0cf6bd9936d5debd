/*
 * Renders one settings row for automatic offline downloads: a Wi-Fi checkbox, an hour spinner and
 * three translated texts. An instance initializer builds 24 hour labels mapped to the hours 0 to
 * 23, and the constructor loads the saved hour from preferences. bindItemView attaches a spinner
 * adapter over those labels, selects the saved position and wires the listeners. Choosing an hour
 * saves it and records it for analytics; toggling the checkbox saves the Wi-Fi flag, enables or
 * disables the spinner, refreshes the row and notifies the WifiListener. sendAnalytics later
 * reports only the values that changed.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter.BaseViewHolder;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;

import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OfflineDownloadSettingItem extends EmptyStateAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null until the user picks an hour that differs from the saved one; it then holds that
     * position as a decimal string for analytics.
     */
    private String selectedTime = null;
    /**
     * Entries are added in order from 0 to 23, so a spinner position equals its hour, and the
     * position is stored directly as the hour.
     */
    private List<Map.Entry<String,Integer>> timeEntries = new LinkedList<>();

    {
        // Midnight gets its own entry because the loop's formula would label hour 0 as 00:00 AM.
        timeEntries.add(new AbstractMap.SimpleImmutableEntry<>("12:00 AM", 0));
        int hr;
        for (int i = 1; i < 24; i++) {
            // Converts to a 12-hour clock: 9 gives "09:00 AM", 12 gives "12:00 PM" and 15 gives
            // "03:00 PM". The space before AM or PM is part of the key.
            hr = i <=12?i:i-12;
            String key = String.format("%02d:00 ",hr) + ((i < 12)?"AM": "PM");
            timeEntries.add(new AbstractMap.SimpleImmutableEntry<>(key, i));
        }
    }


    protected ManagersHub dataManager;
    private PreferenceStore2     prefs;
    private PublicationsManager.PubLang pubLang;
    private int languageCode;

    /**
     * Last holder built by createViewHolder; onCheckedChanged uses it to reach the spinner.
     */
    private WifiViewHolder viewHolder;

    /**
     * Saved hour from 0 to 23, which is also the spinner position.
     */
    private int offlineDownloadTime;

    private WifiListener listener;

    /**
     * Set to "on" or "off" when the checkbox is toggled. It is null until then, so sendAnalytics
     * skips it.
     */
    private String wifiValue;


    public OfflineDownloadSettingItem(ManagersHub dataManager, int pubLangCode, PreferenceStore2 prefs, int resId, WifiListener wifiListener) {
        super(resId);
        // Read once, at construction; the AppUtils.getRandomHour default applies only when no
        // value is saved under the key.
        offlineDownloadTime = prefs.getInt("offlineDownloadTime",AppUtils.getRandomHour());
        languageCode = pubLangCode;
        this.prefs = prefs;
        this.dataManager = dataManager;
        listener = wifiListener;
    }

    public static OfflineDownloadSettingItem create(ManagersHub dataManager, int languageCode, PreferenceStore2 prefs, WifiListener listener) {
        return new OfflineDownloadSettingItem(dataManager, languageCode, prefs, ResourceIds.wifiLayout, listener);
    }

    /**
     * ArrayAdapter over timeEntries. getView overwrites text1 with the entry's key so only the
     * label shows, not the entry's toString form.
     */
    private SpinnerAdapter createTimeAdapter(final Context context) {
        return new ArrayAdapter<Map.Entry<String, Integer>>(context,
                ResourceIds.spinnerItemLayout, android.R.id.text1, timeEntries) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows are bound the same way as the selected row
                return getView(position,convertView,parent);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Map.Entry<String, Integer> item = getItem(position);
                View itemView = super.getView(position, convertView, parent);
                ((TextView) itemView.findViewById(android.R.id.text1)).setText(item.getKey());
                return itemView;
            }
        };
    }

    private void setupTimeSpinner(final WifiViewHolder holder) {
        holder.getTimeSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only a real change is recorded. For example, with 7 saved and 9 picked,
                // selectedTime becomes "9"; a callback for the saved position records nothing.
                if (offlineDownloadTime!= position){
                  selectedTime=position+"";
                }
                // The hour is stored on every selection, even when it did not change.
                offlineDownloadTime = position;
                saveDownloadTime();
                boolean isWifiEnabled = prefs.getBoolean("offlineDownloadOnWifi", false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nothing to do
            }
        });
    }

    private void saveDownloadTime() {
        // Exceptions from the store are printed and swallowed, so a failed save does not escape
        // the selection callback.
        try {
            prefs.putInt("offlineDownloadTime",offlineDownloadTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void bindItemView(BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        WifiViewHolder wifiViewHolder = (WifiViewHolder) holder;
        // The language for the texts and for analytics combines this item's language code with the
        // publication language read from the holder context's preferences.
        PublicationsManager.PubLang currentLang = PublicationsManager.PubLang.fromPreferences(wifiViewHolder.getWifiCheckBox().getContext());
        pubLang = PublicationsManager.PubLang.create(languageCode,currentLang.code);

        // A new adapter is created on each bind. setSelection can use offlineDownloadTime as the
        // position because positions equal hours.
        wifiViewHolder.getTimeSpinner().setAdapter(createTimeAdapter(wifiViewHolder.getTimeSpinner().getContext()));
        wifiViewHolder.getTimeSpinner().setSelection(offlineDownloadTime);
        setupTimeSpinner(wifiViewHolder);
        // The checkbox and the spinner follow the saved Wi-Fi flag; the hour can be changed only
        // while Wi-Fi download is on.
        boolean isWifiEnabled = prefs.getBoolean("offlineDownloadOnWifi", false);
        wifiViewHolder.getWifiCheckBox().setChecked(isWifiEnabled);
        wifiViewHolder.getTimeSpinner().setEnabled(isWifiEnabled);
        // The listener is attached after setChecked, so restoring the saved state here does not
        // count as a user change.
        wifiViewHolder.getWifiCheckBox().setOnCheckedChangeListener(this);

        // All three texts come from the translations for the combined language id.
        wifiViewHolder.getPrimaryText().setText(dataManager.getTranslationsById(pubLang.languageId).getWifiDownloadTitle());
        wifiViewHolder.getSecondaryText().setText(dataManager.getTranslationsById(pubLang.languageId).getLanguageWifiAutoDownloadSubText());
        wifiViewHolder.getTertiaryText().setText(dataManager.getTranslationsById(pubLang.languageId).getLanguageTitleWifiAutoDownloadTime());
    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
         viewHolder = new WifiViewHolder(layoutId, context, parent,languageCode);
        return viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the view with the Wi-Fi checkbox id is handled.
        if (buttonView.getId() == ViewIds.wifiCheckBox) {
            // The listener is removed before the save and the refresh. The rebind caused by the
            // notify below sets the checked state and only then reattaches the listener, so the
            // refresh does not echo back as another change.
            buttonView.setOnCheckedChangeListener(null);
            prefs.putBoolean("offlineDownloadOnWifi", isChecked);
            viewHolder.getTimeSpinner().setEnabled(isChecked);
            // Rebinds every item of this adapter, redrawing the row from the saved flag.
            notifyItemRangeChanged(0, getItemCount());
            wifiValue = (isChecked)? "on" : "off";

            // When no listener was given, only the preference and the row change.
            if (listener != null)
              listener.onWifiToggled(isChecked);

        }
    }


    public interface WifiListener {
        void onWifiToggled(boolean enabled);
    }


    private static class WifiViewHolder extends TypedViewHolder  {

        private final CheckBox wifiCheckBox;
        private final Spinner      timeSpinner;
        private TextView tertiaryText;
        private TextView secondaryText;
        private TextView primaryText;

        /**
         * Seeds the checkbox from a store created for this context through
         * SharedCacheHolder.createTracker; bindItemView sets it again from the item's own store.
         */
        WifiViewHolder(int layoutId, Context context, ViewGroup parent, int langCode) {
            super(layoutId, context, parent);
            PreferenceStore2 prefs = SharedCacheHolder.createTracker(context);
            timeSpinner =  (Spinner) getItemView().findViewById(ViewIds.timeSpinner);
            wifiCheckBox = (CheckBox) getItemView().findViewById(ViewIds.wifiCheckBox);
            primaryText = (TextView) getItemView().findViewById(ViewIds.primaryText);
            secondaryText = (TextView) getItemView().findViewById(ViewIds.secondaryText);
            tertiaryText = (TextView) getItemView().findViewById(ViewIds.tertiaryText);

            boolean isWifiEnabled = prefs.getBoolean("offlineDownloadOnWifi", false);
            wifiCheckBox.setChecked(isWifiEnabled);
        }

        public CheckBox getWifiCheckBox() {
            return wifiCheckBox;
        }

        public Spinner getTimeSpinner() {
            return timeSpinner;
        }

        public TextView getPrimaryText() {
            return primaryText;
        }

        public TextView getSecondaryText() {
            return secondaryText;
        }

        public TextView getTertiaryText() {
            return tertiaryText;
        }
    }




    /**
     * Sends up to two events: the hour, if it changed, and the Wi-Fi state, if it was toggled.
     * pubLang is set in bindItemView, so the row must have been bound first.
     */
    public void sendAnalytics(FragmentActivity appCompatActivity) {
        if(!TextUtils.isEmpty(selectedTime)){
            AnalyticsEvents.trackOfflineDownloading(appCompatActivity,pubLang, "WiFiAutoDownloadTime",selectedTime);
        }
        if(!TextUtils.isEmpty(wifiValue)){
            AnalyticsEvents.trackOfflineDownloading(appCompatActivity,pubLang, "WiFiAutoDownload",wifiValue);
        }
    }
}
