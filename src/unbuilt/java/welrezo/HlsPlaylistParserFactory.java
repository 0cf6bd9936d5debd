/*
 * Creates parsers that yield HlsPlaylist values, either on their own or given a multivariant
 * playlist and a media playlist.
 */
package welrezo;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

/**
 * Factory for parsers of {@link HlsPlaylist}s.
 */
public interface HlsPlaylistParserFactory {

  ParsingLoadable.Parser<HlsPlaylist> createParserFactory();

  ParsingLoadable.Parser<HlsPlaylist> createParserFactory(
      HlsMultivariantPlaylist masterPlaylist, HlsMediaPlaylist mediaPlaylist);

}
