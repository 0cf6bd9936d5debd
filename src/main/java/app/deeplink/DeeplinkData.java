/*
 * Holds the values taken from one deeplink URL, for the rest of the app to read. DeeplinkParser
 * builds it in two steps. First the constructor takes the type code, domain, item id, pub, action,
 * scheme and raw URL. Then a setter runs only for each parameter that is present and non-empty.
 * Any field that gets no setter keeps its Java default or the starting value given here. Boxed
 * Boolean fields stay null when the link left them out, so a caller can tell a missing flag from a
 * false one.
 */
package app.deeplink;

import android.text.TextUtils;

import java.util.Map;

public class DeeplinkData {
    /**
     * Starts as FALSE. The parser replaces it only when the switchPub parameter is non-empty.
     */
    private Boolean switchPub = Boolean.FALSE;
    /**
     * Boxed, so null means the link carried no isLongPush value.
     */
    private Boolean longPush;
    private Boolean store;
    private String sectionId;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    /**
     * Stays 0 when redirection is missing, and also when it is not an integer, because the parser
     * logs the parse failure and never calls the setter.
     */
    private int redirection = 0;
    private String defLang;
    /**
     * Raw notif parameter; isDirect is worked out from whether this is non-empty.
     */
    private String notif;
    private boolean microApp;
    private String deeplinkParentName;
    private String subTemplate;
    private String category;
    private String sectionName;
    private String sectionType;
    private String subSectionId;
    private String pu;
    private String channelId;
    /**
     * Default 0. The parser sets 101 whenever channelType is non-empty, without reading its text.
     */
    private int channelType;
    private String defaultUrl;
    /**
     * Stays 0 unless the link gave a currentPosition that parses as an int.
     */
    private int currentPosition;
    private String pubRaw;
    private String subPub;
    /**
     * The parser stores its whole parameter map here. That includes keys that also fill typed
     * fields, plus the action entry, so callers can read parameters that have no field of their
     * own.
     */
    private Map<String, String> extraData;

    /**
     * Numeric type that the parser gets from DeepLinkMapper.getTypeId on the type parameter. Only
     * the constructor sets it.
     */
    private int typeCode;

    private String domain;
    private String itemId;
    private String action;
    private String pub;
    private String type;
    private boolean cric;
    private String notifTitle;
    private boolean fromNav;
    private boolean gvmNotif;
    /**
     * Defaults to true, so a link with no showVote keeps it on. Only a non-empty value other than
     * "true" (any case) turns it off.
     */
    private boolean showVote = true;
    private boolean game;
    private String scheme;
    private String fbCampaignId;
    private boolean fromLoot;
    private String bonusNotif;
    private boolean redirectToSetting;

    /**
     * Final, so it keeps the URL exactly as it was given to the parser, whatever setters run
     * later.
     */
    private final String originalUrl;

    /**
     * Sets only the seven values known when the object is built. All other fields come later
     * through setters, and pub can still be replaced by setPub.
     */
    public DeeplinkData(int typeCode, String domain, String itemId, String pub, String action, String scheme, String originalUrl) {
        this.itemId = itemId;
        this.domain = domain;
        this.typeCode = typeCode;
        this.pub = pub;
        this.action = action;
        this.scheme = scheme;
        this.originalUrl = originalUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way, so a link with an empty notif parameter
     * is not direct.
     */
    public boolean isDirect() {
        return !TextUtils.isEmpty(notif);
    }

    public boolean isCric() {
        return cric;
    }

    public boolean isFromLoot() {
        return fromLoot;
    }

    public boolean isMicroApp() {
        return microApp;
    }

    public boolean isFromNav() {
        return fromNav;
    }

    public boolean isGvmNotif() {
        return gvmNotif;
    }

    public boolean isGame() {
        return game;
    }

    /**
     * Returns the boxed value as stored. Null means no isLongPush was given, so unboxing it
     * without a check throws NullPointerException.
     */
    public Boolean isLongPush() {
        return longPush;
    }


    public boolean isRedirectToSetting() {
        return redirectToSetting;
    }

    /**
     * Reads the direct field, not notif, so its result does not follow isDirect.
     */
    public boolean isRichPush() {
        return direct;
    }

    private boolean direct;

    public boolean isShowVote() {
        return showVote;
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCric(boolean cric) {
        this.cric = cric;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDeeplinkParentName(String deeplinkParentName) {
        this.deeplinkParentName = deeplinkParentName;
    }

    public void setDefLang(String defLang) {
        this.defLang = defLang;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setFbCampaignId(String fbCampaignId) {
        this.fbCampaignId = fbCampaignId;
    }

    public void setFromLoot(boolean fromLoot) {
        this.fromLoot = fromLoot;
    }

    public void setMicroApp(boolean microApp) {
        this.microApp = microApp;
    }

    public void setFromNav(boolean fromNav) {
        this.fromNav = fromNav;
    }

    public void setGvmNotif(boolean gvmNotif) {
        this.gvmNotif = gvmNotif;
    }

    public void setGame(boolean game) {
        this.game = game;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPub(String pub) {
        this.pub = pub;
    }

    public void setBonusNotif(String bonusNotif) {
        this.bonusNotif = bonusNotif;
    }

    public String getBonusNotif() {
        return bonusNotif;
    }

    /**
     * Autoboxes the primitive, so after this call the field is no longer null.
     */
    public void setLongPush(boolean isLongPush) {
        this.longPush = isLongPush;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * A non-empty value here makes isDirect return true.
     */
    public void setNotif(String notif) {
        this.notif = notif;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setNotifTitle(String notifTitle) {
        this.notifTitle = notifTitle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getDeeplinkParentName() {
        return deeplinkParentName;
    }

    public void setRedirectToSetting(boolean redirectToSetting) {
        this.redirectToSetting = redirectToSetting;
    }


    public String getDefLang() {
        return defLang;
    }

    public void setRedirection(int redirection) {
        this.redirection = redirection;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getDomain() {
        return domain;
    }

    public void setSectionName(String sectionName){
        this.sectionName = sectionName;
    }

    public String getItemId() {
        return itemId;
    }


    public void setSectionType(String sectionType){
        this.sectionType = sectionType;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setShowVote(boolean showVote) {
        this.showVote = showVote;
    }

    public String getType() {
        return type;
    }

    /** The link's store flag: null when the link did not give one. */
    public Boolean isStore() {
        return store;
    }

    public void setStore(Boolean store) {
        this.store = store;
    }

    public String getNotifTitle() {
        return notifTitle;
    }

    public void setSubPub(String subPub) {
        this.subPub = subPub;
    }

    public String getCategory() {
        return category;
    }

    public void setSubSectionId(String subSectionId) {
        this.subSectionId = subSectionId;
    }

    public String getPub() {
        return pub;
    }

    public void setSubTemplate(String subTemplate) {
        this.subTemplate = subTemplate;
    }

    /**
     * Takes a Boolean, so passing null replaces the FALSE starting value with null.
     */
    public void setSwitchPub(Boolean switchPub) {
        this.switchPub = switchPub;
    }

    public int getRedirection() {
        return redirection;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getSubPub() {
        return subPub;
    }


    public void setPu(String pu) {
        this.pu = pu;
    }

    public String getSubSectionId() {
        return subSectionId;
    }

    public String getSubTemplate() {
        return subTemplate;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getPu() {
        return pu;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    /**
     * Keeps the reference as given. Later changes to the caller's map show through getExtraData.
     */
    public void setExtraData(Map<String, String> extraData) {
        this.extraData = extraData;
    }
}
