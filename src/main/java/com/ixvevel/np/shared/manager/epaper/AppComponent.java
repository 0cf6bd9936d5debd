/*
 * Makes sure the e-paper folder exists when started, then marks the manager ready; on request it
 * prunes old editions on a background thread by comparing each day folder's name, one level below
 * every edition folder, with a formatted cutoff date.
 */
package com.ixvevel.np.shared.manager.epaper;

import android.content.Context;

import com.ixvevel.np.core.manager.BaseManager;
import com.ixvevel.np.shared.epaper.EpaperUtils;

import java.io.File;

import logging.Logger;

/**
 * The e-paper's manager: initialised once the e-paper folder is open, it deletes the editions of
 * past days.
 */
public class AppComponent extends BaseManager<Object> {

    /** Days of editions kept on the device, today included. */
    private static final int KEEP_DAYS = 7;

    private static AppComponent instance;

    public AppComponent(Context context) {
        super(context);
    }

    public static synchronized AppComponent getInstance(Context context) {
        if (instance == null) {
            instance = new AppComponent(context);
            instance.startIfEnabled();
        }
        return instance;
    }

    @Override
    public void onStart() {
        EpaperUtils.getEpaperDir(context).mkdirs();
        markAsReady();
    }

    /** Deletes, in the background, each edition's day folders older than KEEP_DAYS. */
    public void autoDeleteEpapers() {
        // The cutoff is KEEP_DAYS - 1 = 6 days before now, taken on the calling thread; the folder
        // named with that date is kept, since only names sorting strictly before it are removed,
        // so today plus six earlier days survive.
        final String oldestKept = EpaperUtils.formatDate(System.currentTimeMillis() - (KEEP_DAYS - 1) * 24L * 60 * 60 * 1000);
        executeInBackground(new Runnable() {
            @Override
            public void run() {
                File[] editions = EpaperUtils.getEpaperDir(context).listFiles();
                // listFiles gives null when the folder is missing or unreadable, leaving nothing
                // to prune.
                if (editions == null) {
                    return;
                }
                for (File edition : editions) {
                    File[] days = edition.listFiles();
                    if (days == null) {
                        continue;
                    }
                    for (File day : days) {
                        if (day.getName().compareTo(oldestKept) < 0) {
                            Logger.debug("EPAPER_DEBUG", "autoDeleteEpapers " + day);
                            delete(day);
                        }
                    }
                }
            }
        });
    }

    /**
     * Children are removed first because File.delete does not remove a non-empty directory.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
