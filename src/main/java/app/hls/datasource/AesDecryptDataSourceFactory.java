/*
 * Supplies AesDecryptDataSource instances, each wrapping its own new HTTP source built with the
 * same key, iv and salt, so segment names are hashed on request and the bytes decrypted on return.
 */
package app.hls.datasource;

import android.text.TextUtils;

import androidx.media3.datasource.DataSource;

import in.slike.player.v3.analytics.EventManager;

public class AesDecryptDataSourceFactory implements DataSource.Factory {

    private String key, iv, salt;
    private String transformation = "AES/CBC/PKCS7Padding";
    private EventManager eventManager;

    public AesDecryptDataSourceFactory(String key, String iv, String transformation, String salt, EventManager eventManager) {
        this.eventManager = eventManager;
        this.key = key;
        this.iv = iv;
        this.salt = salt;
        if (!TextUtils.isEmpty(transformation))
            this.transformation = transformation;
    }

    @Override
    public AesDecryptDataSource createDataSource() {
        // Uses the four-argument factory constructor, so the HTTP layer keeps 8-second timeouts
        // and gets no transfer listener.
        DataSource upstream = new CustomHttpDataSourceFactory(key, iv, salt, eventManager).createDataSource();
        return new AesDecryptDataSource(upstream, key, iv, transformation, salt);
    }
}
