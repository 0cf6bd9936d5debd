package com.ixvevel.colombia.dmp.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Colombia DMP SDK (com.ixvevel.colombia.dmp, not served here), the analytics collector of the ad SDK: it keeps the referers it is given and has no audience segments, as it sends nothing anywhere. */
public final class DmpManager {
    private static final DmpManager INSTANCE = new DmpManager();
    private static boolean personaEnabled;

    public Context mContext;
    private final List<String> referers = new ArrayList<>();

    private DmpManager() {
    }

    public static DmpManager getInstance() {
        return INSTANCE;
    }

    public static void enablePersona(Context context) {
        INSTANCE.mContext = context.getApplicationContext();
        personaEnabled = true;
    }

    public static void disablePersona(Context context) {
        INSTANCE.mContext = context.getApplicationContext();
        personaEnabled = false;
    }

    public static boolean isPersonaEnabled() {
        return personaEnabled;
    }

    public void addReferer(String referer) {
        referers.add(referer);
    }

    /** The audience segments of the user, comma separated: none here. */
    public String getAuds() {
        return "";
    }
}
