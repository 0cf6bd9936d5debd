/*
 * Shows a notifications row with a translated label and a status value, and redraws it when any of
 * three notification preference keys change. The label, the fallback text and the initial status
 * are read from the translations once, in the constructor. The base PreferenceSyncItem filters
 * change events by key, calls applyPreferenceChange and then refreshes. The next bind therefore
 * uses whatever currentValue was left by that hook.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;

import app.embed.TextUtils2;
import app.recycler2.RequestRecyclerAdapter.BaseViewHolder;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.resources2.ViewIds;

public class NotificationSettingItem extends PreferenceSyncItem {

    private final int languageCode;
    private String currentValue;
    private final String labelPrefix;
    private final String translatedSuffix;

    public NotificationSettingItem(TRANSLATIONS translations, int languageCode, int layoutId) {
        // Changes to these three keys are the only ones that reach applyPreferenceChange.
        super(layoutId, "notificationEnabled","notificationRestriction","notificationSubscription");
        this.languageCode = languageCode;
        // A space is appended so the label and the value text read as separate words.
        labelPrefix = translations.getSettingsNotifications() + " ";
        translatedSuffix = translations.getNotificationStatusFallback();
        // Initial status text, used until a watched preference changes.
        currentValue = translations.getNotificationStatusText();
    }

    @Override
    public void bindItemView(BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        viewHolder.getLabelView().setText(labelPrefix);
        // Passes the current status first and the fallback text second to the helper, which picks
        // what the value view shows.
        viewHolder.getValueView().setText(TextUtils2.firstNonEmpty(currentValue, translatedSuffix));

    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        return new NotificationViewHolder(layoutId,context,parent,languageCode);
    }

    @Override
    public void applyPreferenceChange(SharedPreferences preferences, String key) {
        // Clears the stored status. After the base class refresh, the bind passes an empty current
        // value together with the fallback text.
        currentValue = "";
    }

    private static class NotificationViewHolder extends TypedViewHolder {

        private final LanguageFontTextView valueText;
        private final LanguageFontTextView labelText;

        /**
         * Both text views get the language before any text is set on them.
         */
        protected NotificationViewHolder(int layoutId, Context context, ViewGroup parent, int languageCode) {
            super(layoutId, context, parent);
            labelText = (LanguageFontTextView) findView(ViewIds.notificationLabel);
            valueText = (LanguageFontTextView) findView(ViewIds.notificationValue);
            labelText.setLanguage(languageCode);
            valueText.setLanguage(languageCode);
        }

        public LanguageFontTextView getValueView() {
            return valueText;
        }

        public LanguageFontTextView getLabelView() {
            return labelText;
        }
    }
}
