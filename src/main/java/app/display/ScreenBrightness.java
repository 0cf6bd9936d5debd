/*
 * Reads and writes the system screen brightness setting through the context's ContentResolver.
 */
package app.display;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class ScreenBrightness {
    public static int getBrightness(Context ctx) {
        ContentResolver r = ctx.getContentResolver();
        try {
            int current = Settings.System.getInt(r, Settings.System.SCREEN_BRIGHTNESS);
            return current;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting yields 0 instead of an exception.
            return 0;
        }
    }

    public static void setBrightness(Context ctx, int brightness) {
        // The value is written as given; no range check happens here.
        Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }
}
