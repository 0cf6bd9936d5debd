package app.player.media;

import app.util.AppUtils;

import androidx.media3.datasource.HttpDataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Load error handling policy that tunes the retry delay for failed media loads.
 */
public final class LoadErrorPolicy extends androidx.media3.exoplayer.upstream.a_2 {

    /**
     * Returns the retry delay for a failed load, or an unset time when it should not be retried.
     */
    @Override
    public long a(androidx.media3.exoplayer.upstream.b_2.c_2 info) {
        // While offline every failure is retried, the delay doubling per failure up to a cap: d=1
        // gives 1000 ms, d=2 gives 2000 ms, d=4 or more gives 8000 ms.
        if (!AppUtils.isNetworkConnected(null)) {
            // (1 << (min(failures-1, 3))) , worst case 8 sec when network is not connected.
            return 1_000L * (1L << Math.min(info.d - 1, 3));
        }

        IOException cause = info.c;
        // Only codes 403, 404, 500 and 503 get the default retry delay; other response codes and
        // missing files return the unset time and are not retried.
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            int code = ((HttpDataSource.InvalidResponseCodeException) cause).d;
            boolean isClientError = code == 404 || code == 500 || code == 403 || code == 503;
            return isClientError && info.d < Integer.MAX_VALUE ? super.a(info) : -9223372036854775807L;
        }
        return cause instanceof FileNotFoundException ? -9223372036854775807L : super.a(info);
    }



    // ---------------------------------------------------------------------
    // Other hooks keep the default behaviour.
    // ---------------------------------------------------------------------

    @Override
    public int b(int dataType) {
        return super.b(dataType);
    }

    @Override
    public androidx.media3.exoplayer.upstream.b_2.b_3 d(androidx.media3.exoplayer.upstream.b_2.a_2 fallbackOptions,
            androidx.media3.exoplayer.upstream.b_2.c_2 info) {
       return super.d(fallbackOptions, info);
    }
}
