package seldelix;

import callbacks.InitCallback;

import android.content.Context;

import app.injection2.SeldeLixInitializer;

import com.seldelix.library.SeldeLix;

public final class SeldeLixStarter implements Runnable {

    public final Context context;
    public final InitCallback callback;

    public SeldeLixStarter(Context context,InitCallback callback,SeldeLixInitializer ctx) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The SeldeLix call runs on whichever thread executes this Runnable, using the stored context
     * and callback.
     */
    @Override
    public final void run() {
        SeldeLix.INSTANCE.initializeAsync(this.context, this.callback, null);
    }
}
