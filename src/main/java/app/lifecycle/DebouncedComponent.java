/*
 * Main-thread component that delays posted work while a debounce window is open. scheduleDebounce
 * sets pending and restarts a 200 ms timer that clears it. Meanwhile postDebounced delays each
 * runnable by 100 ms instead of posting it at once. For example, scheduleDebounce at 0 and at 150
 * ms clears pending at about 350 ms, so work posted at 300 ms runs near 400 ms.
 */
package app.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Component that delays posted work by 100 ms while a debounce window is open.
 */
public abstract class DebouncedComponent extends BaseComponent {
private boolean pending;

    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            pending = false;
        }
    };

    public DebouncedComponent(Context context) {
        super(context.getApplicationContext());
    }

    public boolean isPending() {
        return pending;
    }

    public void postDebounced(Runnable runnable) {

        if (pending) {
            handler.postDelayed(runnable, 100);
        } else {
            handler.post(runnable);
        }
    }

    public void scheduleDebounce() {
        this.pending = true;

        // Removing the earlier resumeTask first means the window ends 200 ms after the latest
        // call, not the first.
        handler.removeCallbacks(resumeTask);
        handler.postDelayed(resumeTask, 200);
    }
}
