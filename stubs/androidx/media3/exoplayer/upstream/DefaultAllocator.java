package androidx.media3.exoplayer.upstream;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): hands out the buffer memory of a player, in blocks of one size. */
public final class DefaultAllocator {
    private final boolean trimOnReset;
    private final int individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }
}
