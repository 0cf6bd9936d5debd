/*
 * Maps a section type string to an int id through one exact, case-sensitive switch, returning 0
 * for anything unmatched. Strings it shares with DeepLinkMapper get the same ids there, but each
 * mapper also has keys the other lacks. For example "home" gives 114 in DeepLinkMapper and 0 here,
 * while "carousel" gives 17 here and 0 there.
 */
package app.sections;

public class SectionTypeMapper {

    /**
     * Returns id for specific section type string
     */
    public static int getTypeId(String type) {
        int typeId;
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a non-null value.
        switch (type) {
            case "news":
                typeId = 5;
                break;
            // The two slider types hold the highest ids in this mapper, 84 and 85; the ids are not
            // assigned in case order.
            case "photoslider":
                typeId = 84;
                break;
            case "newsslider":
                typeId = 85;
                break;
            case "photo":
                typeId = 8;
                break;
            case "photostory":
                typeId = 6;
                break;
            // The space is part of the key, so only the exact string "movie reviews" yields 7.
            case "movie reviews":
                typeId = 7;
                break;
            case "news_video":
                typeId = 2;
                break;
            case "video":
                typeId = 4;
                break;
            case "html":
                typeId = 3;
                break;
            // "ad_ctn" and "ad" both map to 1, so the id alone cannot tell them apart.
            case "ad_ctn":
                typeId = 1;
                break;
            case "ad":
                typeId = 1;
                break;
            case "ad_dfp":
                typeId = 27;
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
            case "nativepolls":
                typeId = 26;
                break;
            case "subscribe":
                typeId = 13;
                break;
            case "jokes":
                typeId = 14;
                break;
            case "hawabazi":
                typeId = 15;
                break;
            case "funnyphoto":
                typeId = 16;
                break;
            case "carousel":
                typeId = 17;
                break;
            // The preview ids are not sequential: "photopreview" gives 19 and the following
            // "notification" gives 18, with 20 and 21 unused.
            case "photopreview":
                typeId = 19;
                break;
            case "notification":
                typeId = 18;
                break;
            case "videopreview":
                typeId = 22;
                break;
            case "photostory_preview":
                typeId = 24;
                break;
            case "type_nps":
                typeId = 25;
                break;
            case "videopreview_inline":
                typeId = 23;
                break;
            case "change_language":
                typeId = 29;
                break;
            case "np_product_ad":
                typeId = 78;
                break;
            case "np_weather_widget":
                typeId = 75;
                break;
            case "inline_mapp":
                typeId = 77;
                break;
            case "game":
                typeId = 36;
                break;
            case "game_inline":
                typeId = 37;
                break;
            case "meme":
                typeId = 38;
                break;
            case "gif":
                typeId = 39;
                break;
            case "gvm_inline":
                typeId = 40;
                break;
            case "banner_inline":
                typeId = 41;
                break;
            case "featured_inline":
                typeId = 44;
                break;
            case "custom_inline":
                typeId = 45;
                break;
            case "ctn_fullscreen_ad":
                typeId = 76;
                break;
            case "type_key_election_widget":
                typeId = 82;
                break;
            case "np_ttc_banner":
                typeId = 83;
                break;
            case "type_key_banner":
                typeId = 81;
                break;
            // No listed case returns 0, so 0 works as the not-found signal for callers.
            default:
                typeId = 0;
                break;
        }
        return typeId;
    }
}
