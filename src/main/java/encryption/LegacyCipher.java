/*
 * Cipher built on AbstractCipher. encrypt and decrypt each create a new Cipher from the
 * transformation getText names, init it with the key, and process the whole input in one doFinal.
 * encryptString adds UTF-8 encoding and unwrapped Base64 on top.
 */
package encryption;

import app.crypto.AbstractCipher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;

/**
 * The older AES cipher: block by block with no IV, for data written before the CBC cipher.
 */
public class LegacyCipher extends AbstractCipher {

    public LegacyCipher(Context context) {
        super(context);
    }

    private byte[] run(int mode, byte[] data, Key key) throws Exception {
        // A new instance per call, so no Cipher state is shared between calls or threads.
        Cipher cipher = Cipher.getInstance(getText());
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    @Override
    public String encryptString(String data, Key key) throws Exception {
        return Base64.encodeToString(encrypt(data.getBytes("UTF-8"), key), Base64.NO_WRAP);
    }

    @Override
    public byte[] decrypt(byte[] data, Key key) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    @Override
    public byte[] encrypt(byte[] data, Key key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    @Override
    public String getText() {
        // Falls back to AES in ECB mode with PKCS5 padding when the base text is null or empty.
        if (TextUtils.isEmpty(super.getText())) {
            return "AES/ECB/PKCS5Padding";
        }
        return super.getText();
    }
}
