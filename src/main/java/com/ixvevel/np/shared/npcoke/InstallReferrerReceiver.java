/*
 * Handles the INSTALL_REFERRER broadcast. It first records that the receiver ran, then forwards
 * the intent to MeasurementReceiver and AnalyticsBridge. After that, it URL-decodes the "referrer"
 * extra and splits it into key/value pairs. Those pairs are used to open a deep link, to start a
 * CampaignLanguageSaver when the build is not multi-publication, and to store UTM campaign values.
 * Each step has its own try/catch that logs through CrashReporter once it is ready, so a failing
 * step does not stop later ones; the outer catches cover Error and Exception from anything else.
 */
package com.ixvevel.np.shared.npcoke;

import app.attribution.AnalyticsBridge;
import app.attribution.CrashReporter;

import app.lifecycle.Task;
import app.lifecycle.AppComponent;

import analytics.AnalyticsEvents;
import analytics.UtmCampaignStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.measurement.MeasurementReceiver;
import app.resources2.BoolRes;

import com.ixvevel.np.core.application.BaseApplication;
import com.ixvevel.np.data.model.analytics.UtmCampaign;
import com.ixvevel.np.shared.manager.PublicationsManager;

import lang.campaign.CampaignLanguageSaver;

import news.app.SharedCacheHolder;

import app.prefs.PreferenceStore2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {
	
	
	/**
	 * Tag passed to every RemoteLogger and CrashReporter call here.
	 */
	private final String tag="InstallReferrerReceiver";



    public InstallReferrerReceiver(){
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

	private Map<String, String> parseParams(String params) {
		String[] parseReffer = params.split("&");
		Map<String, String> m = new HashMap<String, String>();
		if (parseReffer != null & parseReffer.length > 0) {
			for (String value : parseReffer) {
				if (value != null) {
					String[] str = value.split("=");
					if (str != null && str.length == 2) {
						m.put(str[0], str[1]);
					} else if (str != null && str.length > 2 && "dl".equals(str[0]) ) {
                        // the deep link itself may contain '=', keep everything after the first one
                        String url = value.substring(value.indexOf("=")+1, value.length());
						m.put(str[0], url);
                    }
				}
			}
		}
		return m;
	}
	
    
    /**
     * Each failure is reported from inside runWhenReady, so logging waits until CrashReporter is
     * ready.
     */
    private void handleIntent(final Context context, Intent intent) {
		try {
            RemoteLogger.error(tag , "InstallReferrerReceiver onReceive ");

            RemoteLogger.error(tag , "handleIntent begins");
            PreferenceStore2 prefs = SharedCacheHolder.createTracker(context);
            // Written before any check, so the flag is set even for a null intent or a different
            // action.
            prefs.putBoolean("key_install_referrer_invoked", true);

            if (intent != null ) {
                String action = intent.getAction();
                if (action != null && "com.android.vending.INSTALL_REFERRER".equals(action)) {
                    try {
                        new MeasurementReceiver().onReceive(context, intent);
                    } catch (final Exception e) {
                        CrashReporter.getInstance(context).runWhenReady(new Task() {
                            @Override
                            public void execute() {
                                CrashReporter.getInstance(context).logError(tag, "Issue in CampaignTrackingReceiver", e);
                            }
                        });
                    }

                    try {
                        AnalyticsBridge tracker = AnalyticsBridge.Companion.getInstance(context);
                        if (tracker != null) tracker.handleInstallReferrer(context, intent);

                    } catch (final Exception e) {
                        CrashReporter.getInstance(context).runWhenReady(new Task() {
                            @Override
                            public void execute() {
                                CrashReporter.getInstance(context).logError(tag, "Issue in InstallBroadcastReceiver", e);
                            }
                        });

                    }

                    String refferData = intent.getStringExtra("referrer");

                    RemoteLogger.error(tag , "handleIntent refferData = "+refferData);
                    // "".endsWith(x) is true only for an empty x, so this skips a null or empty
                    // referrer.
                    if (refferData != null && !"".endsWith(refferData)) {
                        RemoteLogger.error(tag , "InstallReferrerReceiver refferData = "+refferData);

                        String decodedRefferData = null;
                        try {
                            // Turns %XX escapes and '+' into characters. If this fails, the
                            // decoded value stays null and all referrer handling below is skipped.
                            decodedRefferData = URLDecoder.decode(refferData, "UTF-8");
                        } catch (final UnsupportedEncodingException e) {
                            CrashReporter.getInstance(context).runWhenReady(new Task() {
                                @Override
                                public void execute() {
                                    CrashReporter.getInstance(context).logError(tag, "Issue in InstallReferrerReceiver UnsupportedEncodingException ", e);
                                }
                            });

                        }

                        RemoteLogger.error(tag , "handleIntent decodedRefferData = "+decodedRefferData);
                        if (decodedRefferData != null) {
                            Map<String, String> m = parseParams(decodedRefferData);
                            // parseParams never returns null, but its map may be empty; the three
                            // steps below still run and each handles missing keys itself.
                            if (m != null) {
                                try {

                                    RemoteLogger.error(tag , "handleIntent openDeepLinkActivity m.get(dl) = "+m.get("dl"));
                                    openDeepLink(context, m);
                                } catch (final Exception e) {
                                    CrashReporter.getInstance(context).runWhenReady(new Task() {
                                        @Override
                                        public void execute() {
                                            CrashReporter.getInstance(context).logError(tag, "Issue in InstallReferrerReceiver openDeepLinkActivity", e);
                                        }
                                    });
                                }

                                try {
                                    // The language saver runs only when the is_multi_pub resource
                                    // is false, and it runs on the component's pool rather than on
                                    // the receiver's thread.
                                    boolean isMultiPub = context.getResources().getBoolean(BoolRes.is_multi_pub);
                                    if (!isMultiPub) {
                                        CampaignLanguageSaver campaignLanguageSaver = new CampaignLanguageSaver(context, m);
                                        AppComponent.from(context.getApplicationContext()).executeOnPool(campaignLanguageSaver);
                                    }
                                } catch (final Exception e) {
                                    CrashReporter.getInstance(context).runWhenReady(new Task() {
                                        @Override
                                        public void execute() {
                                            CrashReporter.getInstance(context).logError(tag, "Issue in setting campaign Language to use selected language ", e);
                                        }
                                    });
                                }

                                try {

                                    RemoteLogger.error(tag , "handleIntent saveSourceToPrefs m.get(utm_source) = "+m.get("source")+" m = "+m);
                                    saveSource(context, m);
                                } catch (final Exception e) {
                                    CrashReporter.getInstance(context).runWhenReady(new Task() {
                                        @Override
                                        public void execute() {
                                            CrashReporter.getInstance(context).logError(tag, "Issue in InstallReferrerReceiver saveSourceToPrefs", e);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

        } catch (final Error e) {
            CrashReporter.getInstance(context).runWhenReady(new Task() {
                @Override
                public void execute() {
                    CrashReporter.getInstance(context).logError(tag, "Issue in InstallReferrerReceiver", e);
                }
            });

        }  catch (final Exception e) {
            CrashReporter.getInstance(context).runWhenReady(new Task() {
                @Override
                public void execute() {
                    CrashReporter.getInstance(context).logError(tag, "Issue in InstallReferrerReceiver", e);
                }
            });
        }
        RemoteLogger.error(tag , "handleIntent ends");
    }

    /**
     * Acts only when a "dl" entry exists. It tracks an "Install-market" event with the stored
     * language, then sets the session id to "deeplink" before opening the URL.
     */
    private void openDeepLink(Context context, Map<String,String> extras) {
        String url = null;
        if (extras != null && extras.size() > 0) {
            if (extras.containsKey("dl")) {
                url = extras.get("dl");

                RemoteLogger.error(tag , "dl : " + url);

                AnalyticsEvents.trackDeferred(context,
                        PublicationsManager.PubLang.fromPreferences(context), "Install-market",
                        url);

                BaseApplication.getInstance().setSessionId("deeplink");
                AppUtils.openDeepLink(context, url);

            }

        }
    }

    /**
     * A campaign is stored only when at least one of source, medium or campaign is non-empty, but
     * setInstallReferrer is always called with the source, even when it is null.
     */
    private void saveSource(Context context, Map<String,String> extras) {

        try {
            String source = extras.get("utm_source");
            String medium = extras.get("utm_medium");
            String campaign = extras.get("utm_campaign");
            if (!TextUtils.isEmpty(source) || !TextUtils.isEmpty(medium) || !TextUtils.isEmpty(campaign)) {
                UtmCampaign mCampaign = new UtmCampaign(campaign, source, medium);
                UtmCampaignStore.setCampaign(mCampaign);
            }
            AppUtils.setInstallReferrer(context, source);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
