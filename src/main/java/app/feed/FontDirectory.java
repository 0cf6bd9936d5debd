package app.feed;

import android.content.Context;

import java.io.File;

/**
 * Provides app's private fonts directory from which fonts may be loaded.
 */
public class FontDirectory {

    /**
     * Returns the directory holding the fonts.
     */
    public static File getFontsDir(Context context) {
        // getDir creates the directory under the app's private storage if it does not exist yet.
        return context.getDir("npFonts", Context.MODE_PRIVATE);
    }

}
