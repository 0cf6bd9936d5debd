package androidx.media3.exoplayer.hls.playlist;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): makes the parsers of an HLS stream's playlists (the plain player here reads none). */
public interface HlsPlaylistParserFactory {
}
