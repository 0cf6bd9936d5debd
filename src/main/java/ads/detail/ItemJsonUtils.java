/*
 * Converts detail and list items into JSON objects with short keys, and answers whether ads or a
 * feature are enabled for a publication. The type code under tn is 7 for movie items and 5 for
 * news or other detail items, and isMovieType reads it back.
 */
package ads.detail;

import android.content.Context;

import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.movie.MovieListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAILWEBITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.sms.SsoManager;
import app.feed.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemJsonUtils {
    /**
     * Movie detail items get tn 7 plus genre, content type and rating; all others get tn 5. A
     * JSONException is printed, and the object built so far is returned.
     */
    public static JSONObject toDetailJson(GenericDetailItem item){
        JSONObject root = new JSONObject();
        try {
            root.put("id", item.getUID());
            root.put("wu", item.getHeadline());
            root.put("dm", item.getMessage());
            root.put("m", item.getByline());
            if (item instanceof MOVIEDETAILWEBITEM) {
                root.put("tn", 7);
                root.put("dm", item.getMessage());
                root.put("tn", 7);
                root.put("gn", ((MOVIEDETAILWEBITEM) item).getGenre());
                root.put("ct", ((MOVIEDETAILWEBITEM) item).getContentType());
                root.put("cr", ((MOVIEDETAILWEBITEM) item).getRating());
            }else {
                root.put("tn", 5);
            }
            root.put("hl", item.getTitle());
            root.put("imageid", item.getFooter());
            root.put("dl", item.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Unlike the detail form, tn, dm and m are written only for news and movie items; other list
     * items carry just the shared keys.
     */
    public static JSONObject toListJson(GenericListItem item) {
        JSONObject root = new JSONObject();
        try {
            root.put("id", item.getUID());
            root.put("wu", item.getDescription());
            if (item instanceof DorlaViaNewsListItem) {
                root.put("dm", ((DorlaViaNewsListItem) item).getMessage());
                root.put("tn", 5);
                root.put("m", ((DorlaViaNewsListItem) item).getTagline());
            }else if(item instanceof MovieListItem){
                root.put("dm", ((MovieListItem) item).getMessage());
                root.put("m", ((MovieListItem) item).getMediaTitle());
                root.put("tn", 7);
                root.put("gn", ((MovieListItem) item).getGenre());
                root.put("ct", ((MovieListItem) item).getContentType());
                root.put("cr", ((MovieListItem) item).getRating());
            }
            root.put("hl", item.getTitle());
            root.put("imageid", item.getCode());
            root.put("dl", item.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Ads are off when there is no context, when the SSO manager is disabled or when the user is
     * in the EU; otherwise the publication config decides. The checks run in that order.
     */
    public static boolean shouldShowAds(Context context, PublicationsManager.PubLang pubLang) {
        if (context != null && !SsoManager.getInstance(context).isEnabled())
            return false;
        if (context != null && AppUtils.isInEu(context)) {
            return false;
        }
        return context !=null && ManagersHub.getInstance(context).getPubConfig(pubLang).isAdsEnabled();
    }

    public static boolean isMovieType(int tn) {
        return tn==7;
    }

    /**
     * False without a context; otherwise the publication config decides.
     */
    public static boolean isFeatureEnabled(Context context, PublicationsManager.PubLang pubLang) {
        return context!=null && ManagersHub.getInstance(context).getPubConfig(pubLang).isFeatureEnabled();
    }
}
