package app.user;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

    public List<String> getEmails() {
        return strings("emailList");
    }

    public List<String> getPhones() {
        return strings("mobileList");
    }

    /** The primary email: the first of the list, null when there is none. */
    public String getEmail() {
        List<String> emails = getEmails();
        return emails.isEmpty() ? null : emails.get(0);
    }

    private List<String> strings(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
