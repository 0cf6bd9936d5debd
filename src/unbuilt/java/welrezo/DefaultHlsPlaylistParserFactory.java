/*
 * Supplies media3 HlsPlaylistParser instances, creating a new one on every call.
 */
package welrezo;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

/**
 * The default implementation of {@link HlsPlaylistParserFactory}.
 */
public final class DefaultHlsPlaylistParserFactory implements HlsPlaylistParserFactory {
  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createParserFactory() {
    return new HlsPlaylistParser();
  }

  /**
   * Passes the multivariant playlist and the media playlist straight into the parser's
   * constructor, while the no-argument variant builds a parser without them.
   */
  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createParserFactory(
      HlsMultivariantPlaylist masterPlaylist, HlsMediaPlaylist mediaPlaylist) {
    return new HlsPlaylistParser(masterPlaylist, mediaPlaylist);
  }
}
