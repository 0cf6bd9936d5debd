package player.cue;

import com.google.common.collect.ImmutableList;

import text.Cue;
import subtitle.TimedCue;

/** Stores {@link Cue cues}. */
interface CueStore {

  /**
   * Adds a {@link TimedCue} to the store.
   *
   * @param timedCue The {@link TimedCue}.
   * @param playbackPositionUs The current playback position.
   * @return {@code true} if a change occurred in the cues that apply to the current playback
   *     position.
   */
  boolean add(TimedCue timedCue, long playbackPositionUs);

  /**
   * Returns a list of cues relevant for a given playback position.
   *
   * @param playbackPositionUs The playback position in microseconds.
   * @return The cues that apply at the playback position.
   */
  ImmutableList<Cue> getCues(long playbackPositionUs);

  /**
   * Returns the time of the next cue change relevant to a given playback position.
   *
   * @param playbackPositionUs The playback position in microseconds.
   * @return The next cue change time, or {@link Long#MIN_VALUE} if there is none.
   */
  long getNextChangeTime(long playbackPositionUs);

  /**
   * Returns the time of the previous change of a relevant cue for a given playback position.
   *
   * @param playbackPositionUs The playback position in microseconds.
   * @return The previous cue change time, or {@code -9223372036854775807L} if there is none.
   */
  long getPreviousChangeTime(long playbackPositionUs);

  /**
   * Discards cues that are no longer relevant for playback.
   *
   * @param playbackPositionUs The playback position in microseconds.
   */
  void discardBefore(long playbackPositionUs);

  /** Clears the store. */
  void clear();
}
