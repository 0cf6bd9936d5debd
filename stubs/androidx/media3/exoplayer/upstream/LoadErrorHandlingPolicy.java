package androidx.media3.exoplayer.upstream;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): decides whether and when a failed load is tried again. */
public interface LoadErrorHandlingPolicy {

    /** Returns the delay before the load is tried again, or C.TIME_UNSET to give up. */
    long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo);

    int getMinimumLoadableRetryCount(int dataType);

    /** Returns the fallback to use for the error, or null for none. */
    FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo);

    /** A failed load: what was read, the error, and how many errors in a row it has had. */
    final class LoadErrorInfo {
        public final LoadEventInfo loadEventInfo;
        public final MediaLoadData mediaLoadData;
        public final IOException exception;
        public final int errorCount;

        public LoadErrorInfo(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, int errorCount) {
            this.loadEventInfo = loadEventInfo;
            this.mediaLoadData = mediaLoadData;
            this.exception = exception;
            this.errorCount = errorCount;
        }
    }

    /** How many locations and tracks a load could fall back to. */
    final class FallbackOptions {
        public final int numberOfLocations;
        public final int numberOfTracks;

        public FallbackOptions(int numberOfLocations, int numberOfTracks) {
            this.numberOfLocations = numberOfLocations;
            this.numberOfTracks = numberOfTracks;
        }
    }

    /** A fallback: its type, and how long the failed choice is excluded. */
    final class FallbackSelection {
        public final int type;
        public final long exclusionDurationMs;

        public FallbackSelection(int type, long exclusionDurationMs) {
            this.type = type;
            this.exclusionDurationMs = exclusionDurationMs;
        }
    }
}
