package androidx.media3.common;

import java.util.Arrays;
import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the timed metadata entries that a stream carries. */
public final class Metadata {
    private final List<Entry> entries;

    public Metadata(Entry... entries) {
        this.entries = Arrays.asList(entries);
    }

    public int length() {
        return entries.size();
    }

    public Entry get(int index) {
        return entries.get(index);
    }

    /** One metadata entry. */
    public interface Entry {
    }
}
