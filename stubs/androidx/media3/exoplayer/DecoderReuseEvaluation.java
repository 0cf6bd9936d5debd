package androidx.media3.exoplayer;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): whether a decoder was reused across a format change (no decoder runs here). */
public final class DecoderReuseEvaluation {
}
