/*
 * Estimates a steady frame interval from a stream of nanosecond timestamps using two RollingWindow
 * instances. Each timestamp goes into the current window. While that window is not reliable,
 * timestamps also feed a pending window seeded with the previous timestamp. Once the pending
 * window becomes reliable, it is swapped in as current. The getters report interval, rate and
 * total duration only while current is reliable, and jitterCount counts consecutive calls that
 * left it unreliable.
 */
package media.av1;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import java.util.Arrays;

final class FrameRateEstimator {

    /**
     * Number of outlier flag slots per window; a window also needs more than this many timestamps
     * (at least 16) before it can be reliable.
     */
    private static final int SAMPLE_WINDOW_SIZE = 15;
    /**
     * An interval counts as matching when it is within 1,000,000 ns (1 ms) of the window's first
     * interval.
     */
    private static final long MAX_MATCHING_FRAME_NS = 1_000_000L;
    private RollingWindow current = new RollingWindow();
    private RollingWindow pending = new RollingWindow();
    private boolean swapPending;
    private boolean wasStable;
    private long lastTimestamp = C.TIME_UNSET;
    private int jitterCount;

    public FrameRateEstimator() {
        // nothing to do
    }

    public long getFrameInterval() {
        return isStable() ? current.getAverage() : C.TIME_UNSET;
    }

    public float getFrameRate() {
        // Converts the mean interval to frames per second, for example an average of 33,333,333 ns
        // gives about 30.0.
        return isStable() ? (float) (1_000_000_000.0 / current.getAverage()) : Format.NO_VALUE;
    }

    public int getJitterCount() {
        return jitterCount;
    }

    public long getTotalDuration() {
        // Sums only the intervals that matched the reference, so gaps judged as outliers are left
        // out.
        return isStable() ? current.getSum() : C.TIME_UNSET;
    }

    public boolean isStable() {
        return current.isReliable();
    }

    public void addTimestamp(long timestampNs) {
        current.addSample(timestampNs);

        if (current.isReliable() && !wasStable) {
            // Current window is stable: drop any pending swap.
            swapPending = false;
        } else if (lastTimestamp != C.TIME_UNSET) {
            // Pending restarts when no swap is under way or its latest interval was an outlier;
            // seeding it with the previous timestamp means the new one already forms an interval.
            if (!swapPending || pending.isLastOutlier()) {
                pending.clear();
                pending.addSample(lastTimestamp);
            }
            swapPending = true;
            pending.addSample(timestampNs);
        }

        // The swap reuses the old current object as the next pending window; it is cleared before
        // reuse because swapPending is now false.
        if (swapPending && pending.isReliable()) {
            RollingWindow tmp = current;
            current = pending;
            pending = tmp;
            swapPending = false;
            wasStable = false;
        }

        lastTimestamp = timestampNs;
        // Any call that ends with a reliable window resets the count to zero.
        jitterCount = current.isReliable() ? 0 : jitterCount + 1;
    }

    public void reset() {
        current.clear();
        pending.clear();
        swapPending = false;
        lastTimestamp = C.TIME_UNSET;
        jitterCount = 0;
    }

    /**
     * Tracks frame intervals; reliable once more than SAMPLE_WINDOW_SIZE samples were added
     * and no interval in the window is an outlier.
     */
    private static final class RollingWindow {

        private long sampleCount;
        private long intervalCount;
        private long totalInterval;
        private long firstTimestamp;
        private long firstInterval;
        private long lastTimestamp;
        private int outlierCount;
        private final boolean[] outlierFlags = new boolean[SAMPLE_WINDOW_SIZE];

        public RollingWindow() {
            // nothing to do
        }

        /**
         * Maps a sample number onto a flag slot, so sample 17 reuses slot 2 and overwrites the
         * flag left by sample 2.
         */
        private static int indexOf(long sampleCount) {
            return (int) (sampleCount % SAMPLE_WINDOW_SIZE);
        }

        public long getAverage() {
            // Integer mean of the matching intervals, or 0 before two timestamps have been added.
            return intervalCount != 0 ? totalInterval / intervalCount : 0L;
        }

        public long getSum() {
            return totalInterval;
        }

        public boolean isLastOutlier() {
            // Reads the flag of the slot written by the sample just added; with no samples it
            // reports false.
            return sampleCount == 0 ? false : outlierFlags[indexOf(sampleCount - 1)];
        }

        public boolean isReliable() {
            // For example, 16 timestamps whose last 14 intervals all match the first one make the
            // window reliable.
            return sampleCount > SAMPLE_WINDOW_SIZE && outlierCount == 0;
        }

        public void addSample(long timestampNs) {
            // The first two timestamps fix firstInterval, the reference that every later interval
            // is compared against.
            if (sampleCount == 0) {
                firstTimestamp = timestampNs;
            } else if (sampleCount == 1) {
                firstInterval = timestampNs - firstTimestamp;
                totalInterval = firstInterval;
                intervalCount = 1;
            } else {
                long diffNs = timestampNs - lastTimestamp;
                int index = indexOf(sampleCount);

                // With a 33,333,333 ns reference, 33,800,000 matches, while 35,000,000 differs by
                // about 1.67 ms and is flagged.
                if (Math.abs(diffNs - firstInterval) <= MAX_MATCHING_FRAME_NS) {
                    ++intervalCount;
                    totalInterval += diffNs;

                    // Flags are kept per slot, so outlierCount counts outliers among roughly the
                    // last 15 samples, and a matching sample clears the flag left 15 samples
                    // earlier.
                    if (outlierFlags[index]) {
                        outlierFlags[index] = false;
                        --outlierCount;
                    }
                } else {
                    if (!outlierFlags[index]) {
                        outlierFlags[index] = true;
                        ++outlierCount;
                    }
                }
            }

            ++sampleCount;
            lastTimestamp = timestampNs;
        }

        /**
         * The timestamp and reference fields are not reset here, but the next two addSample calls
         * rewrite them before they are read.
         */
        public void clear() {
            sampleCount = 0;
            intervalCount = 0;
            totalInterval = 0;
            outlierCount = 0;
            Arrays.fill(outlierFlags, false);
        }
    }
}
