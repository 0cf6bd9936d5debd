package androidx.media3.exoplayer;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): makes the renderers of a player. */
public interface RenderersFactory {
}
