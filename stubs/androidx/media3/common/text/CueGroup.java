package androidx.media3.common.text;

import java.util.Collections;
import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the cues shown at one time. */
public final class CueGroup {
    public static final CueGroup EMPTY = new CueGroup(Collections.emptyList());

    public final List<Cue> cues;

    public CueGroup(List<Cue> cues) {
        this.cues = cues;
    }
}
