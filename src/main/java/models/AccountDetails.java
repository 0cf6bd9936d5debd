/*
 * Holds the account's four contact strings, set once by the constructor and read through getters.
 * No field is checked, so any of them may be null or empty.
 */
package models;

/**
 * Contact details of the signed-in account, as the update-OTP response gives them.
 */
public class AccountDetails {

    private final String primaryMobile;
    private final String primaryMail;
    private final String loggedInEmail;
    private final String uuid;

    /**
     * All four arguments are Strings, so swapping primaryMail and loggedInEmail in a call compiles
     * unnoticed.
     */
    public AccountDetails(String primaryMobile, String primaryMail, String loggedInEmail, String uuid) {
        this.primaryMobile = primaryMobile;
        this.primaryMail = primaryMail;
        this.loggedInEmail = loggedInEmail;
        this.uuid = uuid;
    }

    public String getPrimaryMobile() {
        return primaryMobile;
    }

    public String getPrimaryMail() {
        return primaryMail;
    }

    public String getLoggedInEmail() {
        return loggedInEmail;
    }

    public String getUuid() {
        return uuid;
    }
}
