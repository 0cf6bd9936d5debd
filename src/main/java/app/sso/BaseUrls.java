/*
 * Resolves the SSO and social hosts once, when the class first initializes, from SdkInstance,
 * falling back to fixed defaults when a value is null or empty; later changes to SdkInstance are
 * not seen.
 */
package app.sso;

import app.login2.SdkInstance;

public class BaseUrls {

    //================Params================//
    public static String ssoHost;
    public static String socialHost;
    //================Params================//

    static {

        if (readSsoBaseUrl() == null || readSsoBaseUrl().equalsIgnoreCase("")) {
            ssoHost = "https://sso.example";
        } else {
            ssoHost = readSsoBaseUrl();
        }

        if (readSocialBaseUrl() == null || readSocialBaseUrl().equalsIgnoreCase("")) {
            socialHost = "https://social.example";
        } else {
            socialHost = readSocialBaseUrl();
        }
    }

    static String readSocialBaseUrl() {
        return SdkInstance.socialBaseUrl;
    }

    static String readSsoBaseUrl() {
        return SdkInstance.ssoBaseUrl;
    }

}
