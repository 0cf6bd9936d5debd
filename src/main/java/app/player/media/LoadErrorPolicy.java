package app.player.media;

import app.util.AppUtils;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Load error handling policy that tunes the retry delay for failed media loads.
 */
public final class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {

    /**
     * Returns the retry delay for a failed load, or an unset time when it should not be retried.
     */
    @Override
    public long getRetryDelayMsFor(LoadErrorInfo info) {
        // While offline every failure is retried, the delay doubling per failure up to a cap: d=1
        // gives 1000 ms, d=2 gives 2000 ms, d=4 or more gives 8000 ms.
        if (!AppUtils.isNetworkConnected(null)) {
            // (1 << (min(failures-1, 3))) , worst case 8 sec when network is not connected.
            return 1_000L * (1L << Math.min(info.errorCount - 1, 3));
        }

        IOException cause = info.exception;
        // Only codes 403, 404, 500 and 503 get the default retry delay; other response codes and
        // missing files return the unset time and are not retried.
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            int code = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
            boolean isClientError = code == 404 || code == 500 || code == 403 || code == 503;
            return isClientError && info.errorCount < Integer.MAX_VALUE ? super.getRetryDelayMsFor(info) : -9223372036854775807L;
        }
        return cause instanceof FileNotFoundException ? -9223372036854775807L : super.getRetryDelayMsFor(info);
    }



    // ---------------------------------------------------------------------
    // Other hooks keep the default behaviour.
    // ---------------------------------------------------------------------

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return super.getMinimumLoadableRetryCount(dataType);
    }

    @Override
    public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions,
            LoadErrorInfo info) {
       return super.getFallbackSelectionFor(fallbackOptions, info);
    }
}
