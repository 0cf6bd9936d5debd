package sdk;

import android.content.Context;

import in.til.core.integrations.TilSdkErrorListener;

/** Stand-in for the TIL core SDK entry point (not served here): there is no service to register data sharing with, so calls do nothing and report no error. */
public final class TilSdk {
    private static final TilSdk INSTANCE = new TilSdk();

    private TilSdk() {
    }

    public static TilSdk getInstance() {
        return INSTANCE;
    }

    public void register(Context context, TilSdkErrorListener listener) {
    }

    public void unregister(Context context, TilSdkErrorListener listener) {
    }
}
