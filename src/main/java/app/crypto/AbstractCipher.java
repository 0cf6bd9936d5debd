/*
 * Base type for ciphers. It holds a mutable text value and the application context, and leaves
 * string encryption and byte-array encryption and decryption with a given Key to subclasses.
 */
package app.crypto;

import android.content.Context;

import java.security.Key;

public abstract class AbstractCipher {
    private String text;
    private Context appContext;

    public AbstractCipher(Context context) {
        // Only the application context is kept, not the caller's context.
        this.appContext = context.getApplicationContext();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public abstract String encryptString(String input, Key key) throws Exception;

    public abstract byte[] decrypt(byte[] input, Key key) throws Exception;

    public abstract byte[] encrypt(byte[] input, Key key) throws Exception;
}
