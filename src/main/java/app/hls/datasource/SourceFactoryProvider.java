/*
 * Supplies media player data sources for local content and file uris whose bytes are AES-CBC
 * ciphertext. createDataSource hands out a new inner source on each call. That source's open
 * resolves the uri through the content resolver, wraps the input in a cipher stream keyed from the
 * provider's key and iv strings, and reads forward to the requested position. read then passes
 * plaintext through until close releases the stream.
 */
package app.hls.datasource;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes data sources for local (content:// or file://) media encrypted with AES under the given
 * key and iv; each source decrypts the whole file as it reads.
 */
public class SourceFactoryProvider implements DataSource.Factory {

    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    private final Context context;
    private final String key, iv;

    public SourceFactoryProvider(Context context, String key, String iv) {
        // Only the application context is kept, so sources made later hold no activity.
        this.context = context.getApplicationContext();
        this.key = key;
        this.iv = iv;
    }

    @Override
    public DataSource createDataSource() {
        return new LocalDecryptDataSource();
    }

    private final class LocalDecryptDataSource implements DataSource {
        private Uri uri;
        private InputStream stream;

        @Override
        public void addTransferListener(TransferListener transferListener) {
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                throw new IOException("Cannot open " + uri);
            }
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(TRANSFORMATION);
                // String.getBytes uses the platform default charset; AES takes a 16, 24 or 32 byte
                // key and a 16 byte iv, otherwise init fails and the failure comes back as an
                // IOException.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"),
                        new IvParameterSpec(iv.getBytes()));
            } catch (GeneralSecurityException e) {
                // The content stream is open but no cipher stream owns it yet, so it is closed
                // here before the exception leaves.
                input.close();
                throw new IOException(e);
            }
            stream = new CipherInputStream(input, cipher);
            // CBC cannot start mid-file: the bytes before the position are decrypted and dropped.
            byte[] scratch = new byte[4096];
            long toSkip = dataSpec.position;
            // Example: position 10000 reads 4096, 4096 and then 1808 bytes. If the file ends first
            // the loop stops, and later reads return -1.
            while (toSkip > 0) {
                int read = stream.read(scratch, 0, (int) Math.min(scratch.length, toSkip));
                if (read < 0) {
                    break;
                }
                toSkip -= read;
            }
            // The decrypted length is unknown.
            return -1L;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int count = stream.read(buffer, offset, length);
            // Any negative count from the cipher stream becomes -1, the end-of-input result.
            return count < 0 ? -1 : count;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            // A close before open, or a second close, does nothing.
            if (stream != null) {
                stream.close();
                stream = null;
            }
        }
    }
}
