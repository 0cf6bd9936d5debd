/*
 * Builds the form fields for posting a comment, with an optional rating, as a string map. Fixed
 * flags, the article id and three values from the publication's config are always included. The
 * user's name, email and location are added only when non-empty.
 */
package app.comment;

import app.user.UserProfile;

import android.text.TextUtils;

import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.HashMap;
import java.util.Map;

public class CommentPostParams {

    public static Map<String, String> buildParams(String comment, UserProfile p, String msid, ManagersHub mHub,
                                                  PublicationsManager.PubLang pubLang) {

        Map<String, String> params = new HashMap<>();

        params.put("roaltdetails", "1");
        params.put("msid", msid);

        if (!TextUtils.isEmpty(p.getName())) {
            params.put("fromname", p.getName());
        }

        if (!TextUtils.isEmpty(p.getEmail())) {
            // The email is trimmed for this field but sent untrimmed as userid below.
            params.put("fromaddress", p.getEmail().trim());
        }

        if (!TextUtils.isEmpty(p.getLocation())) {
            params.put("location", p.getLocation());
        }

        params.put("message", comment);

        if (!TextUtils.isEmpty(p.getEmail())) {
            params.put("userid", p.getEmail());
        }
        params.put("rotype", "0");
        params.put("app", "toiIphone");

        params.put("langid", mHub.getPubConfig(pubLang).getPostCommentLanguageId());

        params.put("feedtype", mHub.getPubConfig(pubLang).getPostCommentFeedType());
        params.put("rchid", mHub.getPubConfig(pubLang).getPostCommentRchid());

        // The same msid fills msid, rootid and article_id.
        params.put("rootid", msid);
        params.put("article_id", msid);

        return params;

    }

    public static Map<String, String> buildParamsWithRating(String comment, UserProfile p, String msid, ManagersHub mHub,
                                                            double rating, PublicationsManager.PubLang pubLang) {

        Map<String, String> params = buildParams(comment, p, msid, mHub, pubLang);

        // A rating below 1 sends no urs field. Any other rating is doubled and truncated to an
        // int, so 3.5 gives 7 and 4.2 gives 8.
        if (rating >= 1) {
            params.put("urs", Integer.toString((int) (rating * 2)));
        }
        return params;
    }
}
