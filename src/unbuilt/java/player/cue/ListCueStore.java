/*
 * Keeps timed cues in a list sorted by start time and treats at most one entry as active. At a
 * given position, only the last entry starting at or before it counts, and its cues apply until
 * its end time, or indefinitely when the end is unset. add inserts in order, and getCues and
 * discardBefore find the active entry through the linear findInsertionIndex scan. The change-time
 * queries walk the same ordering.
 */
package player.cue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;

import subtitle.TimedCue;
import text.Cue;
import util.Assertions;

/** Simple list-based implementation of {@link CueStore}. */
final class ListCueStore implements CueStore {

  /**
   * Sorted ascending by startTimeUs. Entries with equal starts keep insertion order, because add
   * places a new cue after them.
   */
  private final ArrayList<TimedCue> ranges;

  public ListCueStore() {
    ranges = new ArrayList<>();
  }

  @Override
  public boolean add(TimedCue timedCue, long playbackPositionUs) {
    // -9223372036854775807L marks an unset time.
    Assertions.checkArgument(timedCue.startTimeUs != -9223372036854775807L);
    boolean changed =
        (timedCue.startTimeUs <= playbackPositionUs)
            && (timedCue.endTimeUs == -9223372036854775807L
                || playbackPositionUs < timedCue.endTimeUs);
    // A later-starting entry that has already begun shadows the new cue. Example: starts [0, 5],
    // position 6, adding a cue from 3 to 10 begins with changed true, but the entry at 5 sets it
    // false. The cue lands at index 1 and the method returns false.
    for (int i = ranges.size() - 1; i >= 0; i--) {
      if (timedCue.startTimeUs >= ranges.get(i).startTimeUs) {
        ranges.add(i + 1, timedCue);
        return changed;
      } else if (ranges.get(i).startTimeUs <= playbackPositionUs) {
        changed = false;
      }
    }
    ranges.add(0, timedCue);
    return changed;
  }

  @Override
  public ImmutableList<Cue> getCues(long playbackPositionUs) {
    int r = findInsertionIndex(playbackPositionUs);
    // Zero means no entry has started yet, so nothing applies.
    if (r == 0) {
      return ImmutableList.of();
    }
    TimedCue rangeBeforePosition = ranges.get(r - 1);
    return (rangeBeforePosition.endTimeUs == -9223372036854775807L
            || playbackPositionUs < rangeBeforePosition.endTimeUs)
        ? rangeBeforePosition.cues
        : ImmutableList.of();
  }

  @Override
  public long getNextChangeTime(long playbackPositionUs) {
    if (ranges.isEmpty() || playbackPositionUs < ranges.get(0).startTimeUs) {
      return ranges.isEmpty() ? Long.MIN_VALUE : ranges.get(0).startTimeUs;
    }
    for (int i = 1; i < ranges.size(); i++) {
      TimedCue next = ranges.get(i);
      if (playbackPositionUs < next.startTimeUs) {
        TimedCue current = ranges.get(i - 1);
        long end = current.endTimeUs;
        // Example: entries [0,4) and [10, unset) at position 2 give 4, because the current entry
        // ends before the next one starts.
        return (end != -9223372036854775807L
                && end > playbackPositionUs
                && end < next.startTimeUs)
            ? end
            : next.startTimeUs;
      }
    }
    TimedCue last = Iterables.getLast(ranges);
    long end = last.endTimeUs;
    return (end != -9223372036854775807L && (playbackPositionUs < end))
        ? end
        : Long.MIN_VALUE;
  }

  @Override
  public long getPreviousChangeTime(long playbackPositionUs) {
    if (ranges.isEmpty() || playbackPositionUs < ranges.get(0).startTimeUs) {
      return -9223372036854775807L;
    }
    for (int i = 1; i < ranges.size(); i++) {
      long startTime = ranges.get(i).startTimeUs;
      if (playbackPositionUs == startTime) {
        return startTime;
      }
      if (playbackPositionUs < startTime) {
        TimedCue previous = ranges.get(i - 1);
        long end = previous.endTimeUs;
        // Example: entries [0,4) and [10, unset) at position 7 give 4, the end of the entry before
        // the gap. At position 3 the same entries give 0, its start.
        return (end == -9223372036854775807L
                || end > playbackPositionUs)
            ? previous.startTimeUs
            : end;
      }
    }
    TimedCue lastRange = Iterables.getLast(ranges);
    long end = lastRange.endTimeUs;
    return (end == -9223372036854775807L
            || playbackPositionUs < end)
        ? lastRange.startTimeUs
        : end;
  }

  @Override
  public void clear() {
    ranges.clear();
  }

  @Override
  public void discardBefore(long playbackPositionUs) {
    int r = findInsertionIndex(playbackPositionUs);
    if (r == 0) {
      return;
    }
    TimedCue previous = ranges.get(r - 1);
    long end = previous.endTimeUs;
    // The active entry stays and everything before it goes. Example: [0,4), [3,8), [10,...) at
    // position 5 gives r = 2, and since 8 >= 5 only [0,4) is removed.
    int removalCount =
        (end == -9223372036854775807L || end >= playbackPositionUs)
            ? r - 1
            : r;
    ranges.subList(0, removalCount).clear();
  }

  /**
   * Returns the index of the first entry starting after the position, or the list size when there
   * is none. A position equal to a start is treated as at or after that entry.
   */
  private int findInsertionIndex(long playbackPositionUs) {
    for (int i = 0; i < ranges.size(); i++) {
      if (playbackPositionUs < ranges.get(i).startTimeUs) {
        return i;
      }
    }
    return ranges.size();
  }
}
