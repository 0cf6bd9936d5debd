/*
 * Decides from the publication config's A/B model whether sharing is limited to WhatsApp. The
 * answer is kept both in memory and under key_only_whatsapp_share in preferences. Starting the
 * component requests the publication, and each feed that carries an A/B model updates the choice
 * and the share icon.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.ABTestModel;

import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import app.lifecycle.BaseComponent;
import app.lifecycle.Task;
import app.prefs.PreferenceStore2;
import app.resources2.DrawableIds;
import news.app.SharedCacheHolder;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;

public class WhatsAppShareManager extends BaseComponent implements PublicationsManager.PublicationListener {

    /**
     * Drives the icon choice; stays false while no feed has turned it on.
     */
    private boolean onlyWhatsAppShare = false;
    private int shareIconResId;

    public WhatsAppShareManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        ManagersHub managersHub = ManagersHub.getInstance(context);
        managersHub.loadPublication(PublicationsManager.PubLang.fromPreferences(context), this);
    }

    public static WhatsAppShareManager getInstance(Context context) {
        AppComponentManager acm = AppComponentManager.getInstance(context);
        SharedApplication dorlaVia = (SharedApplication) acm;
        return dorlaVia.getWhatsAppShareManager();
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry entry, TranslationsCache feedLang) {

    }

    @Override
    public void onPublicationError(String path, VolleyError error) {

    }

    @Override
    public void onFeedAvailable(String path, MasterFeedCacheEntry entry) {
        // Without an A/B model for this build type, the earlier state is left as it is.
        ABTestModel abTestModel = entry.getFeed().getPubConfig().getAbTestModel(AppUtils.getBuildType(context));
        if (abTestModel == null)
            return;

        String whatsappTestValue = abTestModel.getWhatsappShareValue();
        final PreferenceStore2 preferences = SharedCacheHolder.createTracker(context);
        // An empty value means off. "ab" with no stored choice defers to the personalised A/B
        // manager and stores its answer, and "true" and "false" are stored literally. Any other
        // value, including "ab" with a choice already stored, changes nothing.
        if (TextUtils.isEmpty(whatsappTestValue)) {
            preferences.putBoolean("key_only_whatsapp_share", false);
            onlyWhatsAppShare = false;
        } else if (!preferences.contains("key_only_whatsapp_share") && "ab".equalsIgnoreCase(whatsappTestValue)) {
            CtnPersonalisedAbManager pm = CtnPersonalisedAbManager.getInstance(context);
            pm.runWhenReady(new Task() {
                @Override
                public void execute() {
                    CtnPersonalisedAbManager pm = CtnPersonalisedAbManager.getInstance(context);
                    boolean isOnlyWhatsAppShare = pm.isOnlyWhatsappShare();
                    preferences.putBoolean("key_only_whatsapp_share", isOnlyWhatsAppShare);
                    onlyWhatsAppShare = isOnlyWhatsAppShare;
                    // Refreshed here as well, because this task can run after onFeedAvailable has
                    // returned.
                    updateShareIcon();
                }
            });
        } else if ("true".equalsIgnoreCase(whatsappTestValue)) {
            preferences.putBoolean("key_only_whatsapp_share", true);
            onlyWhatsAppShare = true;
        } else if ("false".equalsIgnoreCase(whatsappTestValue)) {
            preferences.putBoolean("key_only_whatsapp_share", false);
            onlyWhatsAppShare = false;
        }
        updateShareIcon();
    }

    /**
     * Sets the WhatsApp icon only when the flag is true; otherwise the previous id stays, which is
     * 0 until first set.
     */
    private void updateShareIcon() {
        if (onlyWhatsAppShare) {
            shareIconResId = DrawableIds.ic_share_whatsapp;
        }
    }

    public int getShareIconResId() {
        return shareIconResId;
    }

    @Override
    public void onConfigLoaded(String path, TranslationsCache feedLang) {

    }

    public boolean isOnlyWhatsAppShare() {
        return onlyWhatsAppShare;
    }
}
