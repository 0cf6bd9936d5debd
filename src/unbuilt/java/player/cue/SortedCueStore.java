/*
 * Keeps timed cues sorted by start time and lets any number of them overlap, so every entry whose
 * span covers a position contributes cues. Each scan starts at the front and stops at the first
 * entry starting after the position, since no later entry can start earlier. getCues orders the
 * active entries by ORDER before joining their cue lists. The change-time queries take the nearest
 * start or end around the position.
 */
package player.cue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.List;

import subtitle.TimedCue;
import text.Cue;
import util.Assertions;

/** {@link CueStore} that can return several overlapping cues at once. */
final class SortedCueStore implements CueStore {
  /**
   * Earlier start comes first, and on equal starts the longer duration comes first.
   */
  private static final Ordering<TimedCue> ORDER =
      Ordering.natural()
          .onResultOf((TimedCue timedCue) -> timedCue.startTimeUs)
          .compound(
              Ordering.natural()
                  .reverse()
                  .onResultOf((TimedCue timedCue) -> timedCue.durationUs));

  private final List<TimedCue> ranges;

  public SortedCueStore() {
    ranges = new ArrayList<>();
  }

  @Override
  public boolean add(TimedCue timedCue, long playbackPositionUs) {
    // -9223372036854775807L marks an unset time.
    Assertions.checkArgument(timedCue.startTimeUs != -9223372036854775807L);
    Assertions.checkArgument(timedCue.durationUs != -9223372036854775807L);

    // There is no shadowing check, because an overlapping entry never hides another. The new cue
    // therefore changes the output exactly when it covers the position.
    boolean changed =
        timedCue.startTimeUs <= playbackPositionUs && playbackPositionUs < timedCue.endTimeUs;
    for (int i = ranges.size() - 1; i >= 0; i--) {
      if (timedCue.startTimeUs >= ranges.get(i).startTimeUs) {
        ranges.add(i + 1, timedCue);
        return changed;
      }
    }
    ranges.add(0, timedCue);
    return changed;
  }

  @Override
  public ImmutableList<Cue> getCues(long playbackPositionUs) {
    if (ranges.isEmpty() || playbackPositionUs < ranges.get(0).startTimeUs) {
      return ImmutableList.of();
    }
    List<TimedCue> relevantRanges = new ArrayList<>();
    for (int i = 0; i < ranges.size(); i++) {
      TimedCue timedCue = ranges.get(i);
      if (playbackPositionUs >= timedCue.startTimeUs && playbackPositionUs < timedCue.endTimeUs) {
        relevantRanges.add(timedCue);
      }
      if (playbackPositionUs < timedCue.startTimeUs) {
        break;
      }
    }

    // Example: [2,9) and [2,5) both active at 3 give the cues of [2,9) first, because it is
    // longer.
    List<TimedCue> sorted = ImmutableList.sortedCopyOf(ORDER, relevantRanges);
    ImmutableList.Builder<Cue> cues = ImmutableList.builder();
    for (int i = 0; i < sorted.size(); i++) {
      cues.addAll(sorted.get(i).cues);
    }
    return cues.build();
  }

  @Override
  public long getNextChangeTime(long playbackPositionUs) {
    // The unset value means no candidate yet, and it becomes Long.MIN_VALUE on return.
    long nextChangeTimeUs = -9223372036854775807L;
    for (int i = 0; i < ranges.size(); i++) {
      long startTimeUs = ranges.get(i).startTimeUs;
      long endTimeUs = ranges.get(i).endTimeUs;
      if (playbackPositionUs < startTimeUs) {
        nextChangeTimeUs =
            nextChangeTimeUs == -9223372036854775807L ? startTimeUs : Math.min(nextChangeTimeUs, startTimeUs);
        // The first future start bounds the answer, and later entries start no earlier. Example:
        // [0,10) and [2,5) at position 3 give min(10, 5) = 5.
        break;
      } else if (playbackPositionUs < endTimeUs) {
        nextChangeTimeUs =
            nextChangeTimeUs == -9223372036854775807L ? endTimeUs : Math.min(nextChangeTimeUs, endTimeUs);
      }
    }
    return nextChangeTimeUs == -9223372036854775807L ? Long.MIN_VALUE : nextChangeTimeUs;
  }

  @Override
  public long getPreviousChangeTime(long playbackPositionUs) {
    if (ranges.isEmpty() || playbackPositionUs < ranges.get(0).startTimeUs) {
      return -9223372036854775807L;
    }
    // Example: [0,4) and [2,9) at position 6 take the passed end 4 and the active start 2, and the
    // maximum is 4.
    long previousChangeTimeUs = ranges.get(0).startTimeUs;
    for (int i = 0; i < ranges.size(); i++) {
      long startTimeUs = ranges.get(i).startTimeUs;
      long endTimeUs = ranges.get(i).endTimeUs;
      if (endTimeUs <= playbackPositionUs) {
        previousChangeTimeUs = Math.max(previousChangeTimeUs, endTimeUs);
      } else if (startTimeUs > playbackPositionUs) {
        break;
      } else {
        previousChangeTimeUs = Math.max(previousChangeTimeUs, startTimeUs);
      }
    }
    return previousChangeTimeUs;
  }

  @Override
  public void clear() {
    ranges.clear();
  }

  @Override
  public void discardBefore(long playbackPositionUs) {
    for (int i = 0; i < ranges.size(); i++) {
      long startTimeUs = ranges.get(i).startTimeUs;
      // Removes only entries that have both started and ended strictly before the position, so an
      // entry ending exactly at the position is kept.
      if (playbackPositionUs > startTimeUs && playbackPositionUs > ranges.get(i).endTimeUs) {
        ranges.remove(i);
        // Compensate for the entry we just removed.
        i--;
      } else if (playbackPositionUs < startTimeUs) {
        break;
      }
    }
  }
}
