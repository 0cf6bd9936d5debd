/*
 * Shows a confirmation dialog whose title, message and button texts come from an
 * UnsubscribeRequest, and reports the user's choice through UnsubscribeListener. The layout is
 * inflated and bound once, in the constructor. Each call to show builds a new AlertDialog around
 * that same view.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatro.dorlavia.epaper.screens.R;

import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;

public class UnsubscribeDialogScreen {
    View dialogView;
    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.dialogMessage)
    TextView dialogMessage;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.okButton)
    TextView okButton;
    AlertDialog dialog;
    private final UnsubscribeListener listener;

    /**
     * The request whose texts fill the dialog each time show runs.
     */
    UnsubscribeRequest subscriptionItem;

    /**
     * Inflating with a null parent gives a detached view, and ButterKnife.bind fills the annotated
     * fields from it.
     */
    public UnsubscribeDialogScreen(UnsubscribeRequest subscriptionItem, Context context, UnsubscribeListener listener) {
        this.subscriptionItem = subscriptionItem;
        this.listener = listener;
        dialogView = LayoutInflater.from(context).inflate(R.layout.unsubscribe_dialog, null);
        ButterKnife.bind(this, dialogView);
    }

    public void show() {
        String title = subscriptionItem.getTitle();
        String message = subscriptionItem.getMessage();
        String okButtonTxt = subscriptionItem.getConfirmText();
        String cancelButtonTxt = subscriptionItem.getCancelText();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(dialogView.getContext());
        // A view can have only one parent, so it is removed from any earlier dialog before setView
        // reuses it.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        dialogBuilder.setView(dialogView);

        dialogTitle.setText(title);
        okButton.setText(okButtonTxt);
        cancelButton.setText(cancelButtonTxt);
        dialogMessage.setText(message);

        dialog = dialogBuilder.create();
        // The window exists only after create, so the animation style is set between create and
        // show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }

    /**
     * Acts only while the dialog is showing, so a click after it has closed does nothing. The
     * listener is called before cancel.
     */
    @OnClick
    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            listener.onCancel();

            dialog.cancel();
        }
    }

    /**
     * Uses the same showing guard as cancelDialog, calling onConfirm first and then closing.
     */
    @OnClick
    public void processUnsubscription() {
        if (dialog != null && dialog.isShowing()) {
            listener.onConfirm();

            dialog.cancel();

        }
    }

    /**
     * Callbacks for the two buttons; a click that passes the showing guard calls exactly one of
     * them.
     */
    public interface UnsubscribeListener {
        void onCancel();

        void onConfirm();
    }

}
