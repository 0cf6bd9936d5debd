package app.hls.datasource;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.datasource.a_2;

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

import o0.i_2;
import o0.k_2;
import o0.n_2;

public class AesDecryptDataSource implements a_2 {

    /**
     * Used whenever an empty or null transformation is passed.
     */
    private String transformation = "AES/CBC/PKCS7Padding";
    private String key, iv, salt;

    private final a_2 upstream;
    private CipherInputStream cipherStream;

    public AesDecryptDataSource(a_2 upstream,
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
    public final void l(n_2 transferListener) {
        upstream.l(transferListener);
    }

    @Override
    public final long h(k_2 dataSpec) throws IOException {
        // Only requests whose last path segment ends in ".ts" are decrypted. Anything else passes
        // straight to upstream, and read() forwards to it while cipherStream is null.
        if (dataSpec.a == null || dataSpec.a.getLastPathSegment() == null ||
                !dataSpec.a.getLastPathSegment().endsWith(".ts")) {
            return upstream.h(dataSpec);
        }

        Cipher cipher;
        try {
            cipher = createCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        // The key is derived from the segment name as requested, before CustomHttpDataSource
        // hashes it. The IV is the bytes of iv, which must be 16 bytes long for AES, or init fails
        // with a RuntimeException.
        SecretKeySpec key = new SecretKeySpec(Hasher.deriveSegmentKey(dataSpec.a.getLastPathSegment(), this.key, salt), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

        try {
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        i_2 upstreamStream = new i_2(upstream, dataSpec);
        // Decryption happens lazily as read pulls ciphertext from upstream.
        cipherStream = new CipherInputStream(upstreamStream, cipher);
        upstreamStream.c();

        // The decrypted length is unknown.
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (cipherStream == null)
            return upstream.read(buffer, offset, length);
        m0.a_2.f(cipherStream);
        int count = cipherStream.read(buffer, offset, length);
        // Any negative count from the cipher stream is reported as -1, end of input.
        return (count < 0) ? -1 : count;
    }

    @Override
    public final Uri o() {
        return upstream.o();
    }

    @Override
    public final Map<String, List<String>> e() {
        return upstream.e();
    }

    @Override
    public void close() throws IOException {
        if (cipherStream != null) {
            // Cleared so that the next non-segment open falls back to pass-through reads.
            cipherStream = null;
            upstream.close();
        }
    }

    /**
     * Overridable, so that a subclass can supply the Cipher differently.
     */
    protected Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(transformation);
    }
}
