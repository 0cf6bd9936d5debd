/*
 * Fills an app-update notification model from one flat JSON object in a single pass of parse,
 * matching each field name exactly and storing its value as an int, a boolean or a string. Fields
 * that are absent, null or unknown keep their defaults (0, false or null), and the getters return
 * those defaults.
 */
package com.ixvevel.np.data.model.push;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class AppUpdateNotificationModel implements IJsonModel {
    /**
     * Both counts go through Integer.parseInt, so a value of "3" or 3 gives 3. A value of "3.0" or
     * "" throws NumberFormatException, which is not caught here and ends the parse.
     */
    private int maxAttemptCap;
    private int againAttemptDays;
    private boolean appUpdateNotification;
    private String appUpdateLater, appUpdateNotificationMessage, appUpdate, disableNotificationInterval;
    private String appUpdateDialogForce;
    private String appUpdateDialog;
    private String appUpdateDialogTitle;

    @Override
    public AppUpdateNotificationModel parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String field = jsonReader.nextName();
            // Null values are skipped before the switch because nextString would throw on a null
            // token, so the field keeps its default.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                continue;
            }
            switch (field) {
                case "is_app_update_notification":
                    // A bare JSON boolean makes nextString throw IllegalStateException, so this
                    // flag has to arrive as a string. "TRUE" or "True" also count as true.
                    appUpdateNotification = "true".equalsIgnoreCase(jsonReader.nextString());
                    break;
                case "max_attempt_cap":
                    maxAttemptCap = Integer.parseInt(jsonReader.nextString());
                    break;
                // The key is matched letter for letter as written here. Any other spelling falls
                // to the default branch, and the count stays 0.
                case "again_attemp_days":
                    againAttemptDays = Integer.parseInt(jsonReader.nextString());
                    break;
                case "app_update_notification_message":
                    appUpdateNotificationMessage = jsonReader.nextString();
                    break;
                case "disable_notification_interval":
                    disableNotificationInterval = jsonReader.nextString();
                    break;
                case "app_update":
                    appUpdate = jsonReader.nextString();
                    break;
                case "app_update_later":
                    appUpdateLater = jsonReader.nextString();
                    break;
                case "app_update_dialog_title":
                    appUpdateDialogTitle = jsonReader.nextString();
                    break;
                case "app_update_dialog":
                    appUpdateDialog = jsonReader.nextString();
                    break;
                case "app_update_dialog_force":
                    appUpdateDialogForce = jsonReader.nextString();
                    break;
                // Unknown values, nested objects and arrays included, must be skipped so the
                // reader stays aligned on the next name.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return this;
    }

    public int getMaxAttemptCap() {
        return maxAttemptCap;
    }

    public int getAgainAttemptDays() {
        return againAttemptDays;
    }

    public boolean isAppUpdateNotification() {
        return appUpdateNotification;
    }

    public String getDisableNotificationInterval() {
        return disableNotificationInterval;
    }

    public String getAppUpdateNotificationMessage() {
        return appUpdateNotificationMessage;
    }

    public String getAppUpdateLater() {
        return appUpdateLater;
    }

    public String getAppUpdate() {
        return appUpdate;
    }

    public String getAppUpdateDialogForce() {
        return appUpdateDialogForce;
    }

    public String getAppUpdateDialog() {
        return appUpdateDialog;
    }

    public String getAppUpdateDialogTitle() {
        return appUpdateDialogTitle;
    }
}
