/*
 * Turns the "applications" array of a JSON object into a list of AppEntry values, one per element
 * in array order, each keeping that element's "pkg" string.
 */
package app.dmp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppList {
    private ArrayList<AppEntry> apps;

    public AppList(JSONObject json) {
        // A missing or non-array "applications" value falls back to an empty array, which gives an
        // empty list.
        JSONArray arr = json.optJSONArray("applications");
        if (arr == null) {
            arr = new JSONArray();
        }
        apps = new ArrayList<AppEntry>(arr.length());
        for (int i = 0; i < arr.length(); i++) {
            String packageName = arr.optJSONObject(i).optString("pkg");
            apps.add(new AppEntry(packageName));
        }
    }

    public ArrayList<AppEntry> getApps() {
        return apps;
    }

    public class AppEntry {
        private String packageName;

        public AppEntry(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }

    }
}
