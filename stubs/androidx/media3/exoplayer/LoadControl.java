package androidx.media3.exoplayer;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): decides how much media a player buffers. */
public interface LoadControl {
}
