/*
 * Declares a single callback that receives a presentation time in microseconds, a release time in
 * nanoseconds and two format objects.
 */
package media.av1;

import android.media.MediaFormat;

import format.TrackFormat;

public interface FrameMetadataListener {

    void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat);

}
