/*
 * Mutable SDK-wide settings; while secretKey stays blank, AppUtils.buildRequestSignature returns
 * null.
 */
package app.sso;

public class SdkConfig {

    public static String keyId = "";
    public static String secretKey = "";
    public static String sdkVersionName = "3.0.18";
    public static String schemaVersion="3";

}
