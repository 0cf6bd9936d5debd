package app.core;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    private final Looper mainLooper;

    /**
     * Constructor that accepts a Looper.
     * @param looper The Looper which is bound by handler.
     */
    public MainHandler(Looper looper) {
        // Messages run on the given looper, which need not be the main one; mainLooper is kept
        // separately.
        super(looper);
        mainLooper = Looper.getMainLooper();
    }

    /**
     * Constructor that accepts a Looper and a callback.
     * @param looper The Looper which is bound by handler.
     * @param callback The callback to receive messages.
     */
    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
        mainLooper = Looper.getMainLooper();
    }

}
