package com.ixvevel.np.shared.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvevel.np.shared.push.service.ManageAndDisplayPushService;
import com.ixvevel.np.shared.utils.CommonUtils;
import com.ixvevel.push.BasePushReceiver;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns every received push into a JSON object and hands it to ManageAndDisplayPushService as the
 * "pushObject" extra; a push whose service start the system refuses is dropped. The other
 * callbacks do nothing.
 */
public class CustomUaIntentReceiver extends BasePushReceiver {

    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo actionType, AirshipReceiver.ActionButtonInfo action) {
        return true;
    }

    @Override
    protected void onNotificationDismissed(Context context, AirshipReceiver.NotificationInfo actionType) {
    }

    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo actionType) {
        return true;
    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {
    }

    @Override
    protected void onChannelCreated(Context context, String action) {
    }

    @Override
    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
        // The push is forwarded whether or not a notification was posted.
        forwardPushMessage(context, message);
    }

    /*
    Forward the push message to push service
     */
    private void forwardPushMessage(Context context, PushMessage message) {

        ActionValue deepLinkAV = message.getActions().get("^d");
        ActionValue shareUrlAV = message.getActions().get("^s");
        ActionValue openUrlAV = message.getActions().get("^u");

        try {

            // A missing plid leaves the key out of the object, because putting null in an org.json
            // JSONObject removes the key.
            String plidString = (String) message.getPushBundle().get("plid");
            JSONObject pushObject = new JSONObject();
            pushObject.put("message", message.getAlert());
            pushObject.put("plid", plidString);

            // prefer the newDl extra, else the ua deep link action
            String dlString = (String) message.getPushBundle().get("newDl");
            if (!TextUtils.isEmpty(dlString)) {
                pushObject.put("dl", dlString);
            } else if (deepLinkAV != null) {
                pushObject.put("dl", deepLinkAV.getString());
            } else {
                // "dl" is always present and falls back to an empty string.
                pushObject.put("dl", "");
            }

            // share url from the ua share action, else the open url action, else the su extra.
            if (shareUrlAV != null) {
                pushObject.put("su", shareUrlAV.getString());
            } else if (openUrlAV != null) {
                pushObject.put("su", openUrlAV.getString());
            } else {
                String surlString = (String) message.getPushBundle().get("su");
                if (TextUtils.isEmpty(surlString)) {
                    pushObject.put("su", "");
                } else {
                    pushObject.put("su", surlString);
                }
            }

            // get and set isLongPush flag
            boolean isLongPush = true;
            // This defaults to true when the extra is absent or empty. Any other value, such as
            // "yes", gives false.
            String isLongPushString = message.getPushBundle().getString("isLongPush");
            if (!TextUtils.isEmpty(isLongPushString)) {
                isLongPush = "true".equalsIgnoreCase(isLongPushString);
            }

            // get and set isImportant flag
            boolean isImportant = false;
            // Unlike isLongPush, this defaults to false.
            String isImportantString = message.getPushBundle().getString("isImportant");
            if (!TextUtils.isEmpty(isImportantString)) {
                isImportant = "true".equalsIgnoreCase(isImportantString);
            }

            // Now put the remaining fields and pass the object to push service
            pushObject.put("isImportant", isImportant);
            pushObject.put("isLongPush", isLongPush);
            pushObject.put("isRead", false);
            // Two pushes handled in the same millisecond get the same uuid.
            pushObject.put("uuid", String.valueOf(System.currentTimeMillis()));
            pushObject.put("langCode", message.getPushBundle().getString("langCode"));


            startPushService(context, pushObject);


        } catch (JSONException e) {
            // If the object cannot be built, the service is not started and the push is dropped.
            e.printStackTrace();
        }

    }

    private void startPushService(Context context, JSONObject pushObject) {

        Intent in = new Intent(context, ManageAndDisplayPushService.class);
        in.putExtra("pushObject", pushObject.toString());
        CommonUtils.startServiceSafely(context, in);

    }

}
