package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): makes the parsers of an HLS stream's playlists (the plain player here reads none). */
public interface HlsPlaylistParserFactory {

    ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser();

    /** A parser for a media playlist of the multivariant playlist, after the previous one. */
    ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist,
                                                             HlsMediaPlaylist previousMediaPlaylist);
}
