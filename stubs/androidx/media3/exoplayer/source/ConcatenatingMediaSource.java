/*
 * Sources sit in a plain list; Media3's version also updates the player's timeline after each add,
 * remove or clear.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): media sources played one after another, a player window each. */
public class ConcatenatingMediaSource extends BaseMediaSource {
    private final List<MediaSource> mediaSources = new ArrayList<>();

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        super(new MediaItem.Builder().build());
        for (MediaSource mediaSource : mediaSources) {
            this.mediaSources.add(mediaSource);
        }
    }

    public synchronized void addMediaSource(MediaSource mediaSource) {
        mediaSources.add(mediaSource);
    }

    public synchronized void addMediaSource(int index, MediaSource mediaSource) {
        mediaSources.add(index, mediaSource);
    }

    public synchronized MediaSource removeMediaSource(int index) {
        return mediaSources.remove(index);
    }

    public synchronized MediaSource getMediaSource(int index) {
        return mediaSources.get(index);
    }

    public synchronized int getSize() {
        return mediaSources.size();
    }

    public synchronized void clear() {
        mediaSources.clear();
    }
}
