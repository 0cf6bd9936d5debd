/*
 * Both builders follow one rule. The comma-separated publication code supplies the language id
 * from its first part and an app name made of one or two short names. Each row is stamped with the
 * current time and marked read.
 */
package app.feed;

import android.content.ContentValues;

import com.ixvevel.np.shared.manager.PublicationsManager;

import org.json.JSONObject;

/**
 * Builds the ContentValues of bookmark rows.
 */
public class BookmarkValues {

    public static ContentValues buildBookmarkValues(String bookmarkUid, String bookmarkItem, int bookmarkType, String pub, String detailUrl, String thumbnailId) {
        // Only two codes are joined. With three or more codes, only the first short name is kept.
        // Example: "a,b" gives a's language id and an app name of a's and b's short names joined
        // by a comma.
        String[] pubCodes = pub.split(",");
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKey(pubCodes[0]);
        int languageId = pubLang.languageId;
        String appName = pubLang.shortName;
        if (pubCodes.length == 2) {
            appName = appName + "," + PublicationsManager.PubLang.fromKey(pubCodes[1]).shortName;
        }
        ContentValues values = new ContentValues();
        values.put("bookmark_uid_2", bookmarkUid);
        values.put("bookmark_item", bookmarkItem);
        values.put("bookmark_time_stamp", System.currentTimeMillis());
        values.put("bookmark_type", bookmarkType);
        values.put("isRead", 1);
        values.put("app_name", appName);
        values.put("language_code", languageId);
        values.put("detailUrl", detailUrl);
        values.put("thumbnailId", thumbnailId);
        return values;
    }

    public static ContentValues buildWebBookmarkValues(JSONObject itemObj, String langCode, String detailUrl, String thumbnailId) {

        String[] langCodes = langCode.split(",");
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKey(langCodes[0]);
        int languageId = pubLang.languageId;
        String appName = pubLang.shortName;
        if (langCodes.length == 2) {
            appName = appName + "," + PublicationsManager.PubLang.fromKey(langCodes[1]).shortName;
        }

        ContentValues values = new ContentValues();
        // optString yields an empty string when id or tn is missing, and tn is stored as text
        // rather than as an int.
        values.put("bookmark_uid_2", itemObj.optString("id"));
        values.put("bookmark_item", itemObj.toString());
        values.put("bookmark_time_stamp", System.currentTimeMillis());
        values.put("bookmark_type", itemObj.optString("tn"));
        // Only web rows get isweb; the other builder leaves that column unset.
        values.put("isweb", 1);
        values.put("isRead", 1);
        values.put("app_name", appName);
        values.put("language_code", languageId);
        values.put("detailUrl", detailUrl);
        values.put("thumbnailId", thumbnailId);

        return values;
    }
}
