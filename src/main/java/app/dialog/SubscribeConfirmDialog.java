package app.dialog;

import app.resources2.ResourceIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import app.feed.DeeplinkLauncher;

import analytics.AnalyticsEvents;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Shows the confirm dialog with texts translated for the publication language. Show, tap and close
 * are reported to analytics.
 */
public class SubscribeConfirmDialog {

    /**
     * Displays a confirmation dialog and reports its show, tap and close events.
     *
     * @param context  Current activity/context.
     * @param pubLang  Publication language.
     * @param dataSource Analytics or source label.
     * @param listener Callback to handle tap or close action from the dialog.
     */
    public static void showConfirmDialog(final Context context,
                                         PublicationsManager.PubLang pubLang,
                                         final String dataSource,
                                         final ConfirmListener listener) {

        final ManagersHub managersHub = ManagersHub.getInstance(context);

        // Create dialog with the custom dialog theme
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, StyleIds.dialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(ResourceIds.subscribeConfirmDialog, null);

        LanguageFontTextView titleView = dialogLayout.findViewById(ViewIds.confirmTitle);
        LanguageFontTextView actionButton = dialogLayout.findViewById(ViewIds.confirmAction);
        ImageView closeButton = dialogLayout.findViewById(ViewIds.confirmClose);

        titleView.setLanguage(pubLang.languageId);
        actionButton.setLanguage(pubLang.languageId);

        titleView.setText(managersHub.getTranslationsById(pubLang.languageId).getSubscribeConfirmTitle());
        actionButton.setText(managersHub.getTranslationsById(pubLang.languageId).getSubscribe());

        dialogBuilder.setView(dialogLayout);
        // Show is logged right after the dialog appears, before any user action.
        AlertDialog dialog = dialogBuilder.show();

        // Log dialog show event
        logEvent(context, pubLang, dataSource, "Show");

        // Order: dismiss, log Tap, call the listener, then enable background push. The listener
        // runs before the push setting changes.
        actionButton.setOnClickListener(v -> {
            dismissDialog(dialog);
            logEvent(context, pubLang, dataSource, "Tap");
            if (listener != null) {
                listener.onTap();
            }
            DeeplinkLauncher.setBackgroundPushEnabled(context, true);
        });

        // Close leaves the background push setting untouched.
        closeButton.setOnClickListener(v -> {
            dismissDialog(dialog);
            logEvent(context, pubLang, dataSource, "Close");
            if (listener != null) {
                listener.onClose();
            }
        });

        // Dismissing with back or an outside touch logs no Close event and calls neither listener
        // method.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Dismisses the dialog if it's currently displayed.
     *
     * @param dialog AlertDialog instance.
     */
    private static void dismissDialog(AlertDialog dialog) {
        // Null-safe, so callers can pass a dialog that may be missing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the dialog event to analytics.
     */
    private static void logEvent(Context context,
                                 PublicationsManager.PubLang pubLang,
                                 String dataSource,
                                 String eventName) {
        // The event name passed is "Show", "Tap" or "Close".
        AnalyticsEvents.trackPermissionNotification(
                context,
                pubLang,
                dataSource,
                eventName
        );
    }

    /**
     * Listener for user interactions within the confirmation dialog.
     */
    public interface ConfirmListener {
        void onTap();
        void onClose();
    }
}
