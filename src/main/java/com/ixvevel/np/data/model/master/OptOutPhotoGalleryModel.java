/*
 * Holds text and endpoints for opt-out choices: popup titles and subtexts for like, dislike and
 * block, toast messages for the same three, and like, dislike and all-off URLs. parse fills them
 * from snake_case keys. Each getter returns one field, which is null when its key was absent or
 * null.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class OptOutPhotoGalleryModel implements IJsonModel {

    /**
     * Popup title texts, one per choice, read from the languages_opt_out_popup_ keys.
     */
    private String languagesOptOutPopupLike;
    private String languagesOptOutPopupDislike;
    private String languagesOptOutPopupBlock;
    /**
     * Subtext strings for the same three choices, read from the languages_subtext_popup_ keys.
     */
    private String languagesSubtextPopupLike;
    private String languagesSubtextPopupDislike;
    private String languagesSubtextPopupBlock;
    /**
     * Toast messages for like, dislike and block, read from the opt_out_*_toastmessage keys.
     */
    private String optOutLikeToastMessage;
    private String optOutDislikeToastMessage;
    private String optOutBlockToastMessage;
    /**
     * Endpoint strings from the opt_out_like_url, opt_out_dislike_url and opt_out_all_off_url
     * keys. There is no block URL; the third is the all-off one.
     */
    private String likeUrl;
    private String dislikeUrl;
    private String allOffUrl;

    /**
     * Getter names drop the languages prefix of the field, so getOptOutPopupBlock returns
     * languagesOptOutPopupBlock.
     */
    public String getOptOutPopupBlock() {
        return languagesOptOutPopupBlock;
    }

    public String getOptOutPopupDislike() {
        return languagesOptOutPopupDislike;
    }

    public String getOptOutPopupLike() {
        return languagesOptOutPopupLike;
    }

    /**
     * The subtext getters map the same way, so getSubtextPopupBlock returns
     * languagesSubtextPopupBlock.
     */
    public String getSubtextPopupBlock() {
        return languagesSubtextPopupBlock;
    }

    public String getSubtextPopupDislike() {
        return languagesSubtextPopupDislike;
    }

    public String getSubtextPopupLike() {
        return languagesSubtextPopupLike;
    }

    public String getOptOutBlockToastMessage() {
        return optOutBlockToastMessage;
    }

    public String getOptOutDislikeToastMessage() {
        return optOutDislikeToastMessage;
    }

    public String getOptOutLikeToastMessage() {
        return optOutLikeToastMessage;
    }

    public String getLikeUrl() {
        return likeUrl;
    }

    public String getDislikeUrl() {
        return dislikeUrl;
    }

    public String getAllOffUrl() {
        return allOffUrl;
    }

    @Override
    public OptOutPhotoGalleryModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            // Each recognised key must carry a string or a number, because its value is read with
            // nextString. Null values and any key outside the twelve listed are skipped, so the
            // reader stays aligned.
            if (reader.peek() != JsonToken.NULL) {
                switch (name) {
                    case "languages_opt_out_popup_like":
                        languagesOptOutPopupLike = reader.nextString();
                        break;
                    case "languages_opt_out_popup_dislike":
                        languagesOptOutPopupDislike = reader.nextString();
                        break;
                    case "languages_opt_out_popup_block":
                        languagesOptOutPopupBlock = reader.nextString();
                        break;
                    case "languages_subtext_popup_like":
                        languagesSubtextPopupLike = reader.nextString();
                        break;
                    case "languages_subtext_popup_dislike":
                        languagesSubtextPopupDislike = reader.nextString();
                        break;
                    case "languages_subtext_popup_block":
                        languagesSubtextPopupBlock = reader.nextString();
                        break;
                    case "opt_out_like_toastmessage":
                        optOutLikeToastMessage = reader.nextString();
                        break;
                    case "opt_out_dislike_toastmessage":
                        optOutDislikeToastMessage = reader.nextString();
                        break;
                    case "opt_out_block_toastmessage":
                        optOutBlockToastMessage = reader.nextString();
                        break;
                    case "opt_out_like_url":
                        likeUrl = reader.nextString();
                        break;
                    case "opt_out_dislike_url":
                        dislikeUrl = reader.nextString();
                        break;
                    case "opt_out_all_off_url":
                        allOffUrl = reader.nextString();
                        break;
                    // Keys are matched exactly and in full, so a key that differs only in case,
                    // such as "OPT_OUT_LIKE_URL", is skipped here.
                    default:
                        reader.skipValue();
                        break;
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return this;
    }
}
