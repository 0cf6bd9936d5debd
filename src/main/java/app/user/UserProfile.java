package app.user;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in user's profile, kept as the JSON that the sign-in service gives.
 */
public class UserProfile {
    private final JSONObject json;

    public UserProfile(JSONObject json) {
        this.json = json;
    }

    public static UserProfile fromJson(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new UserProfile(new JSONObject(value));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        return json.toString();
    }

    public String getSsoId() {
        return json.optString("ssoid", null);
    }

    public String getFirstName() {
        return json.optString("firstName", null);
    }

    public String getLastName() {
        return json.optString("lastName", null);
    }

    /** First and last name, joined by a space; empty when both are missing. */
    public String getName() {
        String first = getFirstName() == null ? "" : getFirstName();
        String last = getLastName() == null ? "" : getLastName();
        return (first + " " + last).trim();
    }

    public String getGender() {
        return json.optString("gender", null);
    }

    public String getDob() {
        return json.optString("dob", null);
    }

    public String getCity() {
        return json.optString("city", null);
    }

    public String getLocation() {
        return json.optString("location", null);
    }

    public String getPhotoUrl() {
        return json.optString("dp", null);
    }

    /** Each address with its status, "Verified" once confirmed. */
    public Map<String, String> getEmails() {
        return entries("emailList");
    }

    public Map<String, String> getPhones() {
        return entries("mobileList");
    }

    /** The primary email: the first of the list, null when there is none. */
    public String getEmail() {
        Map<String, String> emails = getEmails();
        return emails.isEmpty() ? null : emails.keySet().iterator().next();
    }

    /** An object maps each address to its status; a plain list gives the addresses without one. */
    private Map<String, String> entries(String key) {
        Map<String, String> map = new LinkedHashMap<>();
        JSONObject object = json.optJSONObject(key);
        if (object != null) {
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String address = it.next();
                map.put(address, object.optString(address));
            }
        }
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                map.put(array.optString(i), "");
            }
        }
        return map;
    }
}
