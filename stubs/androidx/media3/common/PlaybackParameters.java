package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the speed and pitch of playback. */
public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
