/*
 * Decorates another playlist parser factory. Each call first asks the delegate for a parser with
 * the same arguments, then wraps the result in a FilteringParser that holds the stored filter
 * keys.
 */
package welrezo;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import filter.FilterKey;

import filtering.FilteringParser;

import java.util.List;

/**
 * A {@link HlsPlaylistParserFactory} that wraps the parsers of another factory in
 * {@link FilteringParser}s.
 */
public final class FilteringHlsPlaylistParserFactory implements HlsPlaylistParserFactory {

  private final HlsPlaylistParserFactory delegate;
  /**
   * Stored as given, so every parser this factory creates receives this same list object.
   */
  private final List<FilterKey> filters;

  public FilteringHlsPlaylistParserFactory(
      HlsPlaylistParserFactory delegate, List<FilterKey> filters) {
    this.delegate = delegate;
    this.filters = filters;
  }

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createParserFactory() {
    return new FilteringParser<>(delegate.createParserFactory(), filters);
  }

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createParserFactory(
      HlsMultivariantPlaylist masterPlaylist, HlsMediaPlaylist mediaPlaylist) {
    // Neither argument is checked here, and both go unchanged to the delegate.
    return new FilteringParser<>(
        delegate.createParserFactory(masterPlaylist, mediaPlaylist), filters);
  }
}
