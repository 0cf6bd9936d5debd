/*
 * Maps a deep-link type string to an int type id with one exact, case-sensitive switch, returning
 * 0 when nothing matches; for example "News" or "news " both yield 0. Several strings share an id,
 * and ids are not assigned in case order.
 */
package app.sections;

public class DeepLinkMapper {

    /**
     * Returns id for specific section type string
     */
    public static int getTypeId(String type) {
        int typeId;
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a non-null value.
        switch (type) {
            // The cases from "news" through "lb" give the same ids as SectionTypeMapper gives for
            // the same strings, such as "news" to 5 and "html" to 3.
            case "news":
                typeId = 5;
                break;
            case "photo":
                typeId = 8;
                break;
            case "photostory":
                typeId = 6;
                break;

            // The space is part of the key, so "movie_reviews" or "moviereviews" fall through to
            // 0.
            case "movie reviews":
                typeId = 7;
                break;

            case "video":
                typeId = 4;
                break;

            case "news_video":
                typeId = 2;
                break;

            case "html":
                typeId = 3;
                break;

            case "nativepolls":
                typeId = 26;
                break;

            // "ad_ctn" and "ad" both map to 1, so the id alone cannot tell them apart.
            case "ad_ctn":
                typeId = 1;
                break;

            case "ad_dfp":
                typeId = 27;
                break;

            case "ad":
                typeId = 1;
                break;

            case "blogs":
                typeId = 9;
                break;

            case "df":
                typeId = 10;
                break;

            case "lb":
                typeId = 11;
                break;
            // From here the ids are in the hundreds, except "gaana" at 42, and none of them
            // appears in SectionTypeMapper, which returns 0 for these strings.
            case "gal":
                typeId = 120;
                break;
            case "gfl":
                typeId = 119;
                break;
            case "gp":
                typeId = 121;
                break;
            case "gvm":
                typeId = 122;
                break;
            case "lss":
                typeId = 107;
                break;
            case "pss":
                typeId = 108;
                break;
            case "mn":
                typeId = 106;
                break;
            case "nc":
                typeId = 102;
                break;
            case "ss":
                typeId = 103;
                break;
            case "bookmark":
                typeId = 104;
                break;
            case "upgrade":
                typeId = 105;
                break;
            case "section":
                typeId = 112;
                break;
            case "home":
                typeId = 114;
                break;
            case "youtube":
                typeId = 115;
                break;
            case "haptik":
                typeId = 116;
                break;
            case "nptv":
                typeId = 111;
                break;
            case "detail":
                typeId = 113;
                break;
            case "gaana":
                typeId = 42;
                break;

            // Ids do not follow case order: "referralMyRewards" gives 126 while the later
            // "myReferral" gives 125, and "npcoins_home" gives 131 before "npcoins_redeem" at 130.
            // Look up a value by its case, not by its position.
            case "referralDashBoard":
                typeId = 123;
                break;
            case "referralMyRank":
                typeId = 124;
                break;
            case "referralMyRewards":
                typeId = 126;
                break;
            case "myReferral":
                typeId = 125;
                break;
            case "successFullReferral":
                typeId = 128;
                break;
            case "referralWinnerList":
                typeId = 129;
                break;
            case "pendingReferral":
                typeId = 127;
                break;

            case "npcoins_home":
                typeId = 131;
                break;

            case "npcoins_redeem":
                typeId = 130;
                break;

            case "npcoins_referrer":
                typeId = 132;
                break;
            case "reward_stand_alone":
                typeId = 133;
                break;

            case "token_to_cash":
                typeId = 134;
                break;

            case "chromeTab":
                typeId = 135;
                break;

            case "apprating":
                typeId = 136;
                break;

            case "BottomBarDeepLink":
                typeId = 137;
                break;

            case "notificationPermission":
                typeId = 138;
                break;
            // No listed case returns 0, so 0 works as the not-found signal for callers.
            default:
                typeId = 0;
                break;
        }
        return typeId;
    }

}
