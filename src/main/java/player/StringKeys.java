package player;

import app.R;

/**
 * String ids of the stream loader's error messages; each field equals the R value it names.
 */
public final class StringKeys {

    public static final int apiKeyMissing = R.string.stream_api_key_missing;
    public static final int containerMissing = R.string.stream_container_missing;
    public static final int genericError = R.string.default_error;
    public static final int listError = R.string.stream_list_error;
    public static final int networkUnavailable = R.string.noNetwork;
    public static final int streamError = R.string.stream_error;
    public static final int streamNameShort = R.string.stream_name_short;
    public static final int tokenError = R.string.stream_token_error;
    public static final int urlError = R.string.stream_url_error;

    private StringKeys() {
    }
}
