package welrezo;

import androidx.media3.exoplayer.hls.playlist.c_2;
import androidx.media3.exoplayer.hls.playlist.d_2;

/**
 * Factory for parsers of {@link HlsPlaylist}s.
 */
public interface HlsPlaylistParserFactory {

  androidx.media3.exoplayer.upstream.c_2.a_2<HlsPlaylist> createParserFactory();

  /**
   * Overload for parsing with a given masterPlaylist and mediaPlaylist. The no-argument form takes
   * neither.
   */
  androidx.media3.exoplayer.upstream.c_2.a_2<HlsPlaylist> createParserFactory(
      d_2 masterPlaylist, c_2 mediaPlaylist);

}
