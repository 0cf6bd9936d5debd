/*
 * Wraps another DataSource and decrypts HLS .ts segments as they are read, passing every other
 * request straight through. open looks at the last path segment of the uri. For a .ts name it
 * builds a cipher and derives the AES key from that name plus the configured key and salt. It then
 * wraps the upstream data in a CipherInputStream, which read drains. read falls back to upstream
 * while cipherStream is unset, and close clears it.
 */
package app.hls.datasource;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crypto.Hasher;

public class AesDecryptDataSource implements DataSource {

    /**
     * Used when the constructor receives a null or empty transformation; any string
     * Cipher.getInstance accepts can replace it.
     */
    private String transformation = "AES/CBC/PKCS7Padding";
    private String key, iv, salt;

    private final DataSource upstream;
    private CipherInputStream cipherStream;

    public AesDecryptDataSource(DataSource upstream,
                                String key,
                                String iv,
                                String transformation,
                                String salt) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
        if (!TextUtils.isEmpty(transformation))
            this.transformation = transformation;
        this.salt = salt;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // A null uri, a uri with no path segments, or a name such as index.m3u8 skips decryption,
        // and the upstream length is returned unchanged.
        if (dataSpec.uri == null || dataSpec.uri.getLastPathSegment() == null ||
                !dataSpec.uri.getLastPathSegment().endsWith(".ts")) {
            return upstream.open(dataSpec);
        }

        Cipher cipher;
        try {
            cipher = createCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        // The key is rebuilt on every open because its input includes the segment file name, not
        // only the configured key and salt.
        SecretKeySpec key = new SecretKeySpec(Hasher.deriveSegmentKey(dataSpec.uri.getLastPathSegment(), this.key, salt), "AES");
        // The iv string's bytes in the default charset become the IV; for CBC the init below needs
        // exactly 16 bytes and otherwise fails as a RuntimeException.
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

        try {
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        DataSourceInputStream upstreamStream = new DataSourceInputStream(upstream, dataSpec);
        cipherStream = new CipherInputStream(upstreamStream, cipher);
        // Opening here makes upstream connection errors surface from this open call instead of
        // from the first read.
        upstreamStream.open();

        // The decrypted length is unknown.
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (cipherStream == null)
            return upstream.read(buffer, offset, length);
        Assertions.checkNotNull(cipherStream);
        int count = cipherStream.read(buffer, offset, length);
        return (count < 0) ? -1 : count;
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        if (cipherStream != null) {
            cipherStream = null;
        }
        upstream.close();
    }

    protected Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(transformation);
    }
}
