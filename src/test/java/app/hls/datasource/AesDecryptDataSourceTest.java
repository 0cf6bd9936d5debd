/*
 * Checks that AesDecryptDataSource, given a playlist URI, opens its upstream once and closes it
 * once across an open, a read and a close.
 */
package app.hls.datasource;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesDecryptDataSourceTest {

    @Test
    public void aPlaylistPassedThroughIsClosedUpstream() throws Exception {
        // Slot 0 counts open calls and slot 1 close calls; an array is used because the anonymous
        // class can only capture effectively final locals.
        int[] openAndClosed = new int[2];
        DataSource upstream = new DataSource() {
            @Override
            public void addTransferListener(TransferListener transferListener) {
            }

            @Override
            public long open(DataSpec dataSpec) {
                openAndClosed[0]++;
                return 7;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                // The upstream is empty: every read reports end of input.
                return -1;
            }

            @Override
            public Uri getUri() {
                return null;
            }

            @Override
            public void close() {
                openAndClosed[1]++;
            }
        };
        AesDecryptDataSource source = new AesDecryptDataSource(upstream, "key", "0123456789abcdef", null, "salt");

        source.open(new DataSpec(Uri.parse("https://media.example/live/index.m3u8")));
        source.read(new byte[16], 0, 16);
        source.close();

        // Open and close are each counted exactly once, so the source neither reopens nor skips
        // closing the upstream.
        assertEquals(1, openAndClosed[0]);
        assertEquals(1, openAndClosed[1]);
    }
}
