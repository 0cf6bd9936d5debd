/*
 * Bottom sheet offering seven options whose taps are forwarded to an ActionListener. bindContent
 * inflates the layout, sets the title and the translated, styled text of the fourth option in the
 * publication's language, and registers the sheet as click handler of all seven option views. It
 * supplies the content view, so it must be called before the sheet is shown. Each tap calls the
 * matching listener method, if a listener is still set, then dismisses the sheet; onStop drops the
 * listener.
 */
package ui.sheet;

import app.feed.TextStyles;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class ActionSheet extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Cleared in onStop; taps after that still dismiss the sheet but reach no listener.
     */
    private ActionListener listener;

    public ActionSheet(Context context, ActionListener actionListener) {
        super(context);
        this.listener = actionListener;
    }

    private void closeSheet() {
        dismiss();
    }

    private int getButtonBackground(Context context) {
        return DrawableIds.sheetOptionBackground;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. An id other than the seven options does nothing and leaves
        // the sheet open.
        int id = view.getId();
        if (id == ViewIds.sheetOptionFour) {
            if (this.listener != null) {
                this.listener.onOptionFour();
            }
            closeSheet();
        } else if (id == ViewIds.sheetOptionSeven) {
            if (this.listener != null) {
                this.listener.onOptionSeven();
            }
            closeSheet();
        } else if (id == ViewIds.sheetOptionFive) {
            if (this.listener != null) {
                this.listener.onOptionFive();
            }
            closeSheet();
        } else if (id == ViewIds.sheetOptionThree) {
            if (this.listener != null) {
                this.listener.onOptionThree();
            }
            closeSheet();
        } else if (id == ViewIds.sheetOptionSix) {
            if (this.listener != null) {
                this.listener.onOptionSix();
            }
            closeSheet();
        } else if (id == ViewIds.sheetOptionOne) {
            if (this.listener != null) {
                this.listener.onOptionOne();
            }
            closeSheet();
        } else if (id == ViewIds.sheetOptionTwo) {
            if (this.listener != null) {
                this.listener.onOptionTwo();
            }
            closeSheet();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.listener = null;
    }

    public void bindContent(Context context, String text, PublicationsManager.PubLang pubLang) {
        View inflate = View.inflate(context, ResourceIds.actionSheetLayout, null);
        int langId = pubLang.languageId;
        LanguageFontTextView titleView = (LanguageFontTextView) inflate.findViewById(ViewIds.sheetTitle);
        LanguageFontTextView firstOption = (LanguageFontTextView) inflate.findViewById(ViewIds.sheetOptionFour);

        // Only the fourth option gets its text from the translations for langId; the other options
        // keep the text from the layout.
        SpannableString blockSpannable = TextStyles.buildTypefaceSpannable(firstOption.getContext(), ManagersHub.getInstance(firstOption.getContext()).getTranslationsById(langId).getSheetOptionText(), langId);

        titleView.setLanguage(langId);
        titleView.setText(text);
        firstOption.setLanguage(langId);
        firstOption.setText(blockSpannable);
        firstOption.setBackgroundResource(getButtonBackground(firstOption.getContext()));
        firstOption.setOnClickListener(this);
        inflate.findViewById(ViewIds.sheetOptionSeven).setOnClickListener(this);
        inflate.findViewById(ViewIds.sheetOptionSix).setOnClickListener(this);
        inflate.findViewById(ViewIds.sheetOptionThree).setOnClickListener(this);
        inflate.findViewById(ViewIds.sheetOptionOne).setOnClickListener(this);
        inflate.findViewById(ViewIds.sheetOptionTwo).setOnClickListener(this);
        inflate.findViewById(ViewIds.sheetOptionFive).setOnClickListener(this);
        setContentView(inflate);
    }


    /**
     * Implemented by the sheet's owner. Each tap calls one method just before the sheet is
     * dismissed.
     */
    public interface ActionListener {
        void onOptionOne();

        void onOptionTwo();

        void onOptionThree();

        void onOptionFour();

        void onOptionFive();

        void onOptionSix();

        void onOptionSeven();
    }
}
