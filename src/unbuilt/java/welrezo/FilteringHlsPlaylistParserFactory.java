package welrezo;

import androidx.media3.exoplayer.hls.playlist.c_2;
import androidx.media3.exoplayer.hls.playlist.d_2;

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
   * Held by reference, not copied, so the caller's later changes to the list are visible here.
   */
  private final List<FilterKey> filters;

  public FilteringHlsPlaylistParserFactory(
      HlsPlaylistParserFactory delegate, List<FilterKey> filters) {
    this.delegate = delegate;
    this.filters = filters;
  }

  /**
   * Each overload wraps the delegate's matching parser with the same filters list.
   */
  @Override
  public androidx.media3.exoplayer.upstream.c_2.a_2<HlsPlaylist> createParserFactory() {
    return new FilteringParser<>(delegate.createParserFactory(), filters);
  }

  @Override
  public androidx.media3.exoplayer.upstream.c_2.a_2<HlsPlaylist> createParserFactory(
      d_2 masterPlaylist, c_2 mediaPlaylist) {
    return new FilteringParser<>(
        delegate.createParserFactory(masterPlaylist, mediaPlaylist), filters);
  }
}
