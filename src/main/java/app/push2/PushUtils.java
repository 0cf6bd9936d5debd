package app.push2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.solronex.receiver.DismissSolroNexBroadcastReceiver;
import com.ixvevel.np.shared.ui.activity.DirectDeeplinkActivity;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PreferenceStore2;
import app.feed.AppUtils;
import app.resources2.BoolRes;
import news.app.SharedCacheHolder;

public class PushUtils {

    /**
     * Returns -1 when the item has no "displayPushId".
     */
    public static int getDisplayPushId(JSONObject item) {
        return item.optInt("displayPushId", -1);
    }

    /**
     * Keeps the pushes that are unread and match the selected languages.
     *
     * @param context The context
     * @param pushList The list of all stored notifications
     * @return A JSONArray containing pushes that are unread and match current language settings
     */
    private static JSONArray filterUnread(Context context, JSONArray pushList) {
        // A null list or context gives null here. countUnread maps that to 0.
        if (pushList == null || context == null) {
            return null;
        }

        JSONArray validUnreadList = new JSONArray();
        // The languages the user has selected. The "0" code matches whatever is in this set.
        Set<String> selectedLangs = AppUtils.getSelectedLangs(context, new LinkedHashSet<>());

        try {
            for (int i = 0; i < pushList.length(); i++) {
                // A JSONException ends the loop, and the items matched so far are returned. A
                // missing "isRead" raises one.
                JSONObject item = (JSONObject) pushList.get(i);

                // Must be unread and match a selected language
                if (!item.getBoolean("isRead") && matchesLanguageFilter(item, selectedLangs)) {
                    validUnreadList.put(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return validUnreadList;
    }

    /**
     * Determines if a push notification should be displayed based on the user's language
     * selections and the push's metadata.
     * This method checks language matches in the following priority:
     * 1. Use 'langCode' explicitly from the push if available.
     * 2. Fallback to 'subPub'.
     * 3. Fallback to 'plid' on push.
     *
     * @param item The JSON object containing push metadata.
     * @param selectedLangs A set of language IDs currently selected by the user.
     */
    public static boolean matchesLanguageFilter(JSONObject item, Set<String> selectedLangs) {

        String langCode = item.optString("langCode");

        if(TextUtils.isEmpty(langCode)) {
            String pubLangKey = item.has("subPub") ? item.optString("subPub") : null;
            // A bare ":" is treated like an absent "subPub", so "plid" is tried next.
            if (":".equalsIgnoreCase(pubLangKey)) { // ":" counts as no subPub
                pubLangKey = null;
            }

            // if pubLangKey is null, then check from plid
            if (TextUtils.isEmpty(pubLangKey) && item.has("plid")) {
                pubLangKey = item.optString("plid");
            }

            if (!TextUtils.isEmpty(pubLangKey)) {
                // A -1 result means the key could not be parsed, and the push is rejected.
                int id = PublicationsManager.PubLang.parseId(pubLangKey);

                if (id != -1) {
                    return containsLanguage(String.valueOf(id), selectedLangs);
                }

                return false;
            }

            // With no langCode, subPub or plid, the push never matches.
            return false;
        }

        // An explicit langCode is compared as-is, without parsing.
        return containsLanguage(langCode, selectedLangs);
    }

    /**
     * True when the push's language code is "0" or one of the user's selected languages.
     */
    public static boolean isLanguageEnabled(Context context, String langCode) {
        return containsLanguage(langCode, AppUtils.getSelectedLangs(context, new LinkedHashSet<>()));
    }

    private static boolean containsLanguage(String id, Set<String> selectedLangs) {
        // The "0" code passes regardless of the user's selection.
        return ("0".equalsIgnoreCase(id) || selectedLangs.contains(id));
    }

    public static Intent createDismissIntent(Context context) {
        return new Intent(context, DismissSolroNexBroadcastReceiver.class);
    }

    public static Intent createDeeplinkIntent(Context context) {
        return new Intent(context, DirectDeeplinkActivity.class);
    }

    /**
     * Retrieves the current number of pushes shown today.
     * Automatically resets the counter to 0 if the day has changed.
     */
    private static int getTodayPushCount(Context context) {
        PreferenceStore2 pref = SharedCacheHolder.createTracker(context);

        int count = pref.getInt("push_today_count", 0);

        Calendar today = Calendar.getInstance();
        int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);

        long lastSavedTime = pref.getLong("push_counter_day", 0);
        Calendar lastSavedCal = Calendar.getInstance();
        lastSavedCal.setTimeInMillis(lastSavedTime);
        int lastSavedDayOfYear = lastSavedCal.get(Calendar.DAY_OF_YEAR);

        // A zero timestamp means the counter was never started. Either case starts a fresh day at
        // count 0.
        if (lastSavedTime == 0 || lastSavedDayOfYear != todayDayOfYear) {
            pref.putLong("push_counter_day", System.currentTimeMillis());
            pref.putInt("push_today_count", 0);
            count = 0;
        }

        return count;
    }

    public static int countUnread(Context context, JSONArray list) {
        if(list == null || context == null) {
            return 0;
        }

        JSONArray filteredList = filterUnread(context, list);
        return filteredList != null ? filteredList.length() : 0;
    }

    /**
     * Test pushes are always allowed and never counted. Sticky pushes are always allowed and
     * counted. A normal push is allowed only while today's count is below the server limit, which
     * defaults to 15. For example, at limit 15 with count 15, a normal push returns false.
     */
    public static boolean canShowPush(Context context, boolean isSticky, boolean isTest) {
        boolean isAllowed = true;

        if (context.getResources().getBoolean(BoolRes.pushLimitEnabled)) {
            int count = getTodayPushCount(context);

            PreferenceStore2 pref = SharedCacheHolder.createTracker(context);
            int limit = pref.getInt("push_Limit_Server", 15);

            // isSticky is reused here as the "allowed and counted" flag.
            if (!isSticky && count < limit) {
                isSticky = true;
            }

            // If it's allowed and this isn't a test, increment the counter immediately
            if (isSticky && !isTest) {
                pref.putInt("push_today_count", count + 1);
            }

            if (!isSticky && !isTest) {
                isAllowed = false;
            }
        }

        return isAllowed;
    }
}
