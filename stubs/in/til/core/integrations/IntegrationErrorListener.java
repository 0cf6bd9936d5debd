package in.til.core.integrations;

/** Stand-in for the TIL core integrations SDK (in.til.core, not served here): told when an integration call fails. */
public interface IntegrationErrorListener {
    void onError(TILSDKExceptionDto exception);
}
