/*
 * Shows a weather row with a translated title and a switch bound to an int preference.
 * bindItemView sets the switch from the stored value with its listener detached, so showing the
 * state does not write back. Turning the switch writes one of two codes and, when it is turned
 * off, also sets an extra home-weather flag. Each change also updates the local-city tag from the
 * current local city code.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.prefs.PreferenceStore2;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter.BaseViewHolder;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ViewIds;

public class WeatherToggleItem extends EmptyStateAdapter implements CompoundButton.OnCheckedChangeListener{

    /**
     * Title read once from the translations.
     */
    private final String text;
    private final PreferenceStore2 prefs;
    private final String key;

    private final int languageId;


    public WeatherToggleItem(TRANSLATIONS translations, int languageId, PreferenceStore2 prefs, int resId, String weatherPreferenceKey) {
        super(resId);
        this.prefs = prefs;
        key = weatherPreferenceKey;

        text = translations.getWeatherTitle();
        this.languageId = languageId;

    }


    private boolean isWeatherEnabled() {
        // Any stored value other than 104 counts as on, including the default 101 used when
        // nothing is stored. The switch writes 103 for on and 104 for off, so both map back to the
        // right state.
        return prefs.getInt(key,101) != 104;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        WeatherViewHolder viewHolder = (WeatherViewHolder) holder;
        viewHolder.getTitleView().setText(text);
        // Rows are recycled, so the listener is detached first; otherwise setChecked would fire it
        // and rewrite the preference during a bind.
        viewHolder.getToggle().setOnCheckedChangeListener(null);
        viewHolder.getToggle().setChecked(isWeatherEnabled());
        viewHolder.getToggle().setOnCheckedChangeListener(this);
    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        return new WeatherViewHolder(layoutId,context,parent,languageId);
    }

    public void refreshWeather(Context context) {
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        prefs.putInt(key,isChecked ? 103 : 104);
        if (!isChecked) {
            // Set to true only when turned off; turning weather on leaves this flag as it was.
            prefs.putBoolean("key_home_weather_to_show",true);
        }
        String localCityCode = DeeplinkLauncher.getLocalCityCode(buttonView.getContext());
        // The tag is set only when weather is on and a local city code exists. For example,
        // switching on with an empty code passes false.
        AppUtils.setLocalCityTag(buttonView.getContext(),isChecked && !TextUtils.isEmpty(localCityCode));
    }

    private static class WeatherViewHolder extends TypedViewHolder {

        private final LanguageFontTextView titleText;
        private final SwitchCompat toggle;


        /**
         * The title gets the language; the switch is only looked up here.
         */
        protected WeatherViewHolder(int layoutId, Context context, ViewGroup parent, int languageId) {
            super(layoutId, context, parent);
            titleText= (LanguageFontTextView) findView(ViewIds.weatherTitle);
            toggle = (SwitchCompat) findView(ViewIds.weatherToggle);
            titleText.setLanguage(languageId);
        }

        public SwitchCompat getToggle() {
            return toggle;
        }

        public LanguageFontTextView getTitleView() {
            return titleText;
        }
    }
}
