/*
 * Renders one settings row with three radio buttons for video autoplay, and stores the choice as
 * an int under prefKey. Binding loads the title, subtitle and option labels from the translations
 * for translationId. It then checks the button that matches the stored int (0, 1 or 2, with 1 as
 * the fallback). A click unchecks the other buttons, maps the clicked view id back to 0, 1 or 2
 * and writes it, and keeps a readable label in autoPlayValue. trackSelection later sends that
 * label to analytics, so it does something only after saveOption has run on this item instance.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontRadioButton;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;

import analytics.AnalyticsEvents;
import app.feed.DmpAnalytics;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import news.app.SharedCacheHolder;

import java.util.ArrayList;
import java.util.List;

public class AutoPlayItem extends EmptyStateAdapter implements CompoundButton.OnCheckedChangeListener {
    private final String prefKey;
    private final int translationId;
    /**
     * Readable label of the last saved option. It stays null until saveOption runs, and
     * trackSelection relies on that.
     */
    private String autoPlayValue;

    public AutoPlayItem(int translationId, int viewType, String prefKey) {
        super(viewType);
        this.prefKey = prefKey;
        this.translationId = translationId;
    }

    private void bindTexts(AutoPlayHolder holder) {

        TRANSLATIONS translations = ManagersHub.getInstance(holder.getItemView()
                .getContext()).getTranslationsById(translationId);
        holder.getTitleText().setText(translations.getSettingsAutoplay());
        holder.getSubtitleText().setText(translations.getSettingsAutoplaySubText());
        bindOptions(holder, translations.getAutoplayArray());
    }

    private void bindOptions(AutoPlayHolder holder, List<String> textsValue) {

        ArrayList<LanguageFontRadioButton> optionBtns = holder.getOptionButtons();
        int count = 0;

        // Context comes from the first button, so the holder must have collected at least one
        // button before binding.
        Context context = optionBtns.get(0).getContext();
        int check_id = savedOptionId(context);


        for (LanguageFontRadioButton r : holder.getOptionButtons()) {
            // Labels are assigned by position: the first button in holder order gets entry 0. The
            // autoplay array therefore needs at least three entries, or get throws.
            r.setText(textsValue.get(count));

            // Only the matching button is set checked here. Example: a stored 2 maps to
            // thirdRadioOption, so this loop checks only the third button.
            if (check_id == r.getId()) {
                r.setChecked(true);
            }


            // Saving is driven by the click listener, not by a checked-change listener, because
            // the holder clears the checked-change listeners on these buttons.
            r.setOnClickListener((view)-> onOptionClicked(holder, view));

            count++;
        }

    }

    private int savedOptionId(Context context) {
        // A missing key yields 1, and any value outside 0..2 falls back to secondRadioOption, so
        // the second option is the default.
        int value = SharedCacheHolder.createTracker(context).getInt(prefKey, 1);

        switch (value) {
            case 0:
                return ViewIds.firstRadioOption;
            case 1:
                return ViewIds.secondRadioOption;
            case 2:
                return ViewIds.thirdRadioOption;
            default:
                return ViewIds.secondRadioOption;

        }
    }


    private void onOptionClicked(AutoPlayHolder holder, View v) {
        selectOption(holder, (RadioButton) v);

    }

    private void selectOption(AutoPlayHolder holder, RadioButton selected) {

        // Stays 0 if no button in the holder has the clicked id; saveOption then keeps its
        // fallback of 1.
        int newOptionId = 0;
        for (RadioButton r : holder.getOptionButtons()) {
            boolean isSelected = selected.getId() == r.getId();
            if (isSelected)
                newOptionId = r.getId();


            // Each button is set explicitly, so only the clicked one is left checked whatever
            // grouping the layout has.
            r.setChecked(isSelected);
        }


        saveOption(holder.getItemView().getContext(), newOptionId);
    }

    private void saveOption(Context context, int viewId) {
        // These defaults cover an id that matches none of the three options: the value stays 1
        // with label "WIFI". Example: firstRadioOption stores 0 with label "Never".
        int value = 1;
        autoPlayValue = "WIFI";
        if (viewId == ViewIds.firstRadioOption) {
            value = 0;
            autoPlayValue = "Never";
        } else if (viewId == ViewIds.secondRadioOption) {
            value = 1;
            autoPlayValue = "WIFI";
        } else if (viewId == ViewIds.thirdRadioOption) {
            value = 2;
            autoPlayValue = "WIFI & Mobile Data";
        }

        SharedCacheHolder.createTracker(context).putInt(prefKey, value);

    }


    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);

        bindTexts((AutoPlayHolder) holder);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int offset) {
        return new AutoPlayHolder(viewType,context, parent,translationId);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves using the reporting button's view id, through the same mapping that a click uses.
        saveOption(buttonView.getContext(), buttonView.getId());
    }

    public void trackSelection(Context context) {

        // Nothing is sent until saveOption has set a label on this instance.
        if(TextUtils.isEmpty(autoPlayValue))
            return;

        AnalyticsEvents.trackVideoAutoplayChange(context, null, "VideoAutoPlaySelect", autoPlayValue);
        DmpAnalytics.sendEventIfAllowed(context, "ua", "VideoAutoplay:"+autoPlayValue);

    }


    /**
     * Holder for the autoplay row. It keeps the three radio buttons in first, second, third order,
     * which bindOptions relies on to pair each button with a label index.
     */
    private static class AutoPlayHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontTextView subtitleText;
        private final LanguageFontTextView titleText;
        private final ArrayList<LanguageFontRadioButton> optionButtons =
                new ArrayList<LanguageFontRadioButton>();

        protected AutoPlayHolder(int id, Context context, ViewGroup parent, int translationId) {
            super(id, context, parent);
            optionButtons.add((LanguageFontRadioButton) findView(ViewIds.firstRadioOption));
            optionButtons.add((LanguageFontRadioButton) findView(ViewIds.secondRadioOption));
            optionButtons.add((LanguageFontRadioButton) findView(ViewIds.thirdRadioOption));


            titleText = (LanguageFontTextView) findView(ViewIds.settingHeader);
            subtitleText = (LanguageFontTextView) findView(ViewIds.settingDescription);

            for (LanguageFontRadioButton b : optionButtons) {
                // Checked-change listeners are cleared so that setChecked calls made during
                // binding trigger no save.
                b.setOnCheckedChangeListener(null);
                b.setLanguage(translationId);
            }

            titleText.setLanguage(translationId);
            subtitleText.setLanguage(translationId);
        }


        public ArrayList<LanguageFontRadioButton> getOptionButtons() {
            return optionButtons;
        }

        public LanguageFontTextView getSubtitleText() {
            return subtitleText;
        }

        public LanguageFontTextView getTitleText() {
            return titleText;
        }
    }


}
