package app.model;

/**
 * The details a user signs up with; SignUpRequest puts each one that is set into the sign-up body.
 */
public class UserProfileData {
    private final String mobile;
    private final String name;
    private final String gender;
    private final String termsAccepted;
    private final String shareDataAllowed;
    private final String timespointsPolicy;
    private final String city;
    private final String state;
    private final String country;

    public UserProfileData(String mobile, String name, String gender, String termsAccepted, String shareDataAllowed,
                           String timespointsPolicy, String city, String state, String country) {
        this.mobile = mobile;
        this.name = name;
        this.gender = gender;
        this.termsAccepted = termsAccepted;
        this.shareDataAllowed = shareDataAllowed;
        this.timespointsPolicy = timespointsPolicy;
        this.city = city;
        this.state = state;
        this.country = country;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getTermsAccepted() {
        return termsAccepted;
    }

    public String getShareDataAllowed() {
        return shareDataAllowed;
    }

    public String getTimespointsPolicy() {
        return timespointsPolicy;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }
}
