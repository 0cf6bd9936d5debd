package welrezo;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.hls.playlist.c_2;
import androidx.media3.exoplayer.hls.playlist.d_2;

/**
 * The default implementation of {@link HlsPlaylistParserFactory}.
 */
public final class DefaultHlsPlaylistParserFactory implements HlsPlaylistParserFactory {
  /**
   * Returns a new HlsPlaylistParser on each call. The overload below also passes masterPlaylist
   * and mediaPlaylist to it.
   */
  @Override
  public androidx.media3.exoplayer.upstream.c_2.a_2<HlsPlaylist> createParserFactory() {
    return new HlsPlaylistParser();
  }

  @Override
  public androidx.media3.exoplayer.upstream.c_2.a_2<HlsPlaylist> createParserFactory(
      d_2 masterPlaylist, c_2 mediaPlaylist) {
    return new HlsPlaylistParser(masterPlaylist, mediaPlaylist);
  }
}
