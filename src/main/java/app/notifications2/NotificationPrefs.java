/*
 * Returns SharedPreferences backed by SecurePreferences for the given context and preference name.
 */
package app.notifications2;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.SecurePreferences;

public class NotificationPrefs {

  public static SharedPreferences getPreferences(Context context, String preferenceName) {
    return SecurePreferences.getInstance(context, preferenceName);
  }
}
