/*
 * A mutable model of one app section, filled either from a JSON object by parse or field by field
 * through setters, and read back through getters. Three URL fields get query parameters added as
 * they are stored: defaultUrl gets cc, city and fv, while sectionUrl and nacsFeedUrl get only cc.
 * Those parameters come from countryCode, city and feedVersion, which parse never reads from JSON.
 * They must therefore be set before parse or before the URL setters, or the URLs stay unchanged.
 * Two sections are equal when uid and sectionName both match, and hashCode uses the same pair.
 */
package com.ixvevel.np.data.model.sections;

import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.bottomnav.BottomBarSectionIconResponseData;

import app.parse.PriorityParser;
import app.parse.SectionTypeParser;
import app.embed.TextUtils2;
import app.logging2.RemoteLogger;

import java.io.IOException;
import java.text.ParseException;
import java.util.Objects;

public class SECTION implements IJsonModel {

	private String sectionName;
    private String sectionNameEnglish;
    private String actionBarTitle;
	private String defaultUrl;
	private String defaultUrlAndroid;
	private String fallbackUrl;
	private String sectionUrl;
	private int type;
	private String contentType;
	private String uid;
	private String iconUrl;
    private String stateNewsUrl;
    private String nearbyNewsUrl;
    private String nacsFeedUrl;
	/**
	 * pin starts at 3 and keeps that value unless setPin is called or a non-null "pin" key goes
	 * through PriorityParser in parse.
	 */
	private int pin=3;
	/**
	 * Every widget and banner position starts at -1 and keeps it when its key is absent or null in
	 * the JSON; adBannerPosition is the exception and starts at the int default of 0.
	 */
	private int widgetPosition=-1;
    private int cityPosition=-1;
    private int npsPosition=-1;
    private int tpWidgetPosition=-1;
    private int changeLanguageWidgetPosition=-1,weatherWidgetPosition=-1,valmeRoWidgetPosition=-1,ttcBannerWidgetPosition=-1;
    private int adBannerPosition;
	private int bannerPosition=-1;
    private boolean isUserSelected,isPgNewFeed;
    private BottomBarSectionIconResponseData iconData;
    private String countryCode;
    private String city;
    private String feedVersion;
    private boolean overridePullToRefresh;
    private int electionWidgetPosition=-1;
    private boolean toShowGenericWidget, electionWidgetDisplay;
    private boolean widget;
    private boolean hasSubsections;
    /**
     * The four slot ids stay -1 unless parse reads the matching "...SlotID" key with
     * Long.parseLong.
     */
    private long colombiaFeedSlotId = -1;
    private long colombiaColdStartFeedSlotId = -1;
    private long colombiaCompactFeedSlotId = -1;
    private long colombiaCompactColdStartFeedSlotId = -1;
    private boolean canSendAdAnalytics;
    private boolean isNavigationEnabled;
    private boolean enabledFlag;
    /**
     * enabled starts true while enabledFlag starts false; they are separate fields with their own
     * setters and getters, and parse touches neither.
     */
    private boolean enabled = true;
    private String deepLink;
    private boolean expanded;

    public SECTION() {
    }


    public void setPgNewFeed(boolean pgNewFeed) {
        isPgNewFeed = pgNewFeed;
    }
    public void setPin(int pin) {
        this.pin = pin;
    }

    public void setSectionUrl(String sectionUrl) {
        // Adds a "cc" query parameter only if countryCode was already set on this instance;
        // otherwise the URL is stored as given.
        this.sectionUrl = appendCountryCode(sectionUrl);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setSubsections(boolean hasSubsections) {
        this.hasSubsections = hasSubsections;
    }

    public String getSectionNameEnglish() {
        return sectionNameEnglish;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getUid() {
        return uid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

	/**
	 * The argument is stored directly as bannerPosition, with no conversion.
	 */
	public void setBannerPosition(int numberOfSlidesToNextBanner) {
		this.bannerPosition = numberOfSlidesToNextBanner;
	}

    public int getBannerPosition() {
        return bannerPosition;
    }

    public void setNpsPosition(int position) {
        this.npsPosition = position;
    }

    public void setWidget(boolean widget) {
		this.widget = widget;
    }

    public void setWidgetPosition(int widgetPosition) {
        this.widgetPosition = widgetPosition;
    }

    public int getWidgetPosition() {
        return widgetPosition;
    }

    public int getAdBannerPosition() {
        return adBannerPosition;
    }


    public void setAdBannerPosition(int adBannerPosition) {
        this.adBannerPosition = adBannerPosition;
    }

	public boolean isPgNewFeed() {
		return isPgNewFeed;
	}

	public int getPin() {
		return pin;
	}

	public String getSectionUrl()
	{
		return sectionUrl;
	}

    public String getNearbyNewsUrl() {
        return nearbyNewsUrl;
    }

    public String getStateNewsUrl() {
        return stateNewsUrl;
    }

    public String getNacsFeedUrl() {
        return nacsFeedUrl;
    }

    public boolean canSendAdAnalytics() {
        return canSendAdAnalytics;
    }

    @Override
	public SECTION parse(JsonReader reader) throws IOException, ParseException {
		reader.beginObject();
		while (reader.hasNext()) {
			String key = reader.nextName();
			// A JSON null is consumed and ignored, so the field keeps its default; for example,
			// "widget_pos": null leaves widgetPosition at -1.
			if(reader.peek()==JsonToken.NULL){
				reader.skipValue();
				continue;
			}
			switch (key){
                case "canSendAdAnalytics":
                    // The true/false string rules differ by key: this one ignores case,
                    // isPgNewFeed and toShowGenericWidget need exactly "true", widget and
                    // subsections need exactly "yes", and isUserSelected, overridePullToRefresh
                    // and isNavigationEnabled need "1".
                    canSendAdAnalytics=("true".equalsIgnoreCase(reader.nextString()));
                    break;
				case "name":
					sectionName=reader.nextString();
					break;
	            case "sectionNameEnglish":
	                sectionNameEnglish=reader.nextString();
	                break;
	            case "actionBarTitleName":
	                actionBarTitle=reader.nextString();
	                break;
				case "defaulturl":
					// Only defaulturl gets all three parameters added; defaulturlandroid is kept
					// exactly as it arrives.
					defaultUrl=appendParams(reader.nextString());
					break;
	            case "defaulturlandroid":
	                defaultUrlAndroid=reader.nextString();
	                break;
				case "sectionurl":
					// Like nacsFeedUrl below, this gets only the "cc" parameter, and only if
					// countryCode was set before parse ran.
					sectionUrl=appendCountryCode(reader.nextString());
					break;
				case "tn":
                    // The "tn" string is turned into the int type by SectionTypeParser.
                    type=SectionTypeParser.parseSectionType(reader.nextString());
					break;
				case "ct":
					contentType=reader.nextString();
					break;
				case "uid":
					uid=reader.nextString();
					break;
	            case "iconurl":
	                iconUrl=reader.nextString();
	                break;
                case "stateNewsUrl":
                    stateNewsUrl=reader.nextString();
                    break;
                case "nearbyNewsUrl":
                    nearbyNewsUrl=reader.nextString();
                    break;
                case "nacsFeedUrl":
                    nacsFeedUrl=appendCountryCode(reader.nextString());
                    break;
                case "widget":
                    widget="yes".equals(reader.nextString());
                    break;
                case "widget_pos":
                    // Position values arrive as JSON strings and are read with Integer.parseInt. A
                    // non-numeric string throws NumberFormatException, which is not caught here
                    // and ends the parse.
                    widgetPosition=Integer.parseInt(reader.nextString());
                    break;
                case "city_pos":
                    cityPosition=Integer.parseInt(reader.nextString());
                    break;
                case "nps_position":
                    npsPosition=Integer.parseInt(reader.nextString());
                    break;
                case "tpWidgetPosition":
                    tpWidgetPosition=Integer.parseInt(reader.nextString());
                    break;

                case "changeLanguageWidgetPosition":
                    changeLanguageWidgetPosition=Integer.parseInt(reader.nextString());
                    break;
                case "weatherWidgetPosition":
                    weatherWidgetPosition=Integer.parseInt(reader.nextString());
                    break;
                case "valmeRoWidgetPosition":
                    valmeRoWidgetPosition=Integer.parseInt(reader.nextString());
                    break;
                case "ttcBannerWidgetPosition":
                    ttcBannerWidgetPosition=Integer.parseInt(reader.nextString());
                    break;
                case "pin":
                    pin=PriorityParser.parsePriority(reader.nextString());
                    break;
                case "bannerPosition":
                    bannerPosition=Integer.parseInt(reader.nextString());
                    break;
                case "isUserSelected":
                    isUserSelected="1".equalsIgnoreCase(reader.nextString());
                    break;
                case "icons":
                    try {
                        // The nested "icons" object is parsed by its own model. Any exception is
                        // logged through RemoteLogger and not rethrown, so iconData stays null and
                        // the loop goes on with the next key.
                        iconData = (BottomBarSectionIconResponseData) new BottomBarSectionIconResponseData().parse(reader);
                    } catch (Exception e) {
                        RemoteLogger.printException(e);
                    }
                    break;

	            case "isPgNewFeed":
	                isPgNewFeed="true".equals(reader.nextString());
	                break;
                case "overridePullToRefresh":
                    overridePullToRefresh="1".equalsIgnoreCase(reader.nextString());
                    break;
                case "electionWidgetPosition":
                    electionWidgetPosition=Integer.parseInt(reader.nextString());
                    break;
                case "toShowGenericWidget":
                    toShowGenericWidget="true".equals(reader.nextString());
                    break;
				case "subsections":
					hasSubsections="yes".equals(reader.nextString());
                       break;
                case "colombiaFeedSlotID":
                    colombiaFeedSlotId = Long.parseLong(reader.nextString());
                    break;
                case "colombiaColdStartFeedSlotID":
                    colombiaColdStartFeedSlotId = Long.parseLong(reader.nextString());
                    break;
                case "colombiaCompactFeedSlotID":
                    colombiaCompactFeedSlotId = Long.parseLong(reader.nextString());
                    break;
                case "colombiaCompactColdStartFeedSlotID":
                    colombiaCompactColdStartFeedSlotId = Long.parseLong(reader.nextString());
                    break;

                case "isNavigationEnabled":
                    isNavigationEnabled = "1".equalsIgnoreCase(reader.nextString());
                    break;
                case "electionWidgetDisplay":
                    electionWidgetDisplay="true".equals(reader.nextString());
                    break;
                default:
					// Unknown keys are skipped so that extra fields in the JSON do not break
					// parsing.
					reader.skipValue();
					break;
			}

		}
        reader.endObject();
		return this;
	}

    public boolean isElectionWidgetDisplay() {
        return electionWidgetDisplay;
    }

    @Override
	public boolean equals(Object o) {
		// Equality is decided by uid first and then sectionName, with nulls compared through
		// Objects.equals; no other field counts.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SECTION section = (SECTION) o;

		boolean equals=true;
		if(!Objects.equals(uid, section.uid))
			equals=false;
		else if(!Objects.equals(sectionName,section.sectionName))
			equals=false;

		return equals;
	}
	
	public boolean isEnabledFlag() {
		return enabledFlag;
	}
	
	@Override
	public SECTION clone() {
		// Builds the copy through the setters, so only the fields passed here are copied. Every
		// other field, including countryCode, city, feedVersion, the feed URLs, iconData and the
		// slot ids, starts at its declared default in the copy.
		SECTION newSection=new SECTION();
		newSection.setSectionName(sectionName);
		// The copy has no countryCode, city or feedVersion yet, so appendParams adds nothing and
		// the URL, which already carries its parameters, is not extended a second time; the same
		// holds for setSectionUrl below.
		newSection.setDefaultUrl(defaultUrl);
        newSection.setDefaultUrlAndroid(defaultUrlAndroid);
		newSection.setSectionUrl(sectionUrl);
		newSection.setSubsections(hasSubsections);
		newSection.setType(type);
		newSection.setContentType(contentType);
		newSection.setUid(uid);
		newSection.setWidget(widget);
		newSection.setIconUrl(iconUrl);
		newSection.setPin(pin);
		newSection.setWidgetPosition(widgetPosition);
        newSection.setCityPosition(cityPosition);
        newSection.setNpsPosition(npsPosition);
        newSection.setUserSelected(isUserSelected);
        newSection.setAdBannerPosition(adBannerPosition);
        newSection.setSectionNameEnglish(sectionNameEnglish);
        newSection.setActionBarTitle(actionBarTitle);
        newSection.setNavigationEnabled(isNavigationEnabled);
        newSection.setOverridePullToRefreshFlag(overridePullToRefresh);
        newSection.setElectionWidgetPosition(electionWidgetPosition);
        newSection.setBannerPosition(bannerPosition);
		return newSection;
	}

    public boolean isNavigationEnabled() {
        return isNavigationEnabled;
    }

    public void setNavigationEnabled(boolean navigationEnabled) {
        this.isNavigationEnabled = navigationEnabled;
    }

    private void setOverridePullToRefreshFlag(boolean overridePullToRefresh) {
        this.overridePullToRefresh = overridePullToRefresh;
    }
    public String getSectionName() {
        return sectionName;
	}

	public int getType() {
		return type;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}

    public BottomBarSectionIconResponseData getIconData() {
        // Created on first access so callers never get null; later calls return that same
        // instance.
        if(iconData ==null)
            iconData =new BottomBarSectionIconResponseData();
        return iconData;
    }

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal sections give equal hash
		// codes.
		return Objects.hash(uid, sectionName);
	}

    // Appends the country code, city and feed version query parameters, in that order
    private String appendParams(String url) {
        // Example: with countryCode "in", city "c1" and feedVersion "2", the URL "feed?a=1"
        // becomes "feed?a=1&cc=in&city=c1&fv=2". Each step passes the URL through unchanged when
        // its own value is empty.
        return appendFeedVersion(appendCity(appendCountryCode(url)));
    }

    private String appendCity(String url) {
        // Nothing is added when either the URL or city is null or empty, so a null URL is returned
        // as null.
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(city)) {
            Uri uri = Uri.parse(url);
            Uri.Builder uriBuilder = uri.buildUpon();
            // Uri.Builder percent-encodes the value and keeps the existing query parameters,
            // adding the new one at the end.
            uriBuilder.appendQueryParameter("city", city);
            url = uriBuilder.build().toString();
        }
        return url;
    }

    private String appendFeedVersion(String url) {
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(feedVersion)) {
            Uri uri = Uri.parse(url);
            Uri.Builder uriBuilder = uri.buildUpon();
            uriBuilder.appendQueryParameter("fv", feedVersion);
            url = uriBuilder.build().toString();
        }
        return url;
    }

    private String appendCountryCode(String url) {
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(countryCode)) {
            Uri uri = Uri.parse(url);
            Uri.Builder uriBuilder = uri.buildUpon();
            uriBuilder.appendQueryParameter("cc", countryCode);
            url = uriBuilder.build().toString();
        }
        return url;
    }

    public int getChangeLanguageWidgetPosition() {
        return changeLanguageWidgetPosition;
    }

    public boolean isOverridePullToRefresh() {
        return overridePullToRefresh;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubsections() {
        return hasSubsections;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public boolean isToShowGenericWidget() {
        return toShowGenericWidget;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public boolean isUserSelected() {
        return isUserSelected;
    }

    public void setUserSelected(boolean userSelected) {
        this.isUserSelected = userSelected;
    }

    public boolean isWidget() {
        return widget;
    }

    public String getDefaultUrlAndroid() {
        return defaultUrlAndroid;
    }

    public void setActionBarTitle(String actionBarTitle) {
        this.actionBarTitle = actionBarTitle;
    }

    public int getNpsPosition() {
        return npsPosition;
    }


    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getTpWidgetPosition() {
        return tpWidgetPosition;
    }

    public int getElectionWidgetPosition() {
        return electionWidgetPosition;
    }

    public int getWeatherWidgetPosition() {
        return weatherWidgetPosition;
    }

    public int getValmeRoWidgetPosition() {
        return valmeRoWidgetPosition;
    }

    public int getTtcBannerWidgetPosition() {
        return ttcBannerWidgetPosition;
    }

    public void setDefaultUrl(String defaultUrl) {

        this.defaultUrl=appendParams(defaultUrl);
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setDefaultUrlAndroid(String defaultUrlAndroid) {
        this.defaultUrlAndroid = defaultUrlAndroid;
    }

    public void setElectionWidgetPosition(int electionWidgetPosition) {
        this.electionWidgetPosition = electionWidgetPosition;
    }

    public void setFallbackUrl(String fallbackUrl) {

        this.fallbackUrl = fallbackUrl;
    }

    public String getCombinedName(){
        // Passes the English name first and the localized name second to TextUtils2.firstNonEmpty,
        // then converts the result to a String.
        return TextUtils2.firstNonEmpty(sectionNameEnglish,sectionName).toString();
    }

    public void setFeedVersion(String feedVersion) {
        // Only URLs stored after this call pick up the "fv" parameter; defaultUrl values already
        // stored are not rebuilt.
        this.feedVersion = feedVersion;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionNameEnglish(String sectionNameEnglish) {
        this.sectionNameEnglish = sectionNameEnglish;
    }
}
