package com.ixvevel.np.shared.manager;

import android.app.Activity;
import android.content.Context;

import app.lifecycle2.ActivityStateManager;

/**
 * The prompt a screen offers once its content is seen: the store rating dialog, when the app's
 * AppRateManager finds it due.
 */
public class PromptManager {

    private final AppRateManager rateManager;

    private PromptManager(AppRateManager rateManager) {
        this.rateManager = rateManager;
    }

    public static PromptManager getInstance(Context context) {
        return new PromptManager(ActivityStateManager.getInstance(context).getSectionHandler());
    }

    /** Shows the rating dialog if it is due; returns whether it was shown. */
    public boolean showIfEligible(Activity activity) {
        if (rateManager == null || activity == null || activity.isFinishing()) {
            return false;
        }
        return rateManager.showPlayStoreRatingDialog();
    }
}
