package androidx.media3.common.text;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): one subtitle cue, its text. */
public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
