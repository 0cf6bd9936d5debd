/*
 * Encrypts and decrypts byte arrays with a javax.crypto Cipher, and encrypts strings to Base64
 * text. The transformation comes from getText, which falls back to AES in CBC mode with PKCS5
 * padding. The same 16-byte IV is passed on every call. One Cipher is kept for each direction and
 * reused until a different key object arrives. The field cachedKey is shared by both directions,
 * so an encrypt call can change the key that the decrypt check compares against.
 */
package crypto;

import app.crypto.AbstractCipher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class AesCipher extends AbstractCipher {
    /**
     * Sixteen bytes matches the AES block size, which is the IV length that CBC requires.
     */
    private static final byte[] emptyIv = new byte[16];
    private Key cachedKey;
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public AesCipher(Context context) {
        super(context);
    }

    /**
     * Reuses or rebuilds decryptCipher through initDecryptCipher, then runs one complete doFinal
     * over all of data.
     */
    private byte[] decrypBlock(Key key, byte[] ivData, byte[] data, String algy) throws Exception {
        initDecryptCipher(key, ivData, algy);
        return decryptCipher.doFinal(data);
    }

    private byte[] encryptBlock(Key key, byte[] ivData, byte[] data, String algy) throws Exception {
        initEncryptCipher(key, ivData, algy);
        return encryptCipher.doFinal(data);
    }

    private void initDecryptCipher(Key key, byte[] ivData, String algy) throws Exception {
        // The key is compared by reference, not with equals, so an equal but distinct Key object
        // still forces a rebuild. Reuse is possible because doFinal returns a Cipher to its
        // initialized state.
        if (cachedKey != key || decryptCipher == null) {
            cachedKey = key;
            decryptCipher = Cipher.getInstance(algy);
            IvParameterSpec ivSpec = new IvParameterSpec(ivData);
            decryptCipher.init(Cipher.DECRYPT_MODE, cachedKey, ivSpec);
        }
    }

    private void initEncryptCipher(Key key, byte[] ivData, String algy) throws Exception {
        // Follows the same reuse rule as initDecryptCipher: rebuild when the key reference changes
        // or no cipher exists yet.
        if (cachedKey != key || encryptCipher == null) {
            cachedKey = key;
            encryptCipher = Cipher.getInstance(algy);
            IvParameterSpec ivSpec = new IvParameterSpec(ivData);
            encryptCipher.init(Cipher.ENCRYPT_MODE, cachedKey, ivSpec);
        }
    }

    @Override
    public String encryptString(String data, Key key) throws Exception {
        // Converts the string to UTF-8 bytes, encrypts them, and Base64-encodes the result with
        // NO_WRAP, so the output has no line breaks.
        return Base64.encodeToString(encrypt(data.getBytes("UTF-8"), key), Base64.NO_WRAP);
    }

    @Override
    public byte[] decrypt(byte[] data, Key key) throws Exception {
        return decrypBlock(key, emptyIv, data, getText());
    }

    @Override
    public byte[] encrypt(byte[] data, Key key) throws Exception {
        return encryptBlock(key, emptyIv, data, getText());
    }

    @Override
    public String getText() {
        // TextUtils.isEmpty treats both null and "" as empty, so either value selects the default
        // transformation.
        if (TextUtils.isEmpty(super.getText())) {
            return "AES/CBC/PKCS5Padding";
        }
        return super.getText();
    }
}
