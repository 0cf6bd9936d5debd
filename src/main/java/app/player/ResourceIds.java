package app.player;

import app.R;

/**
 * Raw resource ids; each field equals the R value it names.
 */
public final class ResourceIds {

    public static final int CHUNK_DATA = R.raw.chunk_data;
}
