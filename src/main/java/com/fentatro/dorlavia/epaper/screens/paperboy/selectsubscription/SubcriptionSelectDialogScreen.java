/*
 * Builds and shows a dialog that lets the user pick one edition from a list in a translations
 * model, then reports the pick through a click listener. The constructor inflates the layout and
 * binds the views. show() fills in the texts, adds one radio button per edition and checks the one
 * matching the current edition. A check-change listener keeps selectedEdition in step with the
 * user's choice. OK hands selectedEdition to the listener as the OK view's tag and then cancels;
 * both buttons do nothing until show() has created the dialog.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.selectsubscription;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatro.dorlavia.epaper.screens.R;

import epaper.domain.app.core.entities.items.paperboy.subscription.SubscriptionDialogTranslations;

import java.util.List;

public class SubcriptionSelectDialogScreen {

    public SubcriptionSelectDialogScreen(SubscriptionDialogTranslations model, Context mContext, final View.OnClickListener onClickListener) {
        this.model = model;
        okClickListener= onClickListener;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.subs_select_dialog,null);;
        // Fills the @BindView fields and wires the two @OnClick methods; show() dereferences those
        // fields, so this must run first.
        ButterKnife.bind(this,rootView);
    }

    public void show(String selectedEdition)
    {
        this.selectedEdition=selectedEdition;

        String title = model.getTitle();
        String okButtonText = model.getOkText();
        String cancelButtonText = model.getCancelText();
        List<String> btnList = model.getEditions();

        AlertDialog.Builder builder =
                new AlertDialog.Builder(rootView.getContext());
        builder.setView(rootView);

        dialogTitle.setText(title);
        okCta.setText(okButtonText);
        cancelCta.setText(cancelButtonText);
        // If several editions match, the last one wins. Checking happens after the loop and before
        // the listener is attached, so selectedEdition keeps the caller's spelling; for example
        // "delhi" stays "delhi" even when the list says "Delhi".
        RadioButton defaultButtontoBeChecked=null;
        for (int index = 0; index < btnList.size(); index++) {
            RadioButton button = new RadioButton(radiogroup.getContext());
            button.setTextColor(rootView.getContext().getResources().getColor(R.color.radio_button_text_color));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            // Keeps the existing left and right padding and sets 8dp at top and bottom.
            button.setPadding(button.getPaddingLeft(),dpToPixels(8),button.getPaddingRight(),dpToPixels(8));
            String editionName = btnList.get(index);
            button.setText(editionName);
            if(editionName.equalsIgnoreCase(selectedEdition))
            {
                defaultButtontoBeChecked=button;
            }
            radiogroup.addView(button);
        }
        if (defaultButtontoBeChecked != null) {
            defaultButtontoBeChecked.setChecked(true);
        }
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the child whose id equals checkedId and copies its label, so the stored
                // value is the list's exact spelling of the edition.
                int childCounr=group.getChildCount();
                for(int index=0;index<childCounr;index++)
                {
                    RadioButton radioButton=(RadioButton)group.getChildAt(index);
                    if(radioButton.getId()==checkedId)
                    {
                        SubcriptionSelectDialogScreen.this.selectedEdition=radioButton.getText().toString();
                    }
                }
            }
        });
        dialog =builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }
    private int dpToPixels(int dp)
    {
        // Converts dp to pixels with the screen density and truncates; for example 8dp at density
        // 2.0 gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, rootView.getContext().getResources().getDisplayMetrics());
    }
    @OnClick(R.id.cancel_cta)
    public void cancelDialog()
    {
        Dialog dialog = this.dialog;
        if(dialog!=null && dialog.isShowing()) {
            this.dialog.cancel();
        }
    }

    @OnClick(R.id.ok_cta)
    public void selectEdition()
    {
        Dialog dialog = this.dialog;
        if(dialog!=null && dialog.isShowing())
        {
            // The listener receives only okCta, so the chosen edition travels as the tag; set it
            // before the call.
            okCta.setTag(selectedEdition);
            okClickListener.onClick(okCta);
            this.dialog.cancel();
        }
    }

    @BindView(R.id.title)
    TextView dialogTitle;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    @BindView(R.id.cancel_cta)
    TextView cancelCta;

    @BindView(R.id.ok_cta)
    TextView okCta;

    private SubscriptionDialogTranslations model;
    View rootView;
    private final View.OnClickListener okClickListener;

    /**
     * Starts as the value passed to show(), which may be null, and changes only when the user
     * checks a button.
     */
    private String selectedEdition;

    AlertDialog dialog;

}
