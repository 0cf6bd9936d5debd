/*
 * Holds buffer settings without using them; the defaults match Media3's.
 */
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the buffer durations and allocator of a player. */
public class DefaultLoadControl implements LoadControl {
    private final DefaultAllocator allocator;
    private final int minBufferMs;
    private final int maxBufferMs;
    private final int bufferForPlaybackMs;
    private final int bufferForPlaybackAfterRebufferMs;
    private final boolean prioritizeTimeOverSizeThresholds;

    private DefaultLoadControl(Builder builder) {
        allocator = builder.allocator;
        minBufferMs = builder.minBufferMs;
        maxBufferMs = builder.maxBufferMs;
        bufferForPlaybackMs = builder.bufferForPlaybackMs;
        bufferForPlaybackAfterRebufferMs = builder.bufferForPlaybackAfterRebufferMs;
        prioritizeTimeOverSizeThresholds = builder.prioritizeTimeOverSizeThresholds;
    }

    public static final class Builder {
        private DefaultAllocator allocator;
        private int minBufferMs = 50_000;
        private int maxBufferMs = 50_000;
        private int bufferForPlaybackMs = 2_500;
        private int bufferForPlaybackAfterRebufferMs = 5_000;
        private boolean prioritizeTimeOverSizeThresholds;

        public Builder setAllocator(DefaultAllocator allocator) {
            this.allocator = allocator;
            return this;
        }

        /**
         * Unlike Media3, which throws IllegalArgumentException when, for example, maxBufferMs is
         * below minBufferMs, this stores any values without checking them.
         */
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                                            int bufferForPlaybackAfterRebufferMs) {
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritizeTimeOverSizeThresholds) {
            this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
            return this;
        }

        public DefaultLoadControl build() {
            if (allocator == null) {
                allocator = new DefaultAllocator(true, 65536);
            }
            return new DefaultLoadControl(this);
        }
    }
}
