/*
 * Each time the last open network transfer ends, the estimate becomes that span's rate alone
 * (250,000 bytes over 2,000 ms give 250,000 × 8000 / 2,000 = 1,000,000 bits/s), where Media3 takes
 * a sliding percentile of weighted samples.
 */
package androidx.media3.exoplayer.upstream;

import android.content.Context;
import android.os.SystemClock;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

/**
 * Stand-in for AndroidX Media3 (androidx.media3, not served here): estimates the bitrate from the network transfers it is told of, starting from the set
 * estimate (or a default one where none above 0 is set; the country does not change it here).
 */
public final class DefaultBandwidthMeter implements TransferListener {
    private static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    private long bitrateEstimate;
    private long transferStartMs;
    private long bytesTransferred;
    private int activeTransfers;

    private DefaultBandwidthMeter(long initialBitrateEstimate) {
        bitrateEstimate = initialBitrateEstimate;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (isNetwork && activeTransfers++ == 0) {
            transferStartMs = SystemClock.elapsedRealtime();
            bytesTransferred = 0;
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        if (isNetwork) {
            bytesTransferred += bytes;
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork || --activeTransfers > 0) {
            return;
        }
        long elapsedMs = SystemClock.elapsedRealtime() - transferStartMs;
        if (elapsedMs > 0 && bytesTransferred > 0) {
            bitrateEstimate = bytesTransferred * 8000 / elapsedMs;
        }
    }

    public static final class Builder {
        private final Context context;
        private String countryCode;
        private long initialBitrateEstimate = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInitialBitrateEstimate(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
            this.initialBitrateEstimate = initialBitrateEstimate;
            return this;
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter(initialBitrateEstimate > 0 ? initialBitrateEstimate : DEFAULT_INITIAL_BITRATE_ESTIMATE);
        }
    }
}
