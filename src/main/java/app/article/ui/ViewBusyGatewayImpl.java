/*
 * Runs a task either right away or once after a 100 ms delay on the main thread, depending on
 * whether the view pool reports pending work. The delayed run does not check the pool again, and
 * the immediate run happens on the caller's thread.
 */
package app.article.ui;

import android.os.Handler;
import android.os.Looper;

import app.viewpool.ViewPool;

import com.fentatro.dorlavia.gateway.ViewBusyGateway;

public class ViewBusyGatewayImpl implements ViewBusyGateway {

    private final ViewPool playerState;

    public ViewBusyGatewayImpl(ViewPool playerState) {
        this.playerState = playerState;
    }

    /**
     * Bound to the main looper so delayed tasks always run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void postWhenViewFree(Runnable runnable) {
        if (playerState.hasPending()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            }, 100);
        } else {
            runnable.run();
        }
    }
}
