/*
 * Binds the dialog's views by id and routes clicks on cancel and OK to cancelDialog() and
 * selectEdition(). Every view is required, so a missing id fails at bind time with a message
 * naming the field. DebouncingOnClickListener drops rapid repeated clicks. unbind() removes the
 * two listeners and the references kept for them, but leaves the target's fields set.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.selectsubscription;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class SubcriptionSelectDialogScreen_ViewBinding implements Unbinder {
    public SubcriptionSelectDialogScreen_ViewBinding(final SubcriptionSelectDialogScreen target, View source) {
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'dialogTitle'", TextView.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_cta, "field 'cancelCta' and method 'cancelDialog'");
        target.cancelCta = Utils.castView(view, R.id.cancel_cta, "field 'cancelCta'", TextView.class);
        // Kept only so unbind() can clear this listener later.
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_cta, "field 'okCta' and method 'selectEdition'");
        target.okCta = Utils.castView(view, R.id.ok_cta, "field 'okCta'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectEdition();
            }
        });
    }

    @Override
    public void unbind() {
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }

    private View cancelView;

    private View okView;
}
