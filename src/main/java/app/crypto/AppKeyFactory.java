/*
 * Derives an AES key for this app. The password is the Base64 text of a SHA digest of the first
 * signing certificate, or a fixed fallback string when that hash cannot be computed. createKey
 * runs that password through PBEKeySpec with 1000 iterations and a 256-bit length and wraps the
 * result as an AES SecretKeySpec. The salt is the password's own bytes, so the same signing
 * certificate yields the same key on every call.
 */
package app.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AppKeyFactory {
    private static String getSignatureHashOrDefault(Context context) {
        String key = computeSignatureHash(context);
        return key != null ? key : "snap@#01093bdh8u3n";
    }

    // GET_SIGNING_CERTIFICATES on API 28 and above, GET_SIGNATURES before
    private static int getHashFlags() {
        return Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
    }

    private static Signature[] getSignatures(PackageInfo packageInfo) {
        Signature[] result;
        try {
            // On API 28+ a null signingInfo throws here and the method returns null.
            result = Build.VERSION.SDK_INT >= 28 ? packageInfo.signingInfo.getApkContentsSigners() : packageInfo.signatures;
        } catch (Exception e) {
            Log.e("exception", e.toString());
            result = null;
        }

        return result;
    }

    private static String computeSignatureHash(Context context) {
        try {
            Log.i("getPackageName():", context.getPackageName());

            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), getHashFlags());
            Signature[] signatures = getSignatures(info);

            // A null array from getSignatures throws NullPointerException on length, which the
            // generic catch logs, so the method returns null and the fallback password is used.
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT appends a line break. A 20-byte digest therefore
                // gives 28 characters plus a trailing newline, and that newline is part of the
                // password.
                String something = new String(android.util.Base64.encode(md.digest(), android.util.Base64.DEFAULT));
                return something;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return null;
    }

    public static Key createKey(Context context) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeySpecException {
        byte[] saltBytes = new byte[32];
        new SecureRandom().nextBytes(saltBytes);
        String password = getSignatureHashOrDefault(context);

        // The salt comes from the password's bytes in the platform default charset, so the key
        // depends only on the password.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), password.getBytes(), 1000, 256);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
        byte[] keyBytes = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();
        // The derived bytes are used unchanged as AES key material.
        return new SecretKeySpec(keyBytes, "AES");
    }
}
