/*
 * Holds the viewer's profile and renders it as query parameters. Fields default to empty strings,
 * 0, false, or default for the segment. toString writes the set fields after an ispr flag, or
 * returns nothing when AppUtils reports an active plan.
 */
package in.slike.player.v3core.configs;

import app.util.AppUtils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public final class UserConfig implements Serializable {

    private String login="";
    private String country="";
    private String state="";
    private String zipCode="";
    private String gender="";
    private String ssoId = "";
    private String msid = "";
    private String userName = "";
    private String segment = "default";
    private int age = 0;
    private boolean premium = false;
    private boolean restricted = false;
    private String lastPreview = "";

    public String getMsid() {
        return msid;
    }

    public String getSegment() {
        return segment;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Logged in means a non-empty login string; PlayerConfig.isLoggedIn relies on this method
     * through StreamLoader.
     */
    public boolean isLoggedIn() {
        return !login.isEmpty();
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setLastPreview(String lastPreview) {
        this.lastPreview = lastPreview;
    }

    /**
     * Null becomes an empty string, so toString skips the msid.
     */
    public void setMsid(String msid) {
        this.msid = TextUtils.isEmpty(msid) ? "" : msid;
    }

    @Override
    public String toString() {
        // Returns an empty string whenever any plan is active, which drops every parameter,
        // including ispr.
        if (AppUtils.isAnyPlanActive()) {
            return "";
        }
        StringBuilder p = new StringBuilder();
        if(!login.isEmpty()){
            p.append("&l=").append(login);
        }

        if(!country.isEmpty()){
            p.append("&c=").append(country);
        }

        if(!state.isEmpty()){
            p.append("&ste=").append(state);
        }

        if(!zipCode.isEmpty()){
            p.append("&zc=").append(zipCode);
        }

        if(!gender.isEmpty()){
            p.append("&g=").append(gender);
        }

        // Age is written only when it is positive, so the default 0 never appears.
        if(age > 0){
            p.append("&ag=").append(age);
        }

        if (!TextUtils.isEmpty(ssoId)) {
            p.append("&ssoid=").append(ssoId);
        }

        if (!TextUtils.isEmpty(msid)) {
            p.append("&msid=").append(msid);
        }

        // ispr always comes first, followed by the set fields in a fixed order. For example, a
        // non-premium user with country IN and age 30 gives &ispr=false&c=IN&ag=30.
        return String.format(Locale.getDefault(), "&ispr=%s%s", premium ? "true" : "false", p.toString());
    }

}
