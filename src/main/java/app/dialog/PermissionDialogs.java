/*
 * Builds the allow/cancel dialog shown before a permission request, with text chosen by request
 * code and publication language. showPermissionDialogDefault passes a null message to
 * showPermissionDialogIfNotShown. That method reads a per-code boolean and calls
 * buildPermissionDialog unless the value is false. buildPermissionDialog falls back to
 * getPermissionMessage when the message is empty, and each button tap closes the dialog and
 * reports to the caller's PermissionListener.
 */
package app.dialog;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import news.app.SharedCacheHolder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PermissionDialogs {

    /**
     * Returns an appropriate permission message based on the request code and language.
     */
    public static CharSequence getPermissionMessage(ManagersHub managersHub,
                                                    PublicationsManager.PubLang pubLang,
                                                    int requestCode) {
        CharSequence message;

        // Codes 1001, 1002 and 1004, and any unlisted code, use translated strings for the
        // publication language; 1005 returns a fixed English sentence that is not translated.
        if (requestCode == 1001) {
            message = managersHub.getTranslationsById(pubLang.languageId).getUserPermissionContacts();
        } else if (requestCode == 1002) {
            message = managersHub.getTranslationsById(pubLang.languageId).getPermissionLocation();
        } else if (requestCode == 1005) {
            message = "We need your location access to serve you better";
        } else if (requestCode == 1004) {
            message = managersHub.getTranslationsById(pubLang.languageId).getPermissionMessage1004();
        } else {
            message = managersHub.getTranslationsById(pubLang.languageId).getDefaultPermissionMessage();
        }

        return message;
    }

    /**
     * Callback interface for permission dialog actions.
     */
    public interface PermissionListener {
        /**
         * onPositive follows a tap on the allow text and onNegative a tap on the cancel text, each
         * called after the dialog is dismissed.
         */
        void onPositive();
        void onNegative();
    }

    /**
     * Builds and displays a permission request dialog.
     */
    public static void buildPermissionDialog(final Context context,
                                             final int requestCode,
                                             final PublicationsManager.PubLang pubLang,
                                             final CharSequence message,
                                             final PermissionListener permissionListener) {

        // A null context makes this return at once, so neither listener method is called.
        if (context == null) {
            return;
        }

        final ManagersHub managersHub = ManagersHub.getInstance(context);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        CharSequence displayMessage;
        // A null or empty message falls back to the text for requestCode.
        if (TextUtils.isEmpty(message)) {
            displayMessage = getPermissionMessage(managersHub, pubLang, requestCode);
        } else {
            displayMessage = message;
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(ResourceIds.permissionDialog, null);

        LanguageFontTextView messageTV = dialogView.findViewById(ViewIds.permissionMessage);
        LanguageFontTextView positiveTV = dialogView.findViewById(ViewIds.permissionPositive);
        LanguageFontTextView negativeTV = dialogView.findViewById(ViewIds.permissionNegative);

        // Each view gets the publication language before its text is set.
        messageTV.setLanguage(pubLang.languageId);
        positiveTV.setLanguage(pubLang.languageId);
        negativeTV.setLanguage(pubLang.languageId);

        messageTV.setText(displayMessage);
        positiveTV.setText(managersHub.getTranslationsById(pubLang.languageId).getAllowText());
        negativeTV.setText(managersHub.getTranslationsById(pubLang.languageId).getDialogCancel());

        builder.setView(dialogView);
        // The click listeners are attached after show(); the views are already part of the shown
        // dialog, so taps still reach them.
        final Dialog dialog = builder.show();

        // permissionListener is called without a null check, so callers must pass one whenever a
        // button can be tapped.
        positiveTV.setOnClickListener(v -> {
            dialog.dismiss();
            permissionListener.onPositive();
        });

        negativeTV.setOnClickListener(v -> {
            dialog.dismiss();
            permissionListener.onNegative();
        });

        dialog.setOnDismissListener(dialog1 -> {
            // Nothing to do on dismiss
        });

        // Outside taps cannot close the dialog, but a back press still can, and then neither
        // callback runs.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Displays the default permission dialog for the given request code.
     */
    public static void showPermissionDialogDefault(Context context,
                                                   int requestCode,
                                                   PublicationsManager.PubLang pubLang,
                                                   PermissionListener permissionListener) {
        showPermissionDialogIfNotShown(context, requestCode, pubLang, null, permissionListener);
    }

    /**
     * Displays the permission dialog unless its stored flag for the given request code is turned off.
     */
    public static void showPermissionDialogIfNotShown(Context context,
                                                      int requestCode,
                                                      PublicationsManager.PubLang pubLang,
                                                      CharSequence message,
                                                      PermissionListener permissionListener) {

        if (context == null) {
            return;
        }

        // One flag per request code, for example "permission_dialog_1002". A missing flag reads as
        // true, so the dialog shows unless false has been stored for that key.
        final String prefKey = "permission_dialog_" + requestCode;

        if (SharedCacheHolder.createTracker(context).getBoolean(prefKey, true)) {
            buildPermissionDialog(context, requestCode, pubLang, message, permissionListener);
        }
    }
}
