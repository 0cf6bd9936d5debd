/*
 * Turns a deeplink URL string into a DeeplinkData. parse first calls parseQueryParams, which
 * decodes the URL and splits the text after the scheme into segments at the literal token -$|$-.
 * The first segment becomes the action, and the later segments become key=value entries.
 * buildDeeplinkData then copies the known keys onto typed fields. An exception while decoding is
 * logged and makes parse return null. A URL without the scheme prefix gives an empty map, and so a
 * DeeplinkData with every field at its default.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import app.logging2.RemoteLogger;
import app.sections.DeepLinkMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class DeeplinkParser {
    public DeeplinkParser() {
    }

    private Map parseQueryParams(String scheme, String url) throws UnsupportedEncodingException {
        // Decodes with Uri.decode and then URLDecoder, and decodes again below for the whole query
        // and for each segment. So a value is decoded several times and each '+' becomes a space.
        // A malformed % escape makes URLDecoder throw IllegalArgumentException, which parse
        // catches.
        String decoderData = URLDecoder.decode(Uri.decode(url),"UTF-8");

        // split reads its argument as a regular expression, so the scheme text acts as a pattern.
        // Only the piece after the last match is used.
        String[] deeplink = decoderData.split(scheme+"://");
        Map qMap = new HashMap();
        // When the scheme prefix is missing, the array has one element and the map stays empty.
        if (deeplink.length > 1) {
            String query = URLDecoder.decode(deeplink[deeplink.length - 1], "utf-8");
            if (query.startsWith("/")) {
                query = query.substring(1);
            }

            // Rewrites the backslash-escaped form of the separator, -\$|\$-, into the plain -$|$-,
            // so both spellings split the same way.
            query = query.replaceAll(Pattern.quote("-\\$|\\$-"), "-\\$\\|\\$-");
            String[] qParams = query.split("-\\$\\|\\$-");
            if (qParams.length > 0) {

                // Starts at 1 because segment 0 is the action. Segments that are empty or have no
                // '=' are skipped.
                for(int q = 1; q < qParams.length; ++q) {
                    String qParam = qParams[q];
                    if (!TextUtils.isEmpty(qParam) && qParam.contains("=")) {
                        qParam = URLDecoder.decode(qParam,"utf-8");
                        // Splits at the first '=', so "defaultUrl=a=b" gives the key defaultUrl
                        // and the value "a=b". If a key repeats, the last value wins.
                        int i = qParam.indexOf("=");
                        qMap.put(qParam.substring(0, i), qParam.substring(i + 1));
                    }
                }
                // Put in after the loop, so an explicit action=... segment is overwritten by the
                // first segment.
                qMap.put("action", qParams[0]);
            }
        }

        return qMap;
    }

    /**
     * Each value is copied only when it is non-empty, so missing or empty parameters leave the
     * field's default. A flag becomes true only for "true" in any case; any other non-empty text
     * sets it to false.
     */
    private DeeplinkData buildDeeplinkData(String schemeName , Map qData, String url) {
        String type = (String)qData.get("type");
        String domain = (String)qData.get("domain");
        // Runs even when the link has no type, in which case null is passed to DeepLinkMapper.
        int typecode = DeepLinkMapper.getTypeId(type);

        String id = (String)qData.get("id");
        String pub = (String)qData.get("pub");
        String action = (String)qData.get("action");
        String longpush = (String)qData.get("isLongPush");
        String store = (String)qData.get("store");
        String switchPub = (String)qData.get("switchPub");
        String sectionId = (String)qData.get("sectionID");
        String channelId = (String)qData.get("channelId");
        String channelType = (String)qData.get("channelType");
        String sectionName = (String)qData.get("sectionName");
        String defaultUrl = (String)qData.get("defaultUrl");
        String sectionType = (String)qData.get("sectionType");
        String currentPosition = (String)qData.get("currentPosition");
        String utmSource = (String)qData.get("utm_source");
        String utmMedium = (String)qData.get("utm_medium");
        String utmCampaign = (String)qData.get("utm_campaign");
        String utmContent = (String)qData.get("utm_content");
        String showVote = (String)qData.get("showVote");
        String redirection = (String)qData.get("redirection");
        String defLang = (String)qData.get("def_lang");
        String pu = (String)qData.get("pu");
        String notif = (String)qData.get("notif");
        String notiftitle = (String)qData.get("notiftitle");
        String iscric = (String)qData.get("iscric");
        String subtemplate = (String)qData.get("subtemplate");
        String isgame = (String)qData.get("isgame");
        String isgvmnotif = (String)qData.get("isgvmnotif");
        String isfromnav = (String)qData.get("isFromNav");
        String isMicroApp = (String)qData.get("isMicroApp");
        String deeplinkParentName = (String)qData.get("deeplinkParentName");
        String category = (String)qData.get("category");
        String pubID = (String)qData.get("pubID");
        String subPubID = (String)qData.get("subPubID");
        String subPub = (String)qData.get("subPub");
        String fbCampaignId = (String)qData.get("fbCampaignId");
        String bonusNotif = (String)qData.get("bonus_notif");
        String isFromLoot = (String)qData.get("isFromLoot");
        String subSectionId = (String)qData.get("subSectionId");
        String redirectToSetting = (String)qData.get("redirectToSetting");

        // Example: pub "News" with pubID "7" becomes "News:7". Without a pubID, only the exact
        // text "0:Across Publication" (any case) gets ":1" added.
        if (!TextUtils.isEmpty(pub)) {
            if (!TextUtils.isEmpty(pubID)) {
                pub = pub + ":" + pubID;
            } else if ("0:Across Publication".equalsIgnoreCase(pub)) {
                pub = pub + ":1";
            }
        }

        // Applies only when subPub has a colon after its first character and is not ":" alone.
        // "A:B" with subPubID "3" becomes "A:B:3", while "A:B" with no subPubID becomes null. A
        // subPub with no colon goes through unchanged.
        if (!TextUtils.isEmpty(subPub) && !subPub.equalsIgnoreCase(":") && subPub.indexOf(":") > 0) {
            if (TextUtils.isEmpty(subPubID)) {
                subPub = null;
            } else {
                subPub = subPub + ":" + subPubID;
            }
        }

        // The adjusted pub goes into the constructor, and url is stored as originalUrl exactly as
        // it reached parse.
        DeeplinkData deeplinkData = new DeeplinkData(typecode, domain, id, pub, action, schemeName, url);
        deeplinkData.setType(type);
        deeplinkData.setExtraData(qData);
        deeplinkData.setPub(pub);
        if (!TextUtils.isEmpty(subPub)) {
            deeplinkData.setSubPub(subPub);
        }

        if (!TextUtils.isEmpty(longpush)) {
            deeplinkData.setLongPush("true".equalsIgnoreCase(longpush));
        }

        if (!TextUtils.isEmpty(store)) {
            deeplinkData.setStore("true".equalsIgnoreCase(store));
        }

        if (!TextUtils.isEmpty(switchPub)) {
            deeplinkData.setSwitchPub("true".equalsIgnoreCase(switchPub));
        }

        if (!TextUtils.isEmpty(sectionId)) {
            deeplinkData.setSectionId(sectionId);
        }

        if (!TextUtils.isEmpty(sectionName)) {
            deeplinkData.setSectionName(sectionName);
        }

        if (!TextUtils.isEmpty(subSectionId)) {
            deeplinkData.setSubSectionId(subSectionId);
        }

        if (!TextUtils.isEmpty(defaultUrl)) {
            deeplinkData.setDefaultUrl(defaultUrl);
        }

        if (!TextUtils.isEmpty(sectionType)) {
            deeplinkData.setSectionType(sectionType);
        }

        if (!TextUtils.isEmpty(channelId)) {
            deeplinkData.setChannelId(channelId);
        }

        // If currentPosition is not numeric, the exception is logged and the field stays 0.
        if (!TextUtils.isEmpty(currentPosition)) {
            try {
                deeplinkData.setCurrentPosition(Integer.parseInt(currentPosition));
            } catch (NumberFormatException e) {
                RemoteLogger.printException(e);
            }
        }

        if (!TextUtils.isEmpty(showVote)) {
            deeplinkData.setShowVote("true".equalsIgnoreCase(showVote));
        }

        if (!TextUtils.isEmpty(channelType)) {
            // Only checks whether channelType is present. Its text is never parsed, so any
            // non-empty value stores 101.
            deeplinkData.setChannelType(101);
        }

        if (!TextUtils.isEmpty(utmSource)) {
            deeplinkData.setUtmSource(utmSource);
        }

        if (!TextUtils.isEmpty(utmMedium)) {
            deeplinkData.setUtmMedium(utmMedium);
        }

        if (!TextUtils.isEmpty(utmCampaign)) {
            deeplinkData.setUtmCampaign(utmCampaign);
        }

        // As with currentPosition, a value that is not an integer is logged and the default 0
        // stays.
        if (!TextUtils.isEmpty(redirection)) {
            try {
                deeplinkData.setRedirection(Integer.parseInt(redirection));
            } catch (NumberFormatException e) {
                RemoteLogger.printException(e);
            }
        }

        if (!TextUtils.isEmpty(defLang)) {
            deeplinkData.setDefLang(defLang);
        }

        if (!TextUtils.isEmpty(pu)) {
            deeplinkData.setPu(pu);
        }

        if (!TextUtils.isEmpty(notif)) {
            deeplinkData.setNotif(notif);
        }

        if (!TextUtils.isEmpty(notiftitle)) {
            deeplinkData.setNotifTitle(notiftitle);
        }

        if (!TextUtils.isEmpty(iscric)) {
            deeplinkData.setCric("true".equalsIgnoreCase(iscric));
        }

        if (!TextUtils.isEmpty(subtemplate)) {
            deeplinkData.setSubTemplate(subtemplate);
        }

        if (!TextUtils.isEmpty(isgame)) {
            deeplinkData.setGame("true".equalsIgnoreCase(isgame));
        }

        if (!TextUtils.isEmpty(isgvmnotif)) {
            deeplinkData.setGvmNotif("true".equalsIgnoreCase(isgvmnotif));
        }

        if (!TextUtils.isEmpty(isfromnav)) {
            deeplinkData.setFromNav("true".equalsIgnoreCase(isfromnav));
        }

        if (!TextUtils.isEmpty(deeplinkParentName)) {
            deeplinkData.setDeeplinkParentName(deeplinkParentName);
        }

        if (!TextUtils.isEmpty(isMicroApp)) {
            deeplinkData.setMicroApp("true".equalsIgnoreCase(isMicroApp));
        }

        if (!TextUtils.isEmpty(category)) {
            deeplinkData.setCategory(category);
        }

        if (!TextUtils.isEmpty(fbCampaignId)) {
            deeplinkData.setFbCampaignId(fbCampaignId);
        }

        if (!TextUtils.isEmpty(bonusNotif)) {
            deeplinkData.setBonusNotif(bonusNotif);
        }

        if (!TextUtils.isEmpty(isFromLoot)) {
            deeplinkData.setFromLoot("true".equalsIgnoreCase(isFromLoot));
        }

        if (!TextUtils.isEmpty(redirectToSetting)) {
            deeplinkData.setRedirectToSetting("true".equalsIgnoreCase(redirectToSetting));
        }

        return deeplinkData;
    }

    /**
     * Returns null only when parseQueryParams throws. The exception is logged and not rethrown, so
     * callers must check for null.
     */
    public DeeplinkData parse(String scheme, String url) {
        RemoteLogger.debug("Deeplink", url);
        Map qData = null;

        try {
            qData = this.parseQueryParams(scheme, url);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

        if (qData != null) {
            return this.buildDeeplinkData(scheme, qData, url);
        }


        return null;

    }
}
