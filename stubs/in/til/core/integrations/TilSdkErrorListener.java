package in.til.core.integrations;

/** Stand-in for the TIL core integrations SDK (in.til.core, not served here): told when a call fails. */
public interface TilSdkErrorListener {
    void onError(TILSDKExceptionDto exception);
}
