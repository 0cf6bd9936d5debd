/*
 * Shows a font-size picker row with three radio buttons. It stores the choice as an int under
 * prefKey: 0 for small, 1 for normal and 2 for large. On bind, the translated texts come from the
 * translation set for translationId, and the saved value selects the checked button.
 * onCheckedChanged writes the new value and remembers its label in selectedSize.
 * trackFontSizeSelection later reports that label to analytics. The positions in
 * FontSizeOptions.fontSizeLabels line up with the stored int values.
 */
package app.settings;

import app.feed.DmpAnalytics;
import analytics.AnalyticsEvents;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import news.app.SharedCacheHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontRadioButton;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;

public class FontSizeAdapter extends EmptyStateAdapter implements RadioGroup.OnCheckedChangeListener {

    private final int translationId;
    /**
     * Stays null until the user changes the selection, so tracking stays silent for a row that was
     * only viewed.
     */
    private String selectedSize;
    private final String prefKey;

    public FontSizeAdapter(int translationId, int typeId, String prefKey) {
        super(typeId);
        this.prefKey = prefKey;
        this.translationId = translationId;
    }

    /**
     * Maps the stored int to a radio id. A missing key defaults to 1, and any value outside 0 to 2
     * falls back to the normal button.
     */
    private int getSavedFontSizeRadioId(Context context) {
        int fontSize = SharedCacheHolder.createTracker(context).getInt(prefKey, 1);
        switch (fontSize) {
            case 2: return ViewIds.fontSizeLarge;
            case 1: return ViewIds.fontSizeNormal;
            case 0: return ViewIds.fontSizeSmall;
            default: return ViewIds.fontSizeNormal;
        }
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        FontSizeViewHolder typedHolder = (FontSizeViewHolder) holder;
        TRANSLATIONS translations = ManagersHub.getInstance(typedHolder.getItemView().getContext()).getTranslationsById(translationId);
        FontSizeViewHolder.getHeadingView(typedHolder).setText(translations.getFontSize());
        FontSizeViewHolder.getSmallRadio(typedHolder).setText(translations.getTextSizeSmall());
        FontSizeViewHolder.getNormalRadio(typedHolder).setText(translations.getTextSizeNormal());
        FontSizeViewHolder.getLargeRadio(typedHolder).setText(translations.getTextSizeLarge());

        // The listener is removed while the saved choice is checked. Otherwise binding would fire
        // onCheckedChanged, rewrite the preference and set selectedSize as if the user had chosen
        // it.
        FontSizeViewHolder.getRadioGroup(typedHolder).setOnCheckedChangeListener(null);
        FontSizeViewHolder.getRadioGroup(typedHolder).check(getSavedFontSizeRadioId(typedHolder.getItemView().getContext()));
        FontSizeViewHolder.getRadioGroup(typedHolder).setOnCheckedChangeListener(this);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int typeId, int position) {
        return new FontSizeViewHolder(typeId, context, parent, translationId);
    }

    /**
     * Sends the font-change analytics event and the DMP "ua" event, for example "FontSize:Large",
     * only when onCheckedChanged has run since this adapter was created.
     */
    public void trackFontSizeSelection(Context context) {
        if (!TextUtils.isEmpty(selectedSize)) {
            AnalyticsEvents.trackFontSizeChange(
                    context,
                    null,
                    "FontSelect",
                    selectedSize);
            DmpAnalytics.sendEventIfAllowed(context, "ua", "FontSize:" + selectedSize);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts from normal, so an unrecognised checkedId stores 1 and records "Normal".
        String[] labels = FontSizeOptions.fontSizeLabels;
        int fontSizeValue = 1;
        selectedSize = labels[1];
        if (checkedId == ViewIds.fontSizeSmall) {
            fontSizeValue = 0;
            selectedSize = labels[0];
        } else if (checkedId == ViewIds.fontSizeNormal) {
            fontSizeValue = 1;
            selectedSize = labels[1];
        } else if (checkedId == ViewIds.fontSizeLarge) {
            fontSizeValue = 2;
            selectedSize = labels[2];
        }
        // Every change is written to the preference immediately; tracking happens separately, in
        // trackFontSizeSelection.
        SharedCacheHolder.createTracker(group.getContext()).putInt(prefKey, fontSizeValue);
    }

    private static class FontSizeViewHolder extends TypedItemAdapter.TypedViewHolder {

        private final RadioGroup radioGroup;
        private final LanguageFontRadioButton smallRadio;
        private final LanguageFontRadioButton normalRadio;
        private final LanguageFontRadioButton largeRadio;
        private final LanguageFontTextView headingView;

        protected FontSizeViewHolder(int viewId, Context context, ViewGroup parent, int language) {
            super(viewId, context, parent);
            radioGroup = (RadioGroup) findView(ViewIds.fontSizeGroup);
            smallRadio = (LanguageFontRadioButton) findView(ViewIds.fontSizeSmall);
            normalRadio = (LanguageFontRadioButton) findView(ViewIds.fontSizeNormal);
            largeRadio = (LanguageFontRadioButton) findView(ViewIds.fontSizeLarge);
            headingView = (LanguageFontTextView) findView(ViewIds.fontSizeTitleText);

            smallRadio.setLanguage(language);
            normalRadio.setLanguage(language);
            largeRadio.setLanguage(language);
            headingView.setLanguage(language);
        }

        static LanguageFontRadioButton getLargeRadio(FontSizeViewHolder holder) {
            return holder.largeRadio;
        }

        static LanguageFontRadioButton getNormalRadio(FontSizeViewHolder holder) {
            return holder.normalRadio;
        }

        static LanguageFontRadioButton getSmallRadio(FontSizeViewHolder holder) {
            return holder.smallRadio;
        }

        static RadioGroup getRadioGroup(FontSizeViewHolder holder) {
            return holder.radioGroup;
        }

        static LanguageFontTextView getHeadingView(FontSizeViewHolder holder) {
            return holder.headingView;
        }
    }
}
