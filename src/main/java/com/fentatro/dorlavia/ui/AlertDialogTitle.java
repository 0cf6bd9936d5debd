/*
 * Shows a dialog with an article item's title and an "OK" text as soon as the object is
 * constructed. showConfirmationDialog inflates the layout and wires the OK text to
 * dismissConfirmationDialog, then createAlertDialog builds, shows and keeps the dialog. However
 * the dialog closes, the field is set back to null.
 */
package com.fentatro.dorlavia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleItem;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class AlertDialogTitle {
    /**
     * Holds the shown dialog, or null once it has been dismissed, so a second call to
     * dismissConfirmationDialog does nothing.
     */
    private AlertDialog alertDialog;
    private final Context context;

    public AlertDialogTitle(Context context, ArticleTitleItem item) {
        this.context = context;
        showConfirmationDialog(item);
    }

    private void createAlertDialog(View dialogView) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);
        // Builder.show creates and displays the dialog in one step, so the listeners below are
        // attached to a dialog that is already visible.
        alertDialog = alertDialogBuilder.show();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog = null;
            }
        });
    }

    private void dismissConfirmationDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    private void showConfirmationDialog(ArticleTitleItem item) {
        View dialog = View.inflate(context, AppResources.layout.detail_fav_title_dialog, null);
        TextView title = dialog.findViewById(AppResources.ViewIds.title);
        TextView viewFavFeedsTV = dialog.findViewById(AppResources.ViewIds.okText);
        title.setText(item.getTitle());
        viewFavFeedsTV.setText("OK");
        viewFavFeedsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConfirmationDialog();
            }
        });
        createAlertDialog(dialog);
    }
}
