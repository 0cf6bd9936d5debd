package player.cue;

import java.util.List;

import text.Cue;
import text.SubtitleChunk;

/**
 * A sink for subtitle {@link SubtitleChunk}s.
 */
public interface SubtitleOutput {

  /**
   * Called with a new {@link SubtitleChunk}.
   *
   * @param chunk The {@link SubtitleChunk}.
   */
  void consumeChunk(SubtitleChunk chunk);

  /**
   * Called with a list of {@link Cue}s.
   *
   * @param cues The subtitles as a list of {@link Cue}s.
   */
  @SuppressWarnings("deprecation")
  @Deprecated
  default void onCues(List<Cue> cues) {}
}
