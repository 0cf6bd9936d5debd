/*
 * Binds the dialog's title, message and two button views by id, and wires the cancel and ok
 * buttons to cancelDialog and processUnsubscription through debounced listeners. Unlike the screen
 * bindings, it implements Unbinder directly instead of extending a base binding.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class UnsubscribeDialogScreen_ViewBinding implements Unbinder {
    /**
     * Keep the two button views that carry click listeners.
     */
    private View cancelView;
    private View okView;

    public UnsubscribeDialogScreen_ViewBinding(final UnsubscribeDialogScreen target, View source) {

        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
        target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialogMessage, "field 'dialogMessage'", TextView.class);
        // A single lookup serves both the cancelButton field and the cancelDialog handler.
        View view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'cancelDialog'");
        target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", TextView.class);
        cancelView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialog();
            }

        });

        // A single lookup serves both the okButton field and the processUnsubscription handler.
        View view1 = Utils.findRequiredView(source, R.id.okButton, "field 'okButton' and method 'processUnsubscription'");
        target.okButton = Utils.castView(view1, R.id.okButton, "field 'okButton'", TextView.class);
        okView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.processUnsubscription();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
