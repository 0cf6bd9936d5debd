/*
 * Persists keys in the private "TILKeyStore" SharedPreferences file. A key's encoded bytes go as
 * NO_WRAP Base64 under its alias, and its algorithm name goes under the alias plus "ALGO". loadKey
 * reads both entries back and rebuilds an AES secret key, or for any other algorithm an X.509
 * public key. Access goes through a lazily created single instance. It also opens the Android key
 * store at construction.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.spec.SecretKeySpec;

public class KeyStoreManager {
    private Context context;
    private KeyStore keyStore;
    private String defaultAlgorithm;
    /**
     * Created on the first getInstance call; the context passed then is kept for all later calls.
     */
    private static KeyStoreManager instance = null;

    private KeyStoreManager(Context context) {
        this.defaultAlgorithm = "RSA";
        this.context = context;

        try {
            String androidKeyStore = "AndroidKeyStore";
            this.keyStore = KeyStore.getInstance(androidKeyStore);
            // Any failure while opening the key store is ignored, so keyStore can stay null.
            this.keyStore.load(null);
        } catch (Exception e) {
        }
    }

    public static KeyStoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeyStoreManager(context);
        }

        return instance;
    }

    private String getStoredAlgorithm(String alias) {
        // Without an "ALGO" entry the algorithm falls back to "RSA".
        return this.getPreferences().getString(alias + "ALGO", this.getDefaultAlgorithm());
    }

    private static PublicKey decodePublicKey(String encodedPublicKey, String algorithm) throws GeneralSecurityException {
        // NO_WRAP, the same flag saveKeyBytes writes with.
        byte[] encodedBytes = Base64.decode(encodedPublicKey, Base64.NO_WRAP);
        X509EncodedKeySpec x509keySpec = new X509EncodedKeySpec(encodedBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509keySpec);
    }

    private void saveAlgorithm(String alias, Key key) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(alias + "ALGO", key.getAlgorithm());
        editor.apply();
    }

    private void saveKeyBytes(String alias, Key key) {
        byte[] encryptedBytes = key.getEncoded();
        String encoded = new String(Base64.encode(encryptedBytes, Base64.NO_WRAP));
        this.getPreferences().edit().putString(alias, encoded).apply();
    }

    public String getDefaultAlgorithm() {
        return this.defaultAlgorithm;
    }

    public Key loadKey(String alias) throws Exception {
        SharedPreferences spref = this.getPreferences();
        if (spref.contains(alias)) {
            // Only "AES", matched in any case, is rebuilt as a secret key. Every other stored
            // algorithm is decoded as an X.509 public key through KeyFactory, which throws
            // GeneralSecurityException for bytes that are not such a key.
            return getStoredAlgorithm(alias).equalsIgnoreCase("AES") ? new SecretKeySpec(Base64.decode(spref.getString(alias, ""), Base64.NO_WRAP), "AES") : decodePublicKey(spref.getString(alias, ""), this.getStoredAlgorithm(alias));
        } else {
            return null;
        }
    }

    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("TILKeyStore", Context.MODE_PRIVATE);
    }

    public void saveKey(String alias, Key key) {
        this.saveKeyBytes(alias, key);
        // The two entries are written by separate apply calls; loadKey reads the key when only the
        // alias entry exists and uses the default algorithm for it.
        this.saveAlgorithm(alias, key);
    }
}
