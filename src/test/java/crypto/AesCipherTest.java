/*
 * Round-trips a string through the AES-256 cipher from the crypto factory. encryptString returns
 * Base64 text, which is decoded and then decrypted with the same key.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import app.crypto.AbstractCipher;

import com.ixvevel.np.security.CryptoFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void anEncryptedStringDecryptsToItsText() throws Exception {
        AbstractCipher cipher = CryptoFactory.create(RuntimeEnvironment.getApplication(), CryptoFactory.AES_256);
        // 32 bytes give the 256-bit key that AES-256 takes. The test relies only on the same key
        // being used on both sides.
        SecretKeySpec key = new SecretKeySpec(new byte[32], "AES");

        String encrypted = cipher.encryptString("Top News", key);

        assertNotEquals("Top News", encrypted);
        // The ciphertext is decoded with NO_WRAP before decrypt, which returns bytes that are read
        // back as UTF-8.
        assertEquals("Top News", new String(cipher.decrypt(Base64.decode(encrypted, Base64.NO_WRAP), key), "UTF-8"));
    }
}
