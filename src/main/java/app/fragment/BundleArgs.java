/*
 * Packs fragment arguments into Android Bundles under fixed string keys and reads some of them
 * back, so the code that opens a screen and the fragment that receives it use the same key names.
 * Writers and readers come in pairs: withPubLang stores a publication and an optional parent that
 * readPubLang rebuilds, and withSectionAd stores three ad-target strings that readSectionAd
 * restores. Several builders share keys such as "sectionName", "sectionUrl", "sectionType" and
 * "pagePosition", so a fragment reads them the same way whichever builder made its arguments.
 * Helpers that take a Bundle accept null, start a new one, and return the bundle they filled.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import app.ads2.AdTarget;

import org.json.JSONObject;

public class BundleArgs {
    /**
     * Writes the publication code and language id, then always writes the parent entries through
     * withSubPubLang. A null pubLang adds nothing, so readPubLang later finds no "language_id" and
     * returns null.
     */
    public static Bundle withPubLang(Bundle bundle, PubLang pubLang) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (pubLang != null) {
            bundle.putInt("language_id", pubLang.languageId);
            bundle.putString("publication_id", pubLang.code);

            bundle = withSubPubLang(bundle, pubLang.parent);
        }
        return bundle;
    }

    /**
     * A null target leaves the bundle unchanged, and readSectionAd then restores all three fields
     * as null.
     */
    public static Bundle withSectionAd(Bundle bundle, AdTarget adTarget) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (adTarget != null) {
            bundle.putString("sec_ad_l1", adTarget.getName());
            bundle.putString("sec_ad_l2", adTarget.getUrl());
            bundle.putString("sec_ad_l3", adTarget.getReferer());
        }
        return bundle;
    }

    private static Bundle withSubPubLang(Bundle args, PubLang pubLang) {
        if (args == null) {
            args = new Bundle();
        }

        if (pubLang != null) {
            args.putString("sub_publication_id", pubLang.code);
            args.putInt("sub_language_id", pubLang.languageId);
            args.putString("sub_publication_image", pubLang.label);
        } else {
            // A missing parent is written as an empty code, language -1 and an empty label rather
            // than left out, so stale parent keys in a reused bundle are overwritten;
            // readSubPubLang reads the empty code as no parent.
            args.putString("sub_publication_id", "");
            args.putInt("sub_language_id", -1);
            args.putString("sub_publication_image", "");
        }
        return args;
    }


    public static Bundle sectionDetailArgs(String detailID, String sectionUrl,
                                           String sectionName, int sectionType, String urlExtra,
                                           String detailUrl, String detailSectionName) {

        Bundle bundle = new Bundle();
        bundle.putString("detailID", detailID);
        bundle.putString("sectionUrl", sectionUrl);
        bundle.putString("sectionName", sectionName);
        bundle.putInt("sectionType", sectionType);
        bundle.putString("urlExtra", urlExtra);
        bundle.putString("detail_url", detailUrl);
        bundle.putString("detail_section_name", detailSectionName);

        return bundle;
    }

    public static Bundle newsDetailArgs(String sectionUrl, String detailID, int sectionType, String newsTitle) {
        Bundle bundle = new Bundle();

        bundle.putString("sectionUrl", sectionUrl);
        bundle.putString("newsTitle", newsTitle);
        bundle.putString("detailID", detailID);
        bundle.putInt("sectionType", sectionType);

        return bundle;
    }

    public static Bundle pageArgs(int pagePostion, String sectionId, String sectionAdCde) {
        Bundle bundle = new Bundle();

        bundle.putInt("pagePosition", pagePostion);
        bundle.putString("sectionID", sectionId);
        bundle.putString("sectionAdCde", sectionAdCde);

        return bundle;
    }

    public static Bundle sectionShareArgs(String sectionName, String sectionUrl, String shareUrl) {
        Bundle bundle = new Bundle();

        bundle.putString("sectionName", sectionName);
        bundle.putString("sectionUrl", sectionUrl);
        // A null or empty share URL leaves the key out, so a reader calling getString("shareUrl")
        // gets null rather than "".
        if (!TextUtils.isEmpty(shareUrl)) {
            bundle.putString("shareUrl", shareUrl);
        }
        return bundle;
    }

    /**
     * Returns null when the language id is missing or stored as -1 (the two look alike here) or
     * when the code is missing. The bundle must not be null. Example: language_id 3,
     * publication_id "x" and sub_publication_id "" give a PubLang for 3 and "x" with a null
     * parent.
     */
    public static PubLang readPubLang(Bundle bundle) {
        int languageId = bundle.getInt("language_id", -1);

        if (languageId == -1) {
            return null;
        }

        String publicationId = bundle.getString("publication_id");
        if (publicationId == null) {
            return null;
        }

        return PubLang.createWithParent(languageId, publicationId, readSubPubLang(bundle));
    }

    /**
     * Always returns a new AdTarget; for a bundle without the sec_ad keys, all three fields are
     * set to null.
     */
    public static AdTarget readSectionAd(Bundle args) {
        AdTarget target = new AdTarget();

        target.setName(args.getString("sec_ad_l1"));
        target.setUrl(args.getString("sec_ad_l2"));
        target.setReferer(args.getString("sec_ad_l3"));

        return target;
    }

    private static PubLang readSubPubLang(Bundle args) {
        int languageId = args.getInt("sub_language_id");

        String publicationId = args.getString("sub_publication_id");
        String subPublicationImage = args.getString("sub_publication_image");

        PubLang pubLang = null;
        // An empty or missing code, including the "" that withSubPubLang writes for no parent,
        // yields null. The language id, read with getInt's default of 0, is used only when a code
        // is present.
        if (!TextUtils.isEmpty(publicationId)) {
            pubLang = PubLang.create(languageId, publicationId);
            pubLang.setLabel(subPublicationImage);
        }

        return pubLang;
    }

    public static Bundle bookmarkArgs(int position, boolean isFromBookmarks, int sectionType) {
        Bundle bundle = new Bundle();

        bundle.putInt("pagePosition", position);
        bundle.putBoolean("isFromBookmark", isFromBookmarks);
        bundle.putInt("sectionType", sectionType);

        return bundle;
    }

    public static Bundle sectionArgs(Bundle args, String name, String url, String urlToAppend) {
        if (args == null) {
            args = new Bundle();
        }

        args.putString("sectionName", name);
        args.putString("sectionUrl", url);
        args.putString("sectionAdCde", urlToAppend);

        return args;
    }

    /**
     * The name argument fills sectionFullArgs' adCode parameter, so it is stored under
     * "sectionAdCde", while "sectionName" takes the section's own name.
     */
    public static Bundle fromSection(SECTION section, String name, String url, JSONObject moreStack) {

        return sectionFullArgs(section.getSectionName(), section.getSectionNameEnglish(),
                section.getUid(), name, section.getType(), url, moreStack, section.getNearbyNewsUrl(),
                section.getStateNewsUrl(), section.isPgNewFeed());
    }

    public static Bundle pubLangArgs(PubLang pubLang) {
        Bundle bundle = new Bundle();
        bundle = withPubLang(bundle, pubLang);
        return bundle;
    }

    /**
     * The uid is stored under both "sectionID" and "sectionAdCde", and hideAds goes under the
     * "isFromDetail" key.
     */
    public static Bundle detailArgs(String name, String engName, String uid,
                                    int type, String url, int position, boolean hideAds) {
        Bundle bundle = new Bundle();

        bundle.putString("sectionName", name);
        bundle.putString("sectionNameEng", engName);
        bundle.putString("sectionUrl", url);
        bundle.putString("sectionID", uid);
        bundle.putInt("sectionType", type);
        bundle.putBoolean("isFromDetail", hideAds);
        bundle.putString("sectionAdCde", uid);
        bundle.putInt("pagePosition", position);

        return bundle;
    }

    /**
     * moreStack is stored as the JSON text from toString and left out when null, so a reader must
     * parse the string and expect it to be missing.
     */
    public static Bundle sectionFullArgs(String name, String engName, String uid, String adCode,
                                         int type, String url, JSONObject moreStack, String nearbyUrl,
                                         String stateUrl, boolean isPgNewFeed) {
        Bundle bundle = new Bundle();

        bundle.putString("sectionName", name);
        bundle.putString("sectionNameEng", engName);
        bundle.putString("sectionUrl", url);
        bundle.putString("sectionID", uid);
        bundle.putString("sectionAdCde", adCode);
        bundle.putInt("sectionType", type);
        bundle.putString("nearbyNewsUrl", nearbyUrl);
        bundle.putString("stateNewsUrl", stateUrl);
        bundle.putBoolean("key_photo_gallery_new_feed", isPgNewFeed);
        if (moreStack != null) {
            bundle.putString("moreStack", moreStack.toString());
        }

        return bundle;
    }


    /**
     * Writes the "sectionUrl", "sectionName" and "isFromHome" keys that
     * SectionWebFragment.onCreate reads, and keeps any entries already in the given bundle.
     */
    public static Bundle homeSectionArgs(Bundle bundle, String url, String name, boolean fromHome) {
        if (bundle == null){
            bundle = new Bundle();
        }
        bundle.putString("sectionUrl", url);
        bundle.putString("sectionName", name);
        bundle.putBoolean("isFromHome", fromHome);
        return bundle;
    }


}
