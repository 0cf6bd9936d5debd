/*
 * Static breaking-news state shared app-wide: enabled switch, shown flag, current item.
 */
package app.news.constants;

import com.ixvevel.np.data.model.others.BreakingNewsModel;

public class BreakingNewsState {
    public static boolean enabled = true;
    public static boolean breakingNewsShown = false;
    public static BreakingNewsModel.BreakingNewsItem breakingNewsItem;
}
