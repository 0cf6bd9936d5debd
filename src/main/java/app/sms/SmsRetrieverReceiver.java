/*
 * Receives SMS Retriever broadcasts from Google Play services and forwards the message text to a
 * listener. startSmsRetriever starts the listening, and extractOtp pulls a six-digit code out of
 * the text. startSmsRetriever must run before a matching broadcast can arrive. The receiver then
 * checks the action and the status, and on status 0 it passes the message to the SmsListener if
 * that listener is still reachable.
 */
package app.sms;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.logging2.RemoteLogger;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsRetrieverReceiver extends BroadcastReceiver {
    /**
     * Held weakly so the receiver does not keep the listener alive; once it is collected, get()
     * returns null and messages are dropped.
     */
    private WeakReference<SmsListener>  listenerRef;

    public SmsRetrieverReceiver(SmsListener listener){
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            BaseBundle extras = intent.getExtras();
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

            if (status != null) {
                // Only codes 0 and 15 are handled; any other status leaves the switch with no
                // action and no log.
                switch (status.getStatusCode()) {
                    case 0:

                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                        RemoteLogger.debug("GoogleSMSRetriever","onReceive message received");

                        // The message reaches the listener only while the weak reference still
                        // holds it.
                        if (listenerRef != null && listenerRef.get() != null){
                            listenerRef.get().onSmsReceived(message);
                        }

                        break;

                    case 15:
                        // Waiting for the SMS timed out
                        RemoteLogger.debug("GoogleSMSRetriever","onReceive message error");
                        break;
                }
            }
        }
    }

    public interface SmsListener {
        void onSmsReceived(String smsText);
    }


    public static void startSmsRetriever(Context context){
        RemoteLogger.debug("GoogleSMSRetriever","startSmsRetriever init");

        // Start listening for the incoming SMS
        Task<Void> task  = SmsRetriever.getClient(context).startSmsRetriever();

        // The task outcome is only logged; neither listener calls back into the receiver or the
        // SmsListener.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                RemoteLogger.debug("GoogleSMSRetriever","startSmsRetriever onSuccess");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                RemoteLogger.debug("GoogleSMSRetriever","startSmsRetriever onFailure" + e.getMessage());
            }
        });
    }

    /**
     * Returns the first run of six digits that find locates, e.g. "Code 1234567" gives "123456"
     * because a longer digit run still matches its first six; with no match it returns "".
     */
    public static String extractOtp(String message){
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher  matcher = pattern.matcher(message);
        if (matcher.find()){
            return matcher.group(1);
        }
        return "";
    }
}
