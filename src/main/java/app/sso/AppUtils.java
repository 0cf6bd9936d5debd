/*
 * Static helpers for app metadata, request signing and a once-a-day update check. Version lookups
 * read this app's PackageInfo and fall back to fixed defaults on failure. getSignatureHash formats
 * a digest of a package's first signing certificate into the hex form used for hash-key
 * comparisons. buildRequestSignature HMACs a request body with the key in SdkConfig, and
 * isUpdateDue and saveUpdateDate share the "LS_UPDATE_TIME" preference as a calendar-day stamp.
 */
package app.sso;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.login.nativesso.preferences.SsoPreferenceStore;

public class AppUtils {
    
    /**
     * Returns "0" when the package lookup fails. On Android P and later getLongVersionCode is
     * used, which also carries the major version code in its upper 32 bits; older releases only
     * provide the int versionCode.
     */
    public static String getVersionCode(Context context){
        String version = "0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                version = "" + pInfo.getLongVersionCode();
            } else {

                version = "" + pInfo.versionCode;
            }
        } catch(PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        return version;
    }

    /**
     * Returns the empty string only when the lookup throws; otherwise the versionName from
     * PackageInfo is returned as is.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName ;
        } catch(PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        return versionName;
    }

    /**
     * Returns the stored TGID, or when that is empty or absent generates one via SsoErrors and
     * writes it under the "TGID" key before returning it.
     */
    public static String getOrCreateTgid(Context context){
         String TGID="";

        SsoPreferenceStore ssoPreferenceStore = SsoPreferenceStore.getInstance();
        TGID = ssoPreferenceStore.getTgid(context);

        if (TextUtils.isEmpty(TGID)){
            String randomTGID = SsoErrors.generateTgid(context);
            ssoPreferenceStore.putString(context,"TGID", randomTGID);
            TGID = randomTGID;
        }

        return TGID;
    }

    /**
     * Hashes only the first signature with the named MessageDigest algorithm and renders it as
     * upper-case, colon-separated two-digit hex, e.g. digest bytes {0x0A, (byte) 0xFF} give
     * "0A:FF". Returns "" when the package is missing, the algorithm is unknown, there are no
     * signatures or anything else throws.
     */
    public static String getSignatureHash(Context context, String type, String packageName) {

        PackageManager manager = context.getPackageManager();
        try {
            final PackageInfo info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures.length>0 ) {
                Signature sing = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance(type);
                md.update(sing.toByteArray());
                byte[] bytes = md.digest();
                StringBuilder builder = new StringBuilder();
                for(int i=0; i<bytes.length; i++) {
                    if (i != 0) {
                        builder.append(":");
                    }
                    // Masking with 0xFF maps the signed byte into 0..255, so (byte) 0xFF yields
                    // "ff" instead of "ffffffff"; values below 16 come back as one digit and get
                    // the leading zero below.
                    String cur = Integer.toHexString(bytes[i] & 0xFF);
                    if (cur.length() == 1) {
                        builder.append("0");
                    }
                    builder.append(cur);
                }
                String stringpk = builder.toString().toUpperCase();
                return stringpk;
            }
        }catch(PackageManager.NameNotFoundException ex){

            Logger.logErrorWithTag("name not found" , ex.toString());

        } catch (NoSuchAlgorithmException ex) {

            Logger.logErrorWithTag("no such an algorithm" , ex.toString());

        }catch(Exception ex){
            Logger.logErrorWithTag("exception" , ex.toString());

        }

        return "";
    }

    public static String encodeBase64(byte[] data) {

        // NO_WRAP omits line breaks, so the result can be sent as a single HTTP header value.
        String base64EncodedBytes = Base64.encodeToString(data,Base64.NO_WRAP);
        return base64EncodedBytes;
    }

    /**
     * Computes HMAC-SHA256 over the message bytes keyed with SdkConfig.secretKey and returns the
     * headers "checksum" (Base64 of the MAC) and "keyId". Returns null when the key is blank after
     * trimming or when any step throws, so callers must treat null as an unsigned request.
     */
    public static Map<String, String> buildRequestSignature(String message) {

        Map<String, String> requestHeaders = null;
        if (!TextUtils.isEmpty(SdkConfig.secretKey.trim())) {

            try {
                // Key and message are both turned into bytes with the platform default charset, so
                // whoever verifies the checksum must hash the same byte encoding.
                Key secretKey = new SecretKeySpec(SdkConfig.secretKey.getBytes(), "HmacSHA256");
                Mac mac = Mac.getInstance(secretKey.getAlgorithm());
                mac.init(secretKey);
                byte[] macResult = mac.doFinal(message.getBytes());

                String checksum = encodeBase64(macResult);

                requestHeaders = new HashMap<>();
                requestHeaders.put("checksum", checksum);
                requestHeaders.put("keyId", SdkConfig.keyId);

                return requestHeaders;
            } catch (NoSuchAlgorithmException e) {
                Logger.logError("error building signature, no such algorithm in device " );
            } catch (InvalidKeyException e) {
                Logger.logError("error building signature, invalid key ");
            } catch (Exception e) {
                Logger.logError("error building signature, generic exception ");
            }
        }

        return null;
    }

    /**
     * SHA1 digest of the package's first signature in the same colon-separated upper-case hex
     * form.
     */
    public static String getSha1Signature(Context context, String packageName){
        return getSignatureHash(context, "SHA1", packageName);
    }

    /**
     * True only when hostPkg names this app (ignoring case) and the stored day differs from today.
     * With no stored date the default is today, so nothing is due until saveUpdateDate has run at
     * least once and the local date later changes.
     */
    public static boolean isUpdateDue(Context context, String hostPkg){

        SsoPreferenceStore preferenceStore = SsoPreferenceStore.getInstance();
        if (hostPkg.equalsIgnoreCase(context.getPackageName())) {

            // Day-level strings in the device's default time zone are compared, so the result
            // flips at local midnight rather than after 24 hours.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            String currentDate = dateFormat.format(new Date());

            String lastUpdateDate = preferenceStore.getStringOrDefault("LS_UPDATE_TIME",currentDate,context);
            return !currentDate.equalsIgnoreCase(lastUpdateDate);

        }

        return false;
    }

    /**
     * Stamps today in the same format isUpdateDue reads, so isUpdateDue returns false for the rest
     * of the local day.
     */
    public static void saveUpdateDate(Context context){
        SsoPreferenceStore preferenceStore = SsoPreferenceStore.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String currentDate = dateFormat.format(new Date());
        preferenceStore.putString(context,"LS_UPDATE_TIME", currentDate);
    }
}
