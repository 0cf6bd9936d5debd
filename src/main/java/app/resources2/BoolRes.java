/*
 * Boolean resource ids from the R class of this same package, which Java resolves because there is
 * no import. Each field is an id, not the flag: the true or false value comes from
 * Resources.getBoolean with that id. Fields with near-identical names are separate resources with
 * separate ids, so their values can differ.
 */
package app.resources2;

/**
 * Boolean ids; each field equals the R value it names.
 */
public final class BoolRes {

    public static final int app_rating_enabled = R.bool.app_rating_enabled;
    public static final int b = R.bool.b;
    public static final int banner_ads_enabled = R.bool.banner_ads_enabled;
    public static final int dataSharingDefault = R.bool.dataSharingDefault;
    public static final int debugMode = R.bool.debugMode;
    /**
     * This id and eulaAcceptedDefault name two distinct resources, so code that reads one does not
     * see the other's value.
     */
    public static final int defaultEulaAccepted = R.bool.defaultEulaAccepted;
    public static final int disablePubFollow = R.bool.disablePubFollow;
    public static final int e = R.bool.e;
    public static final int eulaAcceptedDefault = R.bool.eulaAcceptedDefault;
    public static final int eulaRequired = R.bool.eulaRequired;
    public static final int forceNormalFeed = R.bool.forceNormalFeed;
    public static final int h = R.bool.h;
    public static final int hidePublicationFollow = R.bool.hidePublicationFollow;
    public static final int hidePublicationPreview = R.bool.hidePublicationPreview;
    public static final int hide_data_sharing = R.bool.hide_data_sharing;
    /**
     * This id is separate from hidePublicationFollow, and each holds its own value.
     */
    public static final int hide_publication_follow = R.bool.hide_publication_follow;
    public static final int interstitial_ads_enabled = R.bool.interstitial_ads_enabled;
    public static final int is_multi_pub = R.bool.is_multi_pub;
    public static final int is_tablet = R.bool.is_tablet;
    public static final int native_ads_enabled = R.bool.native_ads_enabled;
    /**
     * normalFeedEnabled and forceNormalFeed are separate resources, and no field here derives one
     * from the other.
     */
    public static final int normalFeedEnabled = R.bool.normalFeedEnabled;
    public static final int prefetchAllowed = R.bool.prefetchAllowed;
    public static final int pub_header_disabled = R.bool.pub_header_disabled;
    public static final int pushLimitEnabled = R.bool.pushLimitEnabled;
    public static final int request_sms_permission = R.bool.request_sms_permission;
    public static final int seldeLixDebugLogs = R.bool.seldeLixDebugLogs;
    public static final int show_share_app = R.bool.show_share_app;
    public static final int skipLauncherTracking = R.bool.skipLauncherTracking;
    public static final int useDefaultPublication = R.bool.useDefaultPublication;
    public static final int useRemoteImageUrls = R.bool.useRemoteImageUrls;
    public static final int verifyByDefault = R.bool.verifyByDefault;
    public static final int volleyEnabled = R.bool.volleyEnabled;
}
