/*
 * Shows one alert dialog for a breaking-news push. The message is styled for the publication
 * language. When an action is requested, the positive button's label comes from the deeplink's
 * type code. Clicking that button stores the latest push as read in the notification cache and
 * then opens the deeplink. A single shared instance keeps the current dialog, so showing a new one
 * first dismisses the previous one.
 */
package app.notifications2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics3.PushNotificationCache;
import app.deeplink.DeeplinkData;
import app.feed.DeeplinkLauncher;
import app.feed.TextStyles;
import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BreakingNewsDialog {

  /**
   * Created eagerly and reached only through getInstance, so every caller shares the dialog field
   * below.
   */
  private static BreakingNewsDialog instance = new BreakingNewsDialog();
  /**
   * The dialog currently shown, or null after dismissDialog; each showBreakingNewsDialog call
   * replaces it.
   */
  private AlertDialog dialog;

  private BreakingNewsDialog() {

  }

  /**
   * Copies the stored latest-push JSON into the push cache with isRead set to true, then clears
   * the stored value. The clear also runs when parsing throws, so an unparsable value is dropped
   * rather than kept for a later attempt.
   */
  private void markLatestPushRead(Activity activity) {
    final PreferenceStore2 prefs = SharedCacheHolder.createTracker(activity);
    String json = prefs.getString("keyLatestPushValue", null);
    String JSON_IS_READ = "isRead";
    if (json != null) {
      try {
        JSONObject node = new JSONObject(json);
        node.put(JSON_IS_READ, true);
        PushNotificationCache.getInstance(activity).addNotification(node);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    prefs.putString("keyLatestPushValue", null);
  }

  public static BreakingNewsDialog getInstance() {
    return instance;
  }

  /**
   * Chooses the button text from the parsed deeplink's type code. For example, 4 or 8 gives "Watch
   * Now", 105 gives "Update Now", 102, 103 or 106 gives "Manage", and 136 gives "Rate us 5 stars".
   * An empty URL, a null parse result, an unlisted code or an encoding failure all fall back to
   * "Read Now".
   */
  private String getActionLabel(Context context, String deeplinkUrl) {
    if (TextUtils.isEmpty(deeplinkUrl)) {
      return "Read Now";
    }
    ((ManagerApplication) ComponentHolder.fromContext(context)).getAppConfigManager();
    try {
      final DeeplinkData deeplinkData = FeedLoader.parseFeedSource(context, deeplinkUrl);
      if (deeplinkData != null) {
        switch (deeplinkData.getTypeCode()) {
          case 4:
          case 8:
            return "Watch Now";
          case 105:
            return "Update Now";
          case 106:
          case 103:
          case 102:
            return "Manage";
          case 136:
            return "Rate us 5 stars";
        }
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return "Read Now";
  }

  /**
   * An IllegalArgumentException from dismiss is printed and swallowed, and the field is cleared in
   * every case so the next show starts from null.
   */
  public void dismissDialog() {
    try {
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    dialog = null;
  }

  public void showBreakingNewsDialog(String message, final boolean showAction,
      final String deeplinkUrl, final Uri deeplinkUri, final Activity activity,
      final PublicationsManager.PubLang lang) {
    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
    alertDialogBuilder.setTitle("News Flash");

    CharSequence finalMsg = TextStyles
        .buildTypefaceSpannable(activity, message, lang.languageId);

    // A non-null Uri takes priority over the string URL when choosing the label; without an action
    // the single button just reads "Ok".
    alertDialogBuilder
        .setMessage(finalMsg)
        .setPositiveButton(showAction ? getActionLabel(activity, deeplinkUri != null ?
            deeplinkUri.toString() :
            deeplinkUrl) : "Ok", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        markLatestPushRead(activity);
        if (showAction) {
          DeeplinkLauncher
              .openDeeplink(activity, deeplinkUri, deeplinkUrl, "Breaking News", lang.code,
                  lang.languageId,
                  "News");
        }
      }
    });
    // Cancel only closes the dialog; it does not mark the push as read or open anything.
    if (showAction) {
      alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          dialog.dismiss();
        }
      });
    }
    // The old dialog must be dismissed before the field is overwritten, otherwise it would stay on
    // screen with no reference left to close it.
    dismissDialog();
    dialog = alertDialogBuilder.create();

    dialog.show();
  }


}
