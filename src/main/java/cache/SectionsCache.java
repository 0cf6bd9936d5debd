package cache;

import android.content.Context;

import com.ixvevel.np.data.model.sections.ALLSECTION;

/**
 * The sections of the home screen that were loaded last, kept for the rest of the process.
 */
public final class SectionsCache {
    private static volatile ALLSECTION sections;

    private SectionsCache() {
    }

    public static void saveSections(Context context, ALLSECTION allSections) {
        if (allSections != null) {
            sections = allSections;
        }
    }
}
