package app.notify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds the browser that can show a page in a custom tab.
 */
public final class NetworkUtils {

    static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    private NetworkUtils() {
    }

    /**
     * The package of the default browser when it offers custom tabs, else of the first browser
     * that does; null when none does.
     */
    public static String getCustomTabsPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultBrowser = pm.resolveActivity(view, 0);
        String defaultPackage = defaultBrowser != null && defaultBrowser.activityInfo != null
                ? defaultBrowser.activityInfo.packageName : null;
        String first = null;
        List<ResolveInfo> browsers = pm.queryIntentActivities(view, PackageManager.MATCH_ALL);
        for (ResolveInfo browser : browsers) {
            String pkg = browser.activityInfo.packageName;
            Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkg);
            if (pm.resolveService(service, 0) == null) {
                continue;
            }
            if (pkg.equals(defaultPackage)) {
                return pkg;
            }
            if (first == null) {
                first = pkg;
            }
        }
        return first;
    }
}
