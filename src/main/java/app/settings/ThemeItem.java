/*
 * Binds a theme settings row with a title and two radio options, whose texts come from the
 * translations for languageId with two trailing spaces appended to each. Every bind resets the
 * group to the first option. The group listener is detached during that check so the reset is not
 * reported. saveTheme sends themeValue and language to analytics only when themeValue is
 * non-empty.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontRadioButton;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import analytics.AnalyticsEvents;

public class ThemeItem extends EmptyStateAdapter implements RadioGroup.OnCheckedChangeListener {
    private  ManagersHub translationsManager;
    private String themeValue;
    private PublicationsManager.PubLang language;
    private int languageId;

    protected ThemeItem() {
        // The view type passed to the base is fixed at 0.
        super(0);
    }

    /**
     * The first radio option is the checked choice after every bind.
     */
    private int getDefaultOptionId() {
        return ViewIds.firstRadioOption;
    }


    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);

        final ThemeHolder h = (ThemeHolder) holder;
        translationsManager = ManagersHub.getInstance(h.getItemView().getContext());

        h.getTitleText().setText(translationsManager.getTranslationsById(languageId).getTheme()+"  ");
        h.getDefaultOption().setText(translationsManager.getTranslationsById(languageId).getThemeWhite()+"  ");
        h.getSecondOption().setText(translationsManager.getTranslationsById(languageId).getThemeBlack()+"  ");

        // RadioGroup.check fires the group's listener, so the listener is detached around the
        // reset and this item is registered again afterwards.
        h.getOptionGroup().setOnCheckedChangeListener(null);
        h.getOptionGroup().check(getDefaultOptionId());
        h.getOptionGroup().setOnCheckedChangeListener(this);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int offset) {
        return new ThemeHolder(viewType, context, parent, languageId);
    }

    public void saveTheme(Context context) {
        // A null or empty themeValue skips the analytics call.
        if(!TextUtils.isEmpty(themeValue))
            AnalyticsEvents.trackTheme(context, language, "Themeselect", themeValue);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }


    /**
     * Fields are looked up in initializers, which run after the TypedViewHolder constructor, so
     * findView sees the inflated view.
     */
    private static class ThemeHolder extends TypedItemAdapter.TypedViewHolder {
        private RadioGroup optionGroup = (RadioGroup) findView(ViewIds.optionRadioGroup);
        private LanguageFontRadioButton defaultOption = (LanguageFontRadioButton) findView(ViewIds.firstRadioOption);
        private LanguageFontRadioButton secondOption = (LanguageFontRadioButton) findView(ViewIds.secondRadioOption);
        private LanguageFontTextView titleText = (LanguageFontTextView) findView(ViewIds.settingHeader);

        protected ThemeHolder(int id, Context context, ViewGroup parent, int languageId) {
            super(id, context, parent);

            defaultOption.setLanguage(languageId);
            secondOption.setLanguage(languageId);
            titleText.setLanguage(languageId);

        }

        public LanguageFontRadioButton getSecondOption() {
            return secondOption;
        }

        public RadioGroup getOptionGroup() {
            return optionGroup;
        }

        public LanguageFontTextView getTitleText() {
            return titleText;
        }

        public LanguageFontRadioButton getDefaultOption() {
            return defaultOption;
        }
    }
}
