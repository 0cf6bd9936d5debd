/*
 * Holds the endpoint URLs the SDK calls, each built by appending a fixed path to one of two hosts
 * taken from BaseUrls: the four msocialsite response endpoints go to the social host and every
 * other URL goes to the SSO host. Interface fields are implicitly public static final, but the
 * hosts and version strings come from non-final static fields, so none of these are compile-time
 * constants. They are computed once, when ApiUrls is first initialized. Reading any field here
 * forces BaseUrls to initialize, which fixes the hosts from SdkInstance at that moment, so the
 * host settings must be in place before any URL is first read.
 */
package app.sso;

public interface ApiUrls {

    //------------sdk---------------------------------
    String sdkVersion = SdkConfig.sdkVersionName;
    /**
     * Both version strings are copied from SdkConfig when this interface initializes; assigning
     * SdkConfig.sdkVersionName or schemaVersion afterwards does not change sdkVersion or
     * apiVersion.
     */
    String apiVersion = SdkConfig.schemaVersion;

    /**
     * Copied from BaseUrls.ssoHost once, so every URL below that starts with ssoBaseUrl keeps the
     * host seen at initialization, e.g. getDataForDeviceUrl is that host followed by
     * "/sso/app/getDataForDevice".
     */
    String ssoBaseUrl = BaseUrls.ssoHost;
    String getDataForDeviceUrl = ssoBaseUrl + "/sso/app/getDataForDevice";

    /**
     * Used only by the four msocialsite response endpoints; the login endpoints declared right
     * after it are built on the SSO host, not this one.
     */
    String socialBaseUrl = BaseUrls.socialHost;
    String gpOnetapLoginUrl = ssoBaseUrl + "/sso/crossapp/identity/native/gpOnetapLogin";
    String credLoginUrl = ssoBaseUrl + "/sso/crossapp/identity/native/credLogin";
    String socialLoginUrl = ssoBaseUrl + "/sso/crossapp/identity/native/socialLogin";
    String deleteAlternateEmailUrl = ssoBaseUrl + "/sso/crossapp/identity/native/deleteAlternateEmail";
    String updateValidationTypeUrl = ssoBaseUrl + "/sso/crossapp/identity/native/updateValidationType";

    String googlePlusResponseUrl = socialBaseUrl + "/msocialsite/app/v1googleplusresponse";
    String linkedinResponseUrl = socialBaseUrl + "/msocialsite/app/linkedinresponse";
    String uploadProfilePicUrl = ssoBaseUrl + "/sso/crossapp/identity/native/uploadProfilePic";
    String facebookResponseUrl = socialBaseUrl + "/msocialsite/app/facebookresponse";
    /**
     * This endpoint sits under the /sso/app/identity/login path, while crossAppIsValidPackageUrl
     * below uses the crossapp native path; the two are separate URLs.
     */
    String isValidPackageLoginUrl = ssoBaseUrl + "/sso/app/identity/login/isValidPackage";
    /**
     * PackageValidator POSTs here to fetch the allow-list of packages and their hash keys.
     */
    String appListUrl = ssoBaseUrl + "/sso/crossapp/identity/native/appList";
    String crossAppIsValidPackageUrl = ssoBaseUrl + "/sso/crossapp/identity/native/isValidPackage";
    String getLoginOtpUrl = ssoBaseUrl + "/sso/crossapp/identity/native/getLoginOtp";
    String tpLoginUrl = ssoBaseUrl + "/sso/crossapp/identity/native/tpLogin";

    String appleResponseUrl = socialBaseUrl + "/msocialsite/app/appleresponse";

    String verifyLoginOtpPasswordUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifyLoginOtpPassword";

    //==================Passkey url=================//
    String savePasskeyRawidUrl = ssoBaseUrl + "/sso/crossapp/identity/native/savePasskeyRawidForUuid";
    /**
     * These passkey endpoints sit directly under the native path, whereas the WebAuthn register
     * and authentication endpoints further down use a separate /webauthn/ sub-path.
     */
    String passkeyLoginUrl = ssoBaseUrl + "/sso/crossapp/identity/native/passkeyLogin";
    String createUuidForPasskeyLoginUrl = ssoBaseUrl + "/sso/crossapp/identity/native/createUuidForPasskeyLogin";
    //==================Passkey url=================//

    String verifyLoginOtpPasswordGdprUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifyLoginOtpPasswordGdpr";


    String resendForgotPasswordOtpUrl = ssoBaseUrl + "/sso/crossapp/identity/native/resendForgotPasswordOTP";
    String getUserDetailsUrl = ssoBaseUrl + "/sso/crossapp/identity/native/getUserDetails";
    String signOutUserUrl = ssoBaseUrl + "/sso/crossapp/identity/native/signOutUser";
    String setPasswordUrl = ssoBaseUrl + "/sso/crossapp/identity/native/setPassword";
    String changePasswordUrl = ssoBaseUrl + "/sso/crossapp/identity/native/changePassword";
    String getNewTicketUrl = ssoBaseUrl + "/sso/crossapp/identity/native/getNewTicket";
    String getForgotPasswordOtpUrl = ssoBaseUrl + "/sso/crossapp/identity/native/getForgotPasswordOtp";
    String verifyForgotPasswordUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifyForgotPassword";
    String registerUserUrl = ssoBaseUrl + "/sso/crossapp/identity/native/registerUser";
    String resendSignUpOtpUrl = ssoBaseUrl + "/sso/crossapp/identity/native/resendSignUpOtp";
    String verifySignUpOtpUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifySignUpOTP";
    String getSsecFromTicketUrl = ssoBaseUrl + "/sso/crossapp/identity/native/getSsecFromTicket";
    String updateMobileUrl = ssoBaseUrl + "/sso/crossapp/identity/native/updateMobile";
    /**
     * The v1-prefixed URLs are separate paths from their unprefixed counterparts; the caller
     * decides which one a request goes to.
     */
    String v1UpdateMobileUrl = ssoBaseUrl + "/sso/crossapp/identity/native/v1UpdateMobile";
    String v1AddUpdateMobileUrl = ssoBaseUrl + "/sso/crossapp/identity/native/v1AddUpdateMobile";


    String addAlternateEmailUrl = ssoBaseUrl + "/sso/crossapp/identity/native/addAlternateEmail";
    String v1AddAlternateEmailUrl = ssoBaseUrl + "/sso/crossapp/identity/native/v1AddAlternateEmail";
    String v1AddUpdateEmailUrl = ssoBaseUrl + "/sso/crossapp/identity/native/v1AddUpdateEmail";


    String verifyMobileUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifyMobile";
    String v1verifyAlternateMobileUrl = ssoBaseUrl + "/sso/crossapp/identity/native/v1verifyAlternateMobile";
    String verifyAlternateEmailUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifyAlternateEmail";
    String v1verifyAlternateEmailUrl = ssoBaseUrl + "/sso/crossapp/identity/native/v1verifyAlternateEmail";

    String updateUserDetailsUrl = ssoBaseUrl + "/sso/crossapp/identity/native/updateUserDetails";
    String updateUserPermissionsUrl = ssoBaseUrl + "/sso/crossapp/identity/native/updateUserPermissions";
    String registerOnlyMobileUrl = ssoBaseUrl + "/sso/crossapp/identity/native/registerOnlyMobile";
    String checkUserExistsUrl = ssoBaseUrl + "/sso/crossapp/identity/native/checkUserExists";
    /**
     * The final segment is lower-case "validatepassword", unlike the camel-case paths around it;
     * the string is used verbatim, so keep it as written.
     */
    String validatePasswordUrl = ssoBaseUrl + "/sso/crossapp/identity/native/validatepassword";
    String verifyGsmaMobileUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifyGsmaMobile";
    String deleteUserUrl = ssoBaseUrl + "/sso/crossapp/identity/native/deleteUser";
    String renewTicketUrl = ssoBaseUrl + "/sso/crossapp/identity/native/renewTicket";

    String tempTicketUrl = ssoBaseUrl + "/sso/crossapp/identity/native/tempTicket";
    String truecallerUrl = ssoBaseUrl + "/sso/crossapp/identity/native/truecaller";
    String delinkSocialUrl = ssoBaseUrl + "/sso/crossapp/identity/native/delinkSocial";
    String linkSocialUrl = ssoBaseUrl + "/sso/crossapp/identity/native/linkSocial";
    String socialImageUploadUrl = ssoBaseUrl + "/sso/crossapp/identity/native/socialImageUpload";
    String blockUserChannelUrl = ssoBaseUrl + "/sso/crossapp/identity/native/blockUserChannel";
    String sendUpdateOtpUrl = ssoBaseUrl + "/sso/crossapp/identity/native/sendUpdateOtp";
    String verifyUpdateOtpUrl = ssoBaseUrl + "/sso/crossapp/identity/native/verifyUpdateOtp";
    /**
     * Each WebAuthn ceremony is split into a start and a finish endpoint, which are called as a
     * pair in that order.
     */
    String webauthnRegisterFinishUrl = ssoBaseUrl + "/sso/crossapp/identity/native/webauthn/register/finish";
    String webauthnAuthenticationStartUrl = ssoBaseUrl + "/sso/crossapp/identity/native/webauthn/authentication/start";
    String webauthnAuthenticationFinishUrl = ssoBaseUrl + "/sso/crossapp/identity/native/webauthn/authentication/finish";
    String webauthnRegisterStartUrl = ssoBaseUrl + "/sso/crossapp/identity/native/webauthn/register/start";
    String webauthnDeletePasskeyUrl = ssoBaseUrl + "/sso/crossapp/identity/native/webauthn/deletePasskey";
    String webauthnGetPasskeyListUrl = ssoBaseUrl + "/sso/crossapp/identity/native/webauthn/getPasskeyList";

    //---------Truecaller---------------
    String truecallerLoginViaCodeUrl = ssoBaseUrl + "/sso/services/truecaller/loginViaCode";
    //---------Truecaller---------------

    //=============================================Track SDK Active Event===================================================================//
    String trackSdkActiveEventUrl= ssoBaseUrl + "/sso/crossapp/identity/native/trackSdkActiveEvent";

}
