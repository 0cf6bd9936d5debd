package app.integrations;

import in.til.core.integrations.IntegrationErrorListener;
import in.til.core.integrations.TILSDKExceptionDto;

/** Stand-in for the DMP analytics-collector SDK entry (not served here): takes events and sends them nowhere. */
public final class IntegrationSdk {

    private static final IntegrationSdk INSTANCE = new IntegrationSdk();

    private IntegrationErrorListener errorListener;

    private IntegrationSdk() {
    }

    public static IntegrationSdk getInstance() {
        return INSTANCE;
    }

    public void setErrorListener(IntegrationErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * An event without a label or value is refused, to the call's listener, else to the one set
     * by setErrorListener.
     */
    public void sendEvent(String label, String value, IntegrationErrorListener listener) {
        if (label == null || label.isEmpty() || value == null || value.isEmpty()) {
            IntegrationErrorListener target = listener != null ? listener : errorListener;
            if (target != null) {
                target.onError(new TILSDKExceptionDto(1, "empty event"));
            }
        }
    }
}
