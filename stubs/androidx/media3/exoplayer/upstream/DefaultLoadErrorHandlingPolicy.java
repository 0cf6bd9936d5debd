package androidx.media3.exoplayer.upstream;

import androidx.media3.common.C;
import androidx.media3.datasource.HttpDataSource;

import java.io.FileNotFoundException;

/**
 * Stand-in for AndroidX Media3 (androidx.media3, not served here): tries a failed load again after a second more per error in a row (at most five), three
 * times at least; a missing file is not tried again, and a track that answers 403, 404, 410, 416,
 * 500 or 503 is left out for a minute where another one can stand in.
 */
public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
    private static final long EXCLUSION_DURATION_MS = 60_000;

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        if (loadErrorInfo.exception instanceof FileNotFoundException) {
            return C.TIME_UNSET;
        }
        return Math.min((long) (loadErrorInfo.errorCount - 1) * 1000, 5000);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return 3;
    }

    @Override
    public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {
        if (!(loadErrorInfo.exception instanceof HttpDataSource.InvalidResponseCodeException)) {
            return null;
        }
        int code = ((HttpDataSource.InvalidResponseCodeException) loadErrorInfo.exception).responseCode;
        boolean excludable = code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503;
        if (!excludable) {
            return null;
        }
        if (fallbackOptions.numberOfLocations > 1) {
            return new FallbackSelection(1, EXCLUSION_DURATION_MS);
        }
        return fallbackOptions.numberOfTracks > 1 ? new FallbackSelection(2, EXCLUSION_DURATION_MS) : null;
    }
}
