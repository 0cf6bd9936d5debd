/*
 * Base type for filterable playlists that carry a base URI, a list of tags and an
 * independent-segments flag.
 */
package welrezo;

import filtering.Filterable;

import java.util.Collections;
import java.util.List;

public abstract class HlsPlaylist implements Filterable<HlsPlaylist> {
  public final String baseUri;
  public final List<String> tags;
  public final boolean hasIndependentSegments;

  protected HlsPlaylist(
      String baseUri, List<String> tags, boolean hasIndependentSegments) {
    this.baseUri = baseUri;
    // Read-only view, so callers can't change tags through this field.
    this.tags = Collections.unmodifiableList(tags);
    this.hasIndependentSegments = hasIndependentSegments;
  }
}
