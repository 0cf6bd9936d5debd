/*
 * Turns an ad event carried in an AdConfig2 into analytics and remote-log text. When a loader
 * reports an event through onConfigReady, three labels are built from the config's width, type,
 * test-mode flag, placement and ad unit id: an event name, a placement label and a detailed state
 * string. The name and placement go to AnalyticsEvents together with the publication language and
 * the selected language names. The state string goes to the remote debug log. Width 2 selects the
 * CTN family of labels, and any other width selects the DFP family.
 */
package app.ads;

import app.ads2.AdConfig2;
import app.ads2.AdConfigListener;
import app.feed.AppUtils;
import app.lifecycle.BaseComponent;
import app.logging2.RemoteLogger;
import analytics.AnalyticsEvents;

import android.content.Context;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

public class AdEventLogger extends BaseComponent implements AdConfigListener {

    /**
     * Event type codes that the describe methods switch on; AdManagerBannerLoader sends them as
     * the config's ad type.
     */
    public static final int EVENT_AD_REQUESTED = 3;
    public static final int EVENT_AD_CALLBACK = 4;
    public static final int EVENT_AD_REFRESH = 5;
    public static final int EVENT_AD_CALLBACK_DFP_REFRESH = 6;
    public static final int EVENT_AD_CALLBACK_AUTO_REFRESH = 7;
    /**
     * Builds the detailed log string as the family prefix plus a type label, with the test-mode
     * flag supplying Success or Fail. Example: width 1, type 4 and test mode true give
     * "DFP_AdResponse-Success".
     */
    private String describeAdState(AdConfig2 config) {
        String prminprfx = (config.getAdWidth() == 2 ) ? "CTN" : "DFP";
        String scndprfx = null;
        switch(config.getAdType()){
            case EVENT_AD_REQUESTED :
                scndprfx = "AdRequested";
                break;
            case EVENT_AD_CALLBACK :
                scndprfx = "AdResponse-"+(config.isTestMode()?"Success":"Fail");
                break;
            case AdEventLogger.EVENT_AD_REFRESH :
                scndprfx = "AdRequested_Refresh";
                break;
            case AdEventLogger.EVENT_AD_CALLBACK_DFP_REFRESH :
                scndprfx = "AdResponse_Refresh-"+(config.isTestMode()?"Success":"Fail");
                break;
            case EVENT_AD_CALLBACK_AUTO_REFRESH :
                scndprfx = "AdResponse_Refresh_Auto-"+(config.isTestMode()?"Success":"Fail");
                break;
            default:
                scndprfx = "AdCallByApp";
                break;
        }
        return prminprfx + "_" + scndprfx;

    }

    /**
     * Only a type-4 callback gets a suffix. Test mode true gives "CTNAdCallbyApp-Success", and
     * false gives "CTNAdCallbyApp-Fail-" plus the placement. Every other type returns
     * "CTNAdCallbyApp".
     */
    private String describeCtnCallback(AdConfig2 config){

        String finalStr = "CTNAdCallbyApp";
        if(config.getAdType() == AdEventLogger.EVENT_AD_CALLBACK){

            if(config.isTestMode()) {
                finalStr += "-Success";
            }
            else{
                finalStr += "-Fail-" + config.getPlacement();
            }
        }

        return finalStr;
    }

    /**
     * The starting value "AdCallbyApp" is kept for type 3 and for any type without a case.
     * Example: type 6 with test mode false gives "AdRefreshCallFeed-ResponseRecieved-Fail".
     */
    private String describeAdCallback(AdConfig2 config){
        String prefix = "AdCallbyApp";
        switch (config.getAdType()){
            case AdEventLogger.EVENT_AD_CALLBACK :
                prefix = "AdCallbyApp";
                String tag = "ResponseRecieved";
                String rsltFlag =config.isTestMode() ? "Success" : "Fail";
                prefix+="-"+tag +"-"+rsltFlag;
                break;
            case AdEventLogger.EVENT_AD_REFRESH :
                prefix = "AdRefreshCallFeed";
                break;
            case AdEventLogger.EVENT_AD_CALLBACK_DFP_REFRESH :
                prefix = "AdRefreshCallFeed-ResponseRecieved-"+ (config.isTestMode()? "Success":"Fail");
                break;
            case AdEventLogger.EVENT_AD_CALLBACK_AUTO_REFRESH :
                prefix = "AdCallDFPRefresh-ResponseRecieved-"+ (config.isTestMode()? "Success":"Fail");
                break;
        }

        return prefix;
    }
    private String describeListHome(AdConfig2 config){
        return "ListHome-"+config.getAdUnitId();
    }

    /**
     * Uses the same width-2 test as describeAdState, so the event name and the detailed string
     * always come from the same family.
     */
    private String describeEvent(AdConfig2 config){
        if(config.getAdWidth() == 2)
            return describeCtnCallback(config);
        else
            return describeAdCallback(config);

    }
    /**
     * Reads the shared instance held by the application object; the cast throws ClassCastException
     * if the component manager is not a SharedApplication.
     */
    public static AdEventLogger getInstance(Context context) {
        SharedApplication application = (SharedApplication) AppComponentManager.getInstance(context);
        return application.getAdEventLogger();
    }

    public AdEventLogger(Context context) {
        super(context);
    }

    @Override
    public void onConfigReady(AdConfig2 config) {
        String appLang = AppUtils.getSelectedLanguageNames(context);
        String eventName = describeEvent(config);
        String eventPlacement = describeListHome(config);
        String detailedInfo = describeAdState(config);
        AnalyticsEvents.trackNamedEvent(context, PublicationsManager.PubLang.fromPreferences(context), eventName,eventPlacement,appLang);
        RemoteLogger.debug("Ad_Logs",detailedInfo);
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }
}
