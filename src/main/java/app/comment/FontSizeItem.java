/*
 * One row of a comment form inside a recycler adapter. It shows an edit box, a title that works as
 * the submit button, and an optional language label. When itemType is 7 it also shows a spinner
 * that sets a font size. Typed text is tracked through the TextWatcher callbacks, which the view
 * holder registers on attach and removes on detach, and is stored in currentText so each rebind
 * can restore it. A click on the title checks the text and font size and then hands both to the
 * CommentFragment listener. setSelectedLanguage, setCurrentText and setShowLanguageView change
 * state and trigger a rebind.
 */
package app.comment;

import app.feed.AppUtils;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.user.UserProfile;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontEditText;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import java.util.ArrayList;

public class FontSizeItem extends EmptyStateAdapter implements View.OnClickListener, TextWatcher {
    /**
     * Stays null until setListener is called; until then, submits are silently dropped by
     * notifyFontSizeChanged.
     */
    private CommentFragment listener;
    /**
     * The value 7 switches on the spinner, the font-size labels and hint, and the minimum
     * font-size check in onClick.
     */
    private final int itemType;
    /**
     * Written only by the spinner callbacks and starts at 0.0, so a type-7 row with no spinner
     * choice fails the minimum check.
     */
    private double fontSize;
    /**
     * Set from setSelectedLanguage; while false, a click submits without checking for empty text
     * or font size.
     */
    private boolean hasSelection = false;
    private boolean showLanguageView;
    private PublicationsManager.PubLang pubLang;
    /**
     * Remembered across rebinds so the spinner returns to the last choice, unless the text is
     * empty.
     */
    private int selectedIndex = 0;

    /**
     * Trimmed text from afterTextChanged or setCurrentText; each bind writes it back into the edit
     * box.
     */
    private String currentText = "";

    /**
     * initResId goes to EmptyStateAdapter; pubLang supplies the language id used for every
     * translation lookup.
     */
    public FontSizeItem(int initResId, int itemType, PublicationsManager.PubLang pubLang) {
        super(initResId);
        this.itemType = itemType;
        this.pubLang = pubLang;
    }

    private void notifyFontSizeChanged(String text, double fontSize) {
        if (null != listener) {
            listener.postCommentWithLogin(text, fontSize);
        }

    }

    /**
     * Uses the clicked view's window token, so the keyboard closes for the window holding the
     * title.
     */
    private void hideKeyboard(View view) {
        InputMethodManager im= (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Fills the spinner with language names from the translations for pubLang.languageId and
     * restores the stored index.
     */
    private void setupSpinner(Spinner spinner) {
        ManagersHub managersHub = ManagersHub.getInstance(spinner.getContext());
        ArrayList<String> languageNameList = (ArrayList<String>) managersHub.getTranslationsById(pubLang.languageId).getLanguageNames();
        final String[] languages = languageNameList.toArray(new String[languageNameList.size()]);
        ArrayAdapter<String> adapter = new LanguageArrayAdapter(
                spinner.getContext(), languages, pubLang.languageId);
        adapter.setDropDownViewResource(ResourceIds.spinnerDropdownItem);
        spinner.setAdapter(adapter);
        // An empty text box means a fresh form, so the choice goes back to the first entry, which
        // maps to font size 0.
        if (TextUtils.isEmpty(currentText)) {
            selectedIndex = 0;
        }
        // The listener is attached only after this call, so this selection runs before any
        // callback of this row's listener exists.
        spinner.setSelection(selectedIndex, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                final int index = pos;
                selectedIndex = index;
                // Index 0 gives 0, index 1 gives 1, and each further index adds 0.5 up to index 9,
                // which gives 5; for example, position 4 yields 2.5. A position above 9 leaves
                // fontSize unchanged.
                switch (index) {
                    case 0:
                        fontSize = 0;
                        break;
                    case 1:
                        fontSize = 1;
                        break;
                    case 2:
                        fontSize = 1.5;
                        break;
                    case 3:
                        fontSize = 2;
                        break;
                    case 4:
                        fontSize = 2.5;
                        break;
                    case 5:
                        fontSize = 3;
                        break;
                    case 6:
                        fontSize = 3.5;
                        break;
                    case 7:
                        fontSize = 4;
                        break;
                    case 8:
                        fontSize = 4.5;
                        break;
                    case 9:
                        fontSize = 5;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                // Resetting to 0 makes a type-7 submit fail the check that fontSize is at least
                // 1.0.
                fontSize = 0;
            }
        });
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder vh, int position) {
        super.bindItemView(vh, position);
        FontSizeViewHolder holder = (FontSizeViewHolder) vh;
        ManagersHub managersHub = ManagersHub.getInstance(holder.editText.getContext());

        holder.subtitleView.setText(managersHub.getTranslationsById(pubLang.languageId).getSuggestionTitle());
        holder.editText.setText(currentText);

        if (itemType == 7) {
            holder.container.setVisibility(View.VISIBLE);
            holder.editText.setHint(managersHub.getTranslationsById(pubLang.languageId).getEditHint());
            setupSpinner(holder.spinner);
        } else {
            holder.container.setVisibility(View.GONE);
            holder.editText.setHint(managersHub.getTranslationsById(pubLang.languageId).getEditHintDefault());
        }

        final LanguageFontTextView titleView = holder.titleView;
        // There are four labels: with a selection, a submit label (the font-size variant for type
        // 7); without one, the font-size prompt for type 7 or the improve-suggestion text
        // otherwise.
        titleView.setText(hasSelection
                ? (itemType == 7) ? managersHub.getTranslationsById(pubLang.languageId).getSubmitLabelForFontSize() : managersHub.getTranslationsById(pubLang.languageId).getSubmitLabel()
                : (itemType == 7) ? managersHub.getTranslationsById(pubLang.languageId).getPromptForFontSize() : managersHub.getTranslationsById(pubLang.languageId).getSuggestionImprove());
        // onClick has no holder, so it reads the edit box back through this tag on the title view.
        titleView.setTag(ViewIds.tagEditText, holder.editText);
        titleView.setOnClickListener(this);
        // The label's language comes from AppUtils.getLanguageCodeOrDefault, which may differ from
        // pubLang.languageId, and its text is looked up under that resolved id.
        if(showLanguageView) {
            final int languageId=
                    AppUtils.getLanguageCodeOrDefault(holder.getItemView().getContext(), pubLang.languageId);
            holder.languageView.setLanguage(languageId);
            holder.languageView.setText(managersHub.getTranslationsById(languageId).getLanguageName());
            holder.languageView.setVisibility(View.VISIBLE);
        } else {
            holder.languageView.setVisibility(View.GONE);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int layoutPos) {
        // The holder takes pubLang.languageId for its text views.
        return new FontSizeViewHolder(viewType, context, parent, pubLang.languageId);
    }

    @Override
    public void onClick(View v) {
        final CustomFontEditText editText = (CustomFontEditText) v.getTag(ViewIds.tagEditText);
        final String text = editText.getText().toString().trim();
        int languageId =
                AppUtils.getLanguageCodeOrDefault(v.getContext(), pubLang.languageId);
        ManagersHub managersHub = ManagersHub.getInstance(v.getContext());
        if (!hasSelection) {
            notifyFontSizeChanged(text, fontSize);
            hideKeyboard(v);
        } else {
            if (TextUtils.isEmpty(text)) {
                AppUtils.showToast(pubLang.languageId,v.getContext(), managersHub.getTranslationsById(languageId).
                        getEmptyTextError());
            } else {
                if (itemType == 7 && fontSize < 1.0) {
                    AppUtils.showToast(pubLang.languageId,v.getContext(), managersHub.getTranslationsById(languageId).
                            getMinFontError());
                } else {
                    notifyFontSizeChanged(text, fontSize);
                    hideKeyboard(v);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Trims so the stored text matches what onClick submits; for example, "  hi " is stored as
        // "hi".
        currentText = String.valueOf(editable).trim();
    }

    public String getCurrentText() {
        return currentText;
    }

    /**
     * Stores the text untrimmed and asks for a rebind, which writes it into the edit box.
     */
    public void setCurrentText(String currentText) {
        this.currentText = currentText;
        refreshWhenReady();
    }

    public void setListener(CommentFragment listener) {
        this.listener = listener;
    }

    /**
     * Looks up all six views once and sets the language on the edit box, title and subtitle; the
     * language label's language is set during bind.
     */
    private class FontSizeViewHolder extends TypedItemAdapter.TypedViewHolder {
        private final LanguageFontEditText editText;
        private final LanguageFontTextView titleView;
        private final RelativeLayout container;
        private final LanguageFontTextView subtitleView;
        private final Spinner spinner;
        private final LanguageFontTextView languageView;

        public FontSizeViewHolder(int viewType, Context ctx, ViewGroup parent, int langId) {
            super(viewType, ctx, parent);
            editText = (LanguageFontEditText) findView(ViewIds.editText);
            titleView = (LanguageFontTextView) findView(ViewIds.titleText);
            container = (RelativeLayout) findView(ViewIds.spinnerContainer);
            subtitleView = (LanguageFontTextView) findView(ViewIds.subtitleText);
            spinner = (Spinner) findView(ViewIds.spinner);
            languageView = (LanguageFontTextView) findView(ViewIds.languageText);
            editText.setLanguage(langId);
            titleView.setLanguage(langId);
            subtitleView.setLanguage(langId);
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            editText.addTextChangedListener(FontSizeItem.this);
        }

        @Override
        protected void onDetached() {
            super.onDetached();
            editText.removeTextChangedListener(FontSizeItem.this);
        }
    }

    /**
     * Rebinds position 0 so the label's visibility updates right away.
     */
    public void setShowLanguageView(boolean showLanguageView) {
        this.showLanguageView = showLanguageView;
        notifyItemChanged(0);
    }

    /**
     * Only whether the profile is null matters; a null profile turns validation off and changes
     * the title label.
     */
    public void setSelectedLanguage(UserProfile lang) {
        hasSelection=lang!=null;
        refreshWhenReady();
    }
}
